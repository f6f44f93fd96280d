/*
 * Plays the stream at the "url" extra in a VideoView, with a MediaController that gives play,
 * pause and seek controls.
 */
package com.app.tele2wep652ch88m5;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the live stream of the extra "url".
 */
public class MyTvPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tv_player);

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // start may be called before the stream is prepared; VideoView begins playback once
        // preparation finishes.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
