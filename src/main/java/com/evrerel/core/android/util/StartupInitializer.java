/*
 * Registers a NetworkReceiver for connectivity changes on the given context; each call registers
 * one more receiver.
 */
package com.evrerel.core.android.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class StartupInitializer {
    public static void initialize(Context context) {
        context.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
