/*
 * Same close handling as ContentPlayerListener for a SectionDetailActivity: releases the
 * activity's player, then hides podcast_media_player, which must be in the current layout.
 */
package com.evrerel.core.android.activity.section;

import android.view.View;

import com.evrerel.core.android.R;
import com.evrerel.core.android.component.player.PodcastPlayerListener;

class SectionPodcastListener implements PodcastPlayerListener {
    private final SectionDetailActivity activity;

    SectionPodcastListener(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.releasePodcastPlayer();
        activity.findViewById(R.id.podcast_media_player).setVisibility(View.GONE);
    }
}
