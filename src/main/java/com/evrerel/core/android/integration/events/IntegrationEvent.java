/*
 * Names the tracked integration events; getEventName returns each constant's display name.
 */
package com.evrerel.core.android.integration.events;

public enum IntegrationEvent {
    APP_LAUNCH("App Launch");

    private final String eventName;

    IntegrationEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
