/*
 * Result screen for an exported image. onCreate reads the path and flags from the intent, decodes
 * the file into the preview and sends every button to onClick. onClick shares the file through
 * AppUtils, loads it as a bitmap with Glide into a PrintImageTarget for printing, asks before
 * deleting, or goes back to the main screen. Back only finishes this screen.
 */
package com.image.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.onestory.storymaker.R;

import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.PrintImageTarget;

/**
 * Shows the image that the editor exported ("img_path") and lets the user share, print or delete
 * it. The editor starts it with request code 111.
 */
public class ShareImgActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "ShareImgActivity";
    public static final String SHARE_TAG = "ShareImgActivity";
    public Activity currentActivity;
    public String filePath;
    public String externalPath;
    public boolean isFromHighlightEditor;
    public int orientation;
    public ImageView imageView;
    public View consumeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img);
        currentActivity = this;
        Intent intent = getIntent();
        filePath = intent.getStringExtra("img_path");
        externalPath = intent.getStringExtra("img_external_path");
        isFromHighlightEditor = intent.getBooleanExtra("is_come_from_highlight_editor", false);
        // Defaults to 1 when the caller sends no orientation.
        orientation = intent.getIntExtra("orientation", 1);
        imageView = findViewById(R.id.imgShare);
        consumeButton = findViewById(R.id.btnConsume);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnPrint).setOnClickListener(this);
        consumeButton.setOnClickListener(this);
        if (filePath != null && !filePath.isEmpty()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath.replace("file://", "")));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnShare) {
            AppUtils.shareImage(this, filePath, "");
        } else if (id == R.id.btnPrint) {
            // Glide decodes the file off the main thread and hands the bitmap to the target once
            // it is ready.
            Glide.with(this).asBitmap().load(filePath).into(new PrintImageTarget(this, 0));
        } else if (id == R.id.btnDelete) {
            // The dispatcher deletes filePath and closes the screen on the positive button.
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, 15);
            new AlertDialog.Builder(this).setMessage(R.string.share_image_delete_msg)
                    .setPositiveButton(R.string.yes, dispatcher::onClick)
                    .setNegativeButton(R.string.no, dispatcher::onClick).show();
        } else if (id == R.id.btnConsume) {
            Intent home = new Intent(this, NEWBusinessCardMainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task: it closes the
            // screens above it and passes it this intent instead of creating a second copy.
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(home);
            // Also closes this screen, in case it was not above the main screen.
            finish();
        }
    }
}
