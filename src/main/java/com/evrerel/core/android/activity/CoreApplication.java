/*
 * Base application with a static instance reachable from any class and one PodcastManager for the
 * whole app, so podcast state outlives single screens; subclasses supply the AppConfig.
 */
package com.evrerel.core.android.activity;

import android.app.Application;

import com.evrerel.core.android.component.player.PodcastManager;
import com.evrerel.core.android.util.AppConfig;

public abstract class CoreApplication extends Application {
    protected static CoreApplication instance;
    private final PodcastManager podcastManager = new PodcastManager();

    public static CoreApplication getInstance() {
        return instance;
    }

    public abstract AppConfig getConfig();

    public PodcastManager getPodcastManager() {
        return podcastManager;
    }
}
