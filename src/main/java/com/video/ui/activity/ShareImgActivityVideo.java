package com.video.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

import java.io.File;

import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.ImageLoaderImpl;

/**
 * Shows the video (or GIF) that the video editor exported ("img_path") and lets the user share or
 * delete it, or go home. The editor starts it with REQUEST_CODE.
 */
public class ShareImgActivityVideo extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_SHARE = 112;
    public String filePath;
    public int orientation;
    public ImageLoaderImpl imageLoader;
    public ImageView previewImage;
    public VideoView videoView;
    /** The player of a video, shown for anything but a GIF. */
    public View staticView;
    /** The GIF badge, shown only for a GIF. */
    public View gifView;
    public View loaderView;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img_video);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("img_path");
        orientation = intent.getIntExtra("orientation", 1);
        imageLoader = new ImageLoaderImpl(this);
        previewImage = findViewById(R.id.imgShare);
        videoView = findViewById(R.id.videoView);
        // staticView and videoView are the same object, as are loaderView and loadingView below,
        // so hiding one hides the other.
        staticView = videoView;
        gifView = findViewById(R.id.imgGifBadge);
        loaderView = findViewById(R.id.progressBar);
        loadingView = loaderView;
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnConsume).setOnClickListener(this);
        // showFile runs last because it uses every view field assigned above.
        showFile();
    }

    public void showFile() {
        // With no path the placeholder image is shown and the spinner removed, so the screen does
        // not wait on a file that will never load.
        if (filePath == null || filePath.isEmpty()) {
            loaderView.setVisibility(View.GONE);
            previewImage.setImageResource(R.drawable.app_img_loader);
            return;
        }
        String path = filePath.replace("file://", "");
        // Any other extension is treated as a video and goes to the VideoView branch below.
        if ("gif".equals(FileUtils.getFileExtension(path))) {
            staticView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(new File(path)).into(previewImage);
            loaderView.setVisibility(View.GONE);
            return;
        }
        gifView.setVisibility(View.GONE);
        staticView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        // Playback starts only once the player is prepared; the preview image is hidden then so
        // the video is no longer covered, and looping keeps it repeating.
        videoView.setOnPreparedListener(player -> {
            loaderView.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            player.setLooping(true);
            videoView.start();
        });
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog; the placeholder is shown instead.
        videoView.setOnErrorListener((player, what, extra) -> {
            loaderView.setVisibility(View.GONE);
            previewImage.setImageResource(R.drawable.app_img_loader);
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a GIF staticView is GONE, so only a video is restarted on return to this screen.
        if (videoView != null && staticView.getVisibility() == View.VISIBLE) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        // The video is paused before the activity leaves the foreground; onResume starts it again.
        videoView.pause();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnShare) {
            // The prefix is removed as in showFile; a null path is passed on as null.
            AppUtils.shareVideoOrGif(this, filePath == null ? null : filePath.replace("file://", ""), "");
        } else if (id == R.id.btnDelete) {
            new AlertDialog.Builder(this).setMessage(R.string.video_share_delete_msg)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // The file is deleted only after the Yes answer, and the screen then
                        // closes.
                        FileUtils.deleteFileAt(filePath == null ? null : filePath.replace("file://", ""));
                        finishAfterTransition();
                    })
                    .setNegativeButton(R.string.no, null).show();
        } else if (id == R.id.btnConsume) {
            Intent home = new Intent(this, NEWBusinessCardMainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing home activity, dropping the screens
            // above it instead of stacking a new instance.
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(home);
            finish();
        }
    }
}
