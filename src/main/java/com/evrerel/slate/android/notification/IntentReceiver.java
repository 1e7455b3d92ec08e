package com.evrerel.slate.android.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Logs each received broadcast intent under a fixed tag and takes no further action.
 */
public class IntentReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("SlateIntentReceiver", "Received intent: " + intent.toString());
	}
}
