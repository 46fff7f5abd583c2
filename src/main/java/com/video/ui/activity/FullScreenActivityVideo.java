/*
 * Plays one video from the "img_path" extra in a VideoView. Playback starts on every resume and
 * pauses on every pause, and a back button finishes the screen.
 */
package com.video.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.onestory.storymaker.R;

/**
 * Plays a video design's preview ("img_path") full screen, in a loop.
 */
public class FullScreenActivityVideo extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.videoView);
        String path = getIntent().getStringExtra("img_path");
        if (path != null && !path.isEmpty()) {
            // A value containing "://" is parsed as a URI, and anything else is taken as a plain
            // file path.
            videoView.setVideoURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path)));
            // Looping is set on the prepared player, so the video restarts when it reaches its
            // end.
            videoView.setOnPreparedListener(player -> player.setLooping(true));
        }
    }

    // Public, so a purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }
}
