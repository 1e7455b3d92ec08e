/*
 * Per-app configuration. It holds a device type fixed at construction, plus one Sections helper
 * and one FeedCache that are created with each instance and returned as the same objects on every
 * call. The privacy policy URL is read from AppProperties on each call, not stored.
 */
package com.evrerel.core.android.util;

import com.evrerel.core.android.activity.config.AppProperties;
import com.evrerel.core.android.data.FeedCache;

public class AppConfig {
    private final String deviceType;
    private final Sections sections = new Sections();
    private final FeedCache feedCache = new FeedCache();

    public AppConfig(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Sections getSections() {
        return sections;
    }

    public FeedCache getFeedCache() {
        return feedCache;
    }

    public String getPrivacyPolicyUrl() {
        return AppProperties.properties.getProperty("privacyPolicyUrl");
    }
}
