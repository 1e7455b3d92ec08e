/*
 * Runnable that reads the feed cached under feedPath and stores it, its items and a new
 * SectionListAdapter back into the activity, which becomes the list's click and long-click
 * handler. It touches views, so it must run on the UI thread. No download happens here; whatever
 * fills the cache has to finish first.
 */
package com.evrerel.core.android.activity.section;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.data.model.Feed;
import com.evrerel.core.android.ui.adapter.SectionListAdapter;
import com.evrerel.core.android.util.Constants;

/**
 * Fills the list from the cached feed, shows the empty text for no saved articles and dismisses
 * the spinner.
 */
class SectionListUpdater implements Runnable {
    private final SectionDetailActivity activity;
    private final String feedPath;
    private final TextView messageLabel;
    private final ListView listView;

    SectionListUpdater(SectionDetailActivity activity, String feedPath, TextView messageLabel, ListView listView) {
        this.activity = activity;
        this.feedPath = feedPath;
        this.messageLabel = messageLabel;
        this.listView = listView;
    }

    @Override
    public void run() {
        Feed feed = activity.settings.getFeedCache().get(feedPath);
        // A missing cache entry yields an empty Feed, so articles is never null and the list
        // simply shows nothing.
        activity.sectionFeed = feed != null ? feed : new Feed();
        activity.articles = activity.sectionFeed.getItems();
        activity.sectionAdapter = new SectionListAdapter(activity, activity.articles, activity.sectionName);
        listView.setAdapter(activity.sectionAdapter);
        listView.setOnItemClickListener(activity);
        listView.setOnItemLongClickListener(activity);
        // The message shows only for an empty Saved Articles section; an empty ordinary section
        // gets no message.
        boolean noSavedArticles = activity.articles.isEmpty() && Constants.SECTION_SAVED_ARTICLES.equals(activity.sectionName);
        messageLabel.setVisibility(noSavedArticles ? View.VISIBLE : View.GONE);
        // Skipped when no spinner was shown.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
