/*
 * Forwards every page selection to the activity's updatePageState and ignores the position; the
 * podcast subclass adds its own event.
 */
package com.evrerel.core.android.activity.article;

import android.support.v4.view.ViewPager;

class ContentPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BaseDetailActivity activity;

    ContentPageChangeListener(BaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePageState();
    }
}
