/*
 * Background thread that calls EventTracker.flush for the activity off the UI thread.
 */
package com.evrerel.slate.android.activity.splash;

import android.app.Activity;

import com.tracking.client.EventTracker;

class PauseThread extends Thread {
    private final Activity activity;

    PauseThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventTracker.flush(activity);
    }
}
