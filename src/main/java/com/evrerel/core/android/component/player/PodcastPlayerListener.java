/*
 * Callback from PodcastPlayer, fired after it has cleared the app's active player on close.
 */
package com.evrerel.core.android.component.player;

public interface PodcastPlayerListener {
    /** The user closed the player bar. */
    void onClose();
}
