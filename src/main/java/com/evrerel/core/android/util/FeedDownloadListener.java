/*
 * Callback run with a feed's key once that feed's download finishes.
 */
package com.evrerel.core.android.util;

public interface FeedDownloadListener {
    void onFeedDownloaded(String feedTag);
}
