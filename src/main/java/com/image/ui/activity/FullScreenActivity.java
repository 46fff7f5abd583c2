/*
 * Full-screen preview screen. onCreate loads the image named by the "img_path" extra with Glide,
 * makes the back button finish, and passes touches on the zoom layout to a gesture detector. Both
 * zoom buttons share one touch listener: pressing one stores its id and posts hideTask on the
 * main-thread handler, and lifting or cancelling removes the task again. onDestroy clears the
 * handler so nothing posted runs after the screen is gone.
 */
package com.image.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.onestory.storymaker.R;
import com.video.ui.view.zoomview.PreviewZoomLayout;

import unnamed.ActionTask;
import unnamed.ViewGestureListener;

/**
 * Shows a design's preview ("img_path") full screen. Holding a zoom button repeats the zoom step
 * (hideTask) until the button is released or a zoom limit is reached.
 */
public class FullScreenActivity extends AppCompatActivity implements View.OnTouchListener {
    public static final String TAG = "FullScreenActivity";
    public PreviewZoomLayout zoomLayout;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    /**
     * Set on ACTION_DOWN before hideTask is posted, so it already names the held button when the
     * task runs.
     */
    public int zoomButtonId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTask = new ActionTask(this, 1);
    private GestureDetector gestureDetector;

    public float getMinZoom() {
        // Falls back to 1.0 until onCreate has found the zoom layout.
        return zoomLayout != null ? zoomLayout.minZoom : 1.0f;
    }

    public float getDefaultZoom() {
        return 1.0f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        zoomLayout = findViewById(R.id.previewZoomLayout);
        zoomInButton = findViewById(R.id.btnCanvasZoomIn);
        zoomOutButton = findViewById(R.id.btnCanvasZoomOut);
        zoomInButton.setOnTouchListener(this);
        zoomOutButton.setOnTouchListener(this);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        gestureDetector = new GestureDetector(this, new ViewGestureListener(this, 1));
        zoomLayout.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        String path = getIntent().getStringExtra("img_path");
        // A missing or empty extra leaves the preview blank and does not call Glide.
        if (path != null && !path.isEmpty()) {
            Glide.with(this).load(path).into((ImageView) findViewById(R.id.imgPreview));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                zoomButtonId = view.getId();
                handler.post(hideTask);
                // Returning true on ACTION_DOWN makes the button receive the later UP or CANCEL
                // that stops the task.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(hideTask);
                return true;
            default:
                return false;
        }
    }

    // Public, so a purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null removes every pending callback and message, including a hideTask still queued while
        // a button is held.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
