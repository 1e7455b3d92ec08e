/*
 * Holds the one player the app treats as active, together with the intent describing its playback;
 * PodcastPlayer clears the player when its bar is closed.
 */
package com.evrerel.core.android.component.player;

import android.content.Intent;

import com.evrerel.core.android.data.model.ContentItem;

/**
 * The app's podcast: active while a player holds it, across screens.
 */
public class PodcastManager {
    /**
     * Null means no podcast is active.
     */
    PodcastPlayer player;
    private Intent playbackInfo;

    public boolean isActive() {
        return player != null;
    }

    public ContentItem getPodcast() {
        return player == null ? null : player.podcast;
    }

    /** Stops the playback; the podcast stays until another player is set. */
    public void stop() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Passing null ends the active podcast, which is what PodcastPlayer does on close.
     */
    public void setPlayer(PodcastPlayer player) {
        this.player = player;
    }

    public void setPlaybackInfo(Intent playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
