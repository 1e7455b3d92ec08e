/*
 * Slate's AppSettings: one AppConfig with device type "slate", created with this object and
 * returned on every call.
 */
package com.evrerel.slate.android.config;

import com.evrerel.core.android.util.AppConfig;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.Constants;

public class SlateConfig implements AppSettings {
    private final AppConfig config = new AppConfig(Constants.SLATE);

    @Override
    public AppConfig getConfig() {
        return config;
    }
}
