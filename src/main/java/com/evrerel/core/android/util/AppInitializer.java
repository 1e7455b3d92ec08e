/*
 * Passes the given context to the shared FeedManager instance through setContext.
 */
package com.evrerel.core.android.util;

import android.content.Context;

import com.evrerel.core.android.data.FeedManager;

public class AppInitializer {
    public static void initialize(Context context) {
        FeedManager.getInstance().setContext(context);
    }
}
