/*
 * Refresh button handler: records a screen view, then reloads the section on a new
 * SectionLoadThread with refresh set to true.
 */
package com.evrerel.core.android.activity.section;

import android.view.View;

class SectionRefreshClickListener implements View.OnClickListener {
    private final SectionDetailActivity activity;

    SectionRefreshClickListener(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackScreenView();
        new SectionLoadThread(activity, true).start();
    }
}
