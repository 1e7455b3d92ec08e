/*
 * Application that keeps an AppSettings object and answers getConfig from it, so setSettings must
 * run before getConfig, which otherwise throws a NullPointerException.
 */
package com.evrerel.core.android.activity;

import com.evrerel.core.android.util.AppConfig;
import com.evrerel.core.android.util.AppSettings;

public class BaseApplication extends CoreApplication {
    protected AppSettings settings;

    /**
     * Casts the shared instance, so it throws ClassCastException if the running application is
     * another CoreApplication subclass.
     */
    public static BaseApplication getInstance() {
        return (BaseApplication) instance;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public void setSettings(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public AppConfig getConfig() {
        return getSettings().getConfig();
    }
}
