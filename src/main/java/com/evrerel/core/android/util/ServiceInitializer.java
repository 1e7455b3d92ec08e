/*
 * Starts the EventTracker client for the given context with the trackingKey read from
 * AppProperties.
 */
package com.evrerel.core.android.util;

import android.content.Context;

import com.evrerel.core.android.activity.config.AppProperties;
import com.tracking.client.EventTracker;

public class ServiceInitializer {
    public static void initialize(Context context) {
        EventTracker.start(context, AppProperties.properties.getProperty("trackingKey"));
    }
}
