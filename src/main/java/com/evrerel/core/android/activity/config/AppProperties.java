package com.evrerel.core.android.activity.config;

import java.util.Properties;

/**
 * The app's res/raw/configuration, loaded once by the application.
 */
public class AppProperties {
    public static Properties properties = new Properties();
}
