/*
 * On every page selection, sends UPDATE_PODCAST to the PodcastDetailActivity after the base
 * listener has updated page state.
 */
package com.evrerel.core.android.activity.article;

import com.evrerel.core.android.component.event.PodcastEvent;

class PodcastPageChangeListener extends ContentPageChangeListener {
    PodcastPageChangeListener(PodcastDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onPageSelected(int position) {
        // The base runs first, so page state is current when the event is handled.
        super.onPageSelected(position);
        ((PodcastDetailActivity) activity).onPodcastEvent(PodcastEvent.UPDATE_PODCAST);
    }
}
