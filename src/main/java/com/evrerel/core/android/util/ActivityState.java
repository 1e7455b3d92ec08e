/*
 * Static holder for the most recently resumed screen, shared across the whole app.
 */
package com.evrerel.core.android.util;

import android.app.Activity;

public class ActivityState {
    /** The app screen that was resumed last, or null. */
    public static Activity current;
}
