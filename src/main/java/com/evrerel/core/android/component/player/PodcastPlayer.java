/*
 * Drives the podcast bar against one lazily created MediaPlayer: the first play click builds and
 * prepares it asynchronously, later clicks toggle pause and start, and close clears the app's
 * active player in PodcastManager and then tells the listener. The constructor needs an item with
 * a media URL and a layout containing podcast_play, podcast_close and podcast_title. After
 * release, the next play click builds a new MediaPlayer.
 */
package com.evrerel.core.android.component.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.data.model.ContentItem;

import java.io.IOException;

/**
 * Plays an item's media in the activity's podcast_media_player bar: play/pause, title and close.
 */
public class PodcastPlayer implements View.OnClickListener, MediaPlayer.OnPreparedListener {
    /**
     * Package-private so PodcastManager.getPodcast can read it.
     */
    final ContentItem podcast;
    private final Activity activity;
    private final Button playButton;
    /**
     * Null until the first play click and again after release; onClick uses the null state to
     * choose the prepare branch.
     */
    MediaPlayer mediaPlayer;
    private PodcastPlayerListener listener;

    public PodcastPlayer(Activity activity, ContentItem podcast) throws InstantiationException {
        // An item with no media is rejected before any view is touched, so a failed construction
        // leaves the bar as it was.
        if (podcast == null || podcast.getVideoUrl() == null) {
            throw new InstantiationException("No podcast media to play");
        }
        this.activity = activity;
        this.podcast = podcast;
        playButton = (Button) activity.findViewById(R.id.podcast_play);
        playButton.setText(R.string.play);
        playButton.setOnClickListener(this);
        activity.findViewById(R.id.podcast_close).setOnClickListener(this);
        ((TextView) activity.findViewById(R.id.podcast_title)).setText(podcast.getTitle());
    }

    public void setListener(PodcastPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clears the app-wide player first, so isActive is already false when the listener runs.
        if (v.getId() == R.id.podcast_close) {
            ((CoreApplication) activity.getApplication()).getPodcastManager().setPlayer(null);
            if (listener != null) {
                listener.onClose();
            }
        } else if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(podcast.getVideoUrl());
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.prepareAsync();
                playButton.setText(R.string.pause);
            } catch (IOException e) {
                Log.e("PodcastPlayer", "Cannot play " + podcast.getVideoUrl(), e);
                release();
            }
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setText(R.string.play);
        } else {
            mediaPlayer.start();
            playButton.setText(R.string.pause);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Can be called more than once: a second call finds mediaPlayer null and only resets the
     * button label.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playButton.setText(R.string.play);
    }
}
