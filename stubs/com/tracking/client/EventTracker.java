// Stand-in for the event-tracking service's client, which no registry serves: it logs each event
// and holds it until flush, which logs and drops them; nothing is sent.
package com.tracking.client;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static final List<String> pending = new ArrayList<>();

    public static void start(Context context, String key) {
        Log.i(TAG, "start " + key);
    }

    public static synchronized void track(String event, Map attributes) {
        pending.add(event);
        Log.i(TAG, event + " " + attributes);
    }

    public static synchronized void flush(Context context) {
        Log.i(TAG, "flush " + pending.size() + " events");
        pending.clear();
    }
}
