/*
 * Loads one feed for a BaseDetailActivity: doInBackground fetches it without forcing a refresh,
 * and onPostExecute, on the UI thread, stores the feed, sets a new pager adapter over its items,
 * lets the subclass update page state and removes loading dialog 1.
 */
package com.evrerel.core.android.activity.article;

import android.os.AsyncTask;

import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.Feed;
import com.evrerel.core.android.ui.adapter.ContentPagerAdapter;

class ContentLoadTask extends AsyncTask<Void, Void, Feed> {
    /**
     * Package-visible so PodcastLoadTask can cast it and reach the podcast hook.
     */
    final BaseDetailActivity activity;
    private final String url;

    ContentLoadTask(BaseDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected Feed doInBackground(Void... params) {
        return FeedManager.getInstance().loadFeed(activity, url, false);
    }

    @Override
    protected void onPostExecute(Feed feed) {
        activity.contentFeed = feed;
        activity.contentAdapter = new ContentPagerAdapter(activity, feed.getItems());
        activity.viewPager.setAdapter(activity.contentAdapter);
        activity.updatePageState();
        activity.removeDialog(1);
    }
}
