/*
 * Callback told whether a text's display is now cut off with an ellipsis.
 */
package com.evrerel.core.android.util;

public interface EllipsizeListener {
    void onEllipsizeChanged(boolean ellipsized);
}
