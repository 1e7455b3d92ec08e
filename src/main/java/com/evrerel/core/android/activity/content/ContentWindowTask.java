/*
 * Loads the feed of a ContentWindow's selected section off the UI thread and hands its items to
 * the window. The constructor looks up the feed key from settings and sectionId on the calling
 * thread, and the arguments passed to execute are ignored.
 */
package com.evrerel.core.android.activity.content;

import android.os.AsyncTask;

import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.Feed;

class ContentWindowTask extends AsyncTask<ContentWindow, Void, Feed> {
    private final ContentWindow window;
    private final String feedKey;

    ContentWindowTask(ContentWindow window) {
        this.window = window;
        this.feedKey = window.settings.getSections().getSection(window.sectionId).feedKey;
    }

    @Override
    protected Feed doInBackground(ContentWindow... windows) {
        return FeedManager.getInstance().loadFeed(window, feedKey, false);
    }

    @Override
    protected void onPostExecute(Feed feed) {
        // Records the feed key before the articles are set.
        window.sectionTag = feedKey;
        window.setArticles(feed.getItems());
    }
}
