/*
 * Reloads through the base ContentLoadTask, constructible only for a PodcastDetailActivity.
 */
package com.evrerel.core.android.activity.article;

class PodcastRefreshRunnable extends ContentRefreshRunnable {
    PodcastRefreshRunnable(PodcastDetailActivity activity) {
        super(activity);
    }
}
