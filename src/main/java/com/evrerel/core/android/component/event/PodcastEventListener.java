/*
 * Callback taking one PodcastEvent, such as those the podcast load task and page listener send.
 */
package com.evrerel.core.android.component.event;

public interface PodcastEventListener {
    void onPodcastEvent(PodcastEvent podcastEvent);
}
