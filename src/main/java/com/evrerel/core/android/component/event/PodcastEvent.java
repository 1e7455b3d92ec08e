/*
 * Events sent to a podcast screen: one after its feed loads, one on each page change.
 */
package com.evrerel.core.android.component.event;

public enum PodcastEvent {
    REGISTER_PODCAST,
    UPDATE_PODCAST
}
