/*
 * Fullscreen video screen: builds a VideoView in code, attaches playback controls and starts
 * streaming the "URL" extra at once; Uri.parse needs that extra to be non-null.
 */
package com.evrerel.core.android.component.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evrerel.core.android.activity.BaseActivity;

public class VideoPlayerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("URL")));
        video.start();
    }
}
