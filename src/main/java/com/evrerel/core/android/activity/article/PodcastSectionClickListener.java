/*
 * On any click, opens the list for the fixed SECTION_PODCASTS section through the activity's
 * openSectionList, whichever view was clicked.
 */
package com.evrerel.core.android.activity.article;

import android.view.View;

import com.evrerel.core.android.util.Constants;

class PodcastSectionClickListener implements View.OnClickListener {
    private final PodcastDetailActivity activity;

    PodcastSectionClickListener(PodcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSectionList(Constants.SECTION_PODCASTS);
    }
}
