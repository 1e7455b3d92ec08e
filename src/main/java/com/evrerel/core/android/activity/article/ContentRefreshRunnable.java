/*
 * Starts a new ContentLoadTask for the activity's sectionName; refresh is not forced, so a cached
 * feed is reused.
 */
package com.evrerel.core.android.activity.article;

class ContentRefreshRunnable implements Runnable {
    private final BaseDetailActivity activity;

    ContentRefreshRunnable(BaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ContentLoadTask(activity, activity.sectionName).execute();
    }
}
