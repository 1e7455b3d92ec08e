/*
 * Logs the action of each broadcast it receives. For connectivity changes, it also logs the
 * network type, subtype and availability carried in the intent's network-info extra.
 */
package com.evrerel.core.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("NetworkReceiver", "Action: " + intent.getAction());
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			Log.i("NetworkReceiver", "Network Type: " + networkInfo.getTypeName() + 
					", subtype: " + networkInfo.getSubtypeName() + 
					", available: " + networkInfo.isAvailable());
		}
	}
}
