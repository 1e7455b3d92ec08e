/*
 * Static feed-parsing settings, which are null and false until assigned, and the preference keys
 * that the settings toggles store their booleans under.
 */
package com.evrerel.core.android.util;

public class SettingsKeys {
    /** Feed element names: media, image and body. */
    public static String OBJECT_TAG;
    public static String IMAGE_TAG;
    public static String CONTENT_TAG;
    /** When false, an item's body is its description and CONTENT_TAG is not read. */
    public static boolean CONTENT_OPTION_ENABLED;

    /**
     * ToggleClickListener stores toggle states under these keys.
     */
    public static final String KEY_PUSH = "push_enabled";
    public static final String KEY_SOUND = "sound_enabled";
    public static final String KEY_VIBRATE = "vibrate_enabled";
}
