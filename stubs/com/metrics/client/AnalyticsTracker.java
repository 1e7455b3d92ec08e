// Stand-in for the metrics service's client library, which no registry serves: it logs what it
// is given and sends nothing.
package com.metrics.client;

import android.content.Context;
import android.util.Log;

import com.metrics.model.AnalyticsEvent;

import java.util.HashMap;

public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static final AnalyticsTracker instance = new AnalyticsTracker();
    private String appName;

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        Log.i(TAG, "initialize " + context.getPackageName());
    }

    public void setSecret(String secret) {
        Log.i(TAG, "secret set");
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void sendEvent(String url, AnalyticsEvent event, HashMap labels) {
        Log.i(TAG, event + " " + appName + " " + labels + " to " + url);
    }
}
