/*
 * One mutable, app-wide Properties table; FeedManager reads feedBaseUrl from it.
 */
package com.evrerel.core.android.activity.config;

import java.util.Properties;

public class AppProperties {
    public static Properties properties = new Properties();
}
