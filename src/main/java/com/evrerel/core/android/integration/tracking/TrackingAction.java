/*
 * Tracking actions, each carrying the string value that getValue returns.
 */
package com.evrerel.core.android.integration.tracking;

public enum TrackingAction {
    REFRESH("refresh");

    private final String value;

    TrackingAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
