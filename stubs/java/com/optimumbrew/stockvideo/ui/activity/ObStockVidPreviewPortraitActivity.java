// Stand-in for the maker's stock-video library preview screen (portrait): plays one server video and hands it back, downloaded, to the screen that asked for a video.
package com.optimumbrew.stockvideo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConfigBuilder;
import unnamed.VideoPickCallbacks;

/**
 * The "bundle" extra carries "orientation", "is_from_five_img" and "video_url". "Use" downloads
 * the video, gives its path to ConfigBuilder's listener (onVideoPicked) and answers RESULT_OK
 * with "selected_video".
 */
public class ObStockVidPreviewPortraitActivity extends AppCompatActivity {
    public static int requestCode = ConfigBuilder.getInstance().requestCode;
    public static int initFlag;
    public static int state;
    public static int G;
    public static int INIT_MARKER;
    public int isFromFive;
    public int orientation = 1;
    public String videoUrl;
    public String downloadedPath;
    public VideoView videoView;
    public ProgressBar progressBar;
    public TextView messageView;
    public ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            orientation = bundle.getInt("orientation", orientation);
            isFromFive = bundle.getInt("is_from_five_img", 0);
            videoUrl = bundle.getString("video_url");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this);
        messageView = new TextView(this);
        videoView = new VideoView(this);
        Button useButton = new Button(this);
        useButton.setText("Use");
        root.addView(progressBar);
        root.addView(messageView);
        root.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(useButton);
        setContentView(root);
        useButton.setOnClickListener(v -> onPermissionsGranted());
        messageView.setOnClickListener(v -> loadVideo(videoUrl));
        loadVideo(videoUrl);
    }

    /** Downloads url (once) into the cache and plays it. */
    public void loadVideo(String url) {
        if (url == null || url.isEmpty()) {
            showErrorMessage(this, "No video to show.");
            return;
        }
        videoUrl = url;
        progressBar.setVisibility(android.view.View.VISIBLE);
        messageView.setText("");
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            try {
                String path = ObStockVidCatalog.download(this, url);
                runOnUiThread(() -> onVideoReady(path));
            } catch (Exception e) {
                runOnUiThread(() -> {
                    hideProgressBar();
                    showErrorMessage(this, "We are unable to connect with server. Tap to retry!");
                });
            }
        });
    }

    public void onVideoReady(String path) {
        if (isFinishing()) {
            return;
        }
        hideProgressBar();
        downloadedPath = path;
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            videoView.start();
        });
    }

    public void hideProgressBar() {
        progressBar.setVisibility(android.view.View.GONE);
    }

    public static void showErrorMessage(ObStockVidPreviewPortraitActivity activity, String message) {
        activity.messageView.setText(message);
    }

    /** Hands the downloaded video to the asking screen; before the download ends it does nothing. */
    public void onPermissionsGranted() {
        if (downloadedPath == null) {
            return;
        }
        VideoPickCallbacks listener = ConfigBuilder.getInstance().listener;
        if (listener != null) {
            listener.onVideoPicked(downloadedPath);
        }
        Intent data = new Intent();
        data.putExtra("selected_video", downloadedPath);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadedPath != null) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }
}
