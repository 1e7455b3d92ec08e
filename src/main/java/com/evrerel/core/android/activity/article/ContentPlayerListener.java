/*
 * When the podcast bar is closed, asks the activity to release its player and then hides
 * podcast_media_player, which must exist in the activity's current layout.
 */
package com.evrerel.core.android.activity.article;

import android.view.View;

import com.evrerel.core.android.R;
import com.evrerel.core.android.component.player.PodcastPlayerListener;

class ContentPlayerListener implements PodcastPlayerListener {
    private final BaseDetailActivity activity;

    ContentPlayerListener(BaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.releasePodcastPlayer();
        activity.findViewById(R.id.podcast_media_player).setVisibility(View.GONE);
    }
}
