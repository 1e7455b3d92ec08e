/*
 * Keeps, per feed key, the listeners waiting for that feed and calls them in the order they were
 * added; one shared instance holds this state for the whole app.
 */
package com.evrerel.core.android.util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners of a feed key that its download finished, on the downloading thread.
 */
public class FeedNotifier {
    private static final FeedNotifier instance = new FeedNotifier();
    /**
     * The concurrent map and copy-on-write lists let listeners be added or removed on another
     * thread while notifyListeners iterates; each loop sees the list as it stood when the loop
     * began.
     */
    private final Map<String, List<FeedDownloadListener>> listeners = new ConcurrentHashMap<>();

    public static FeedNotifier getInstance() {
        return instance;
    }

    public void addListener(String key, FeedDownloadListener listener) {
        // computeIfAbsent creates a key's list only once; adding the same listener twice makes it
        // run twice per notification.
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Removes one occurrence; an emptied list stays in the map, and an unknown key is ignored.
     */
    public void removeListener(String key, FeedDownloadListener listener) {
        List<FeedDownloadListener> keyListeners = listeners.get(key);
        if (keyListeners != null) {
            keyListeners.remove(listener);
        }
    }

    /**
     * A key with no listeners, or one never registered, does nothing.
     */
    public void notifyListeners(String key) {
        List<FeedDownloadListener> keyListeners = listeners.get(key);
        if (keyListeners != null) {
            for (FeedDownloadListener listener : keyListeners) {
                listener.onFeedDownloaded(key);
            }
        }
    }
}
