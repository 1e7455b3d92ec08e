/*
 * Background thread that runs the activity's refreshSection with the given flag, keeping the load
 * off the UI thread.
 */
package com.evrerel.core.android.activity.section;

class SectionLoadThread extends Thread {
    private final SectionDetailActivity activity;
    private final boolean refresh;

    SectionLoadThread(SectionDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.refreshSection(refresh);
    }
}
