/*
 * Lets the user watch one catalogue video and choose it as the design's background. onCreate reads
 * the extras into fields, and loadVideo either plays a local path at once or downloads the remote
 * file on a single background thread. showVideo then starts looping playback once the player is
 * prepared. inputPath marks a playable file: it stays null until showVideo runs and gates both
 * saving and resuming. Saving checks premium status and the video's shape, then either returns the
 * path at once or asks whether to crop, and a later crop result returns the cropped path instead.
 */
package com.video.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.StoryMakerApplication;
import com.bumptech.glide.Glide;
import com.onestory.storymaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CallbackDispatcher;
import unnamed.FileUtils;
import unnamed.SessionManager;

/**
 * Shows one background video of the catalogue ("img_path", with "img_path_thumbnail" while it
 * loads) and hands it back for the design. Started for request 3112; the answer is RESULT_OK with
 * "img_path" (a local file) and "orientation". When the video's shape ("video_width" x
 * "video_height") differs from the design's ("image_ratio_width" x "image_ratio_height") the user
 * is asked whether to crop it first (request 200, answered with "crop_screen"). Premium videos
 * ("is_free" false) are only handed back to purchased users.
 */
public class PreviewActivityVideo extends AppCompatActivity implements View.OnClickListener {
    public String videoUrl;
    public String inputPath;
    public String outputPath;
    public float widthRatio;
    public float heightRatio;
    public int videoWidth;
    public int videoHeight;
    public int orientation;
    public int isFree;
    public View loadingView;
    public View placeholderView;
    public View contentView;
    public View errorView;
    public VideoView videoView;
    public ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("img_path");
        orientation = intent.getIntExtra("orientation", 1);
        // A missing extra counts as free, and the boolean is kept as 1 or 0.
        isFree = intent.getBooleanExtra("is_free", true) ? 1 : 0;
        // Zero, the default for the ratios and video sizes, makes useVideo skip the shape check.
        widthRatio = intent.getFloatExtra("image_ratio_width", 0f);
        heightRatio = intent.getFloatExtra("image_ratio_height", 0f);
        videoWidth = intent.getIntExtra("video_width", 0);
        videoHeight = intent.getIntExtra("video_height", 0);
        loadingView = findViewById(R.id.progressBar);
        placeholderView = findViewById(R.id.imgPlaceholder);
        videoView = findViewById(R.id.videoView);
        contentView = videoView;
        errorView = findViewById(R.id.errorView);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        errorView.setOnClickListener(this);
        String thumbnail = intent.getStringExtra("img_path_thumbnail");
        if (thumbnail != null && !thumbnail.isEmpty()) {
            Glide.with(this).load(thumbnail).into((ImageView) placeholderView);
        }
        File cropFolder = new File(getCacheDir(), StoryMakerApplication.bgVideoCropFolder);
        cropFolder.mkdirs();
        outputPath = new File(cropFolder, FileUtils.generateUniqueFileName("crop_video") + ".mp4").getAbsolutePath();
        loadVideo();
    }

    /** A remote video is first copied into the cache folder of background videos. */
    public void loadVideo() {
        if (videoUrl == null || videoUrl.isEmpty()) {
            showError();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        if (!videoUrl.contains("://") || videoUrl.startsWith("file://")) {
            showVideo(videoUrl.replace("file://", ""));
            return;
        }
        // Created on first need and reused by retries from the error view; being single-threaded,
        // a retry queues behind a download that is still running.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The network work runs off the main thread, and both outcomes go back through
        // runOnUiThread because they touch views.
        executor.execute(() -> {
            try {
                String path = download(videoUrl);
                runOnUiThread(() -> showVideo(path));
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(this::showError);
            }
        });
    }

    /**
     * The cached copy is named after the URL's last path segment, so a later request for the same
     * URL reuses a non-empty file without network access; .../bg/sea.mp4 is stored as sea.mp4.
     */
    public String download(String url) throws IOException {
        File folder = new File(getCacheDir(), StoryMakerApplication.bgVideoFolder);
        folder.mkdirs();
        File target = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        if (target.isFile() && target.length() > 0) {
            return target.getAbsolutePath();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only status 200 is accepted. Any other code, other 2xx codes included, becomes an
            // IOException that loadVideo turns into the error view.
            if (connection.getResponseCode() != 200) {
                throw new IOException("video answered " + connection.getResponseCode());
            }
            // Bytes go to a .part file and are renamed only after the stream ends, so an
            // interrupted download never leaves a file that the cache check would take as
            // complete.
            File part = new File(folder, target.getName() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("can not store " + target);
            }
            return target.getAbsolutePath();
        } finally {
            connection.disconnect();
        }
    }

    public void showVideo(String path) {
        // A download can finish after the user has left, so a finishing activity ignores the late
        // result.
        if (isFinishing()) {
            return;
        }
        inputPath = path;
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            // Sizes from the extras win; the player's own size fills them only when either was
            // missing, so the shape check still gets real numbers.
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = player.getVideoWidth();
                videoHeight = player.getVideoHeight();
            }
            updatePreviewVisibility();
            videoView.start();
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            showError();
            return true;
        });
        // The view only prepares the video once it is shown.
        videoView.setVisibility(View.VISIBLE);
    }

    /** Only the playing video stays on screen. */
    public void updatePreviewVisibility() {
        loadingView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.errorView) {
            loadVideo();
        } else if (id == R.id.btnSave) {
            useVideo();
        }
    }

    public void useVideo() {
        // inputPath stays null until showVideo has run, so a save tap before then does nothing.
        if (inputPath == null) {
            return;
        }
        // Purchase status is read on each tap, so a purchase made meanwhile counts without
        // reopening the screen.
        if (isFree == 0 && !SessionManager.getInstance().isPurchased()) {
            Toast.makeText(this, R.string.video_preview_premium, Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares the shapes as cross products: 1080x1920 against 9x16 is the same shape.
        boolean sameShape = widthRatio <= 0f || heightRatio <= 0f || videoWidth <= 0 || videoHeight <= 0
                || Math.abs(videoWidth * heightRatio - videoHeight * widthRatio) <= 0.01f * videoHeight * widthRatio;
        // The tolerance is 1% of videoHeight*widthRatio. Example: 1920x1080 against 9x16 gives
        // |1920*16 - 1080*9| = 21000, far above 0.01*1080*9 = 97.2, so the crop question is asked.
        if (sameShape) {
            proceedWithInput(inputPath);
            return;
        }
        // Playback stops while the question is open, and onResume starts it again when this screen
        // returns to the front.
        videoView.pause();
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 11);
        new AlertDialog.Builder(this).setMessage(R.string.video_crop_ask)
                .setPositiveButton(R.string.yes, dispatcher::onClick)
                .setNegativeButton(R.string.no, dispatcher::onClick).show();
    }

    /**
     * Serves both the original and the cropped file; orientation is passed back unchanged from the
     * extra, default 1.
     */
    public void proceedWithInput(String path) {
        Intent data = new Intent();
        data.putExtra("img_path", path);
        data.putExtra("orientation", orientation);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop, or a result without "crop_screen", leaves this screen open on the
        // original video.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("crop_screen") != null) {
            proceedWithInput(data.getStringExtra("crop_screen"));
        }
    }

    // Public, so a purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
        // Starts only once a source has been set.
        if (inputPath != null) {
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
            // Drops queued retries and interrupts the running download task.
            executor.shutdownNow();
        }
        super.onDestroy();
    }
}
