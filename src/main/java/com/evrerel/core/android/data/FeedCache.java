/*
 * Concurrent map from feed key to Feed, written by background loads; isLoaded only tests for a
 * key.
 */
package com.evrerel.core.android.data;

import com.evrerel.core.android.data.model.Feed;

import java.util.concurrent.ConcurrentHashMap;

public class FeedCache extends ConcurrentHashMap<String, Feed> {
    public boolean isLoaded(String key) {
        return containsKey(key);
    }
}
