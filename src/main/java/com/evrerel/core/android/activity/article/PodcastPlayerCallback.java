/*
 * Same close handling as ContentPlayerListener, accepting only a PodcastDetailActivity.
 */
package com.evrerel.core.android.activity.article;

class PodcastPlayerCallback extends ContentPlayerListener {
    PodcastPlayerCallback(PodcastDetailActivity activity) {
        super(activity);
    }
}
