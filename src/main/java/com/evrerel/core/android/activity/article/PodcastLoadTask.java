/*
 * Feed load for a PodcastDetailActivity that, once the base task has set the adapter and removed
 * the loading dialog, sends REGISTER_PODCAST to the activity.
 */
package com.evrerel.core.android.activity.article;

import com.evrerel.core.android.component.event.PodcastEvent;
import com.evrerel.core.android.data.model.Feed;

class PodcastLoadTask extends ContentLoadTask {

    PodcastLoadTask(PodcastDetailActivity activity, String url) {
        super(activity, url);
    }

    @Override
    protected void onPostExecute(Feed feed) {
        // The base step runs first, so the event sees the new feed and adapter.
        super.onPostExecute(feed);
        ((PodcastDetailActivity) activity).onPodcastEvent(PodcastEvent.REGISTER_PODCAST);
    }
}
