/*
 * Plays the video whose URL arrives in the "url" intent extra with standard media controls,
 * starting playback as soon as the player is prepared. The playback position is captured on pause
 * and reapplied on resume, and saved in the instance state so a recreated activity seeks back to
 * it.
 */
package com.garvivan.mwcapp.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvivan.mwcapp.R;

import app.core.Analytics;

public class VideoActivity extends BaseCompatActivity {
    public VideoView videoView;
    public int savedPosition;
    public boolean wasPaused;

    public final void setupPreparedListener() {
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                VideoActivity.this.videoView.start();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_video);
        this.videoView = findViewById(R.id.video_surface);
        this.videoView.setMediaController(new MediaController(this));
        this.videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // After recreation the saved position is restored and sought; a fresh start begins at 0.
        if (savedInstanceState != null) {
            this.savedPosition = savedInstanceState.getInt("videoPosition");
            this.wasPaused = savedInstanceState.getBoolean("paused");
            this.videoView.seekTo(this.savedPosition);
            this.videoView.resume();
        } else {
            this.savedPosition = 0;
            this.wasPaused = false;
        }
        setupPreparedListener();
    }

    @Override
    public void onPause() {
        // Position is read before pausing so onResume and onSaveInstanceState can return to it.
        this.savedPosition = this.videoView.getCurrentPosition();
        this.videoView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("lnd_video", getClass());
        // Seeks to the position captured in onPause, or the restored one, each time the screen
        // comes back.
        this.videoView.seekTo(this.savedPosition);
        this.videoView.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("videoPosition", this.savedPosition);
        outState.putBoolean("paused", this.wasPaused);
    }
}
