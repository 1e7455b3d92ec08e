/*
 * Sends screen and setting events to the EventTracker client through one shared instance. The
 * screen overload tags its events with the activity's simple class name and sends a view event, an
 * exit event, both or neither.
 */
package com.evrerel.core.android.tracking;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.tracking.client.EventTracker;

import java.util.HashMap;

public class TrackingManager {
    private static final TrackingManager instance = new TrackingManager();

    public static TrackingManager getInstance() {
        return instance;
    }

    public void register(Activity activity, boolean trackView, boolean trackExit) {
        HashMap attributes = new HashMap();
        attributes.put("screen", activity.getClass().getSimpleName());
        if (trackView) {
            EventTracker.track("Screen View", attributes);
        }
        if (trackExit) {
            EventTracker.track("Screen Exit", attributes);
        }
    }

    /**
     * Reports a boolean preference as a string under its own key, for example "true" or "false";
     * defaultValue applies only when nothing is stored for the key.
     */
    public void register(Activity activity, String key, boolean defaultValue) {
        HashMap attributes = new HashMap();
        attributes.put(key, String.valueOf(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, defaultValue)));
        EventTracker.track("Setting", attributes);
    }
}
