/*
 * Supplies the AppConfig an app runs with; SlateConfig and a test lambda implement it.
 */
package com.evrerel.core.android.util;

public interface AppSettings {
    AppConfig getConfig();
}
