/*
 * Wraps updateSectionHeader as a Runnable, so the update can be posted to run later.
 */
package com.evrerel.core.android.activity.section;

class SectionFeedRunnable implements Runnable {
    private final SectionDetailActivity activity;

    SectionFeedRunnable(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateSectionHeader();
    }
}
