package com.video.ui.videcrop.cropview.window;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the video to crop (playerView, fitted into the view) under a CropOverlayView, with a
 * loading view until the player is ready. videoWidth, videoHeight and videoRotation describe the
 * video; getCropRect gives the chosen window in the video's own pixels.
 */
public class CropVideoView extends FrameLayout {
    public final PlayerView playerView;
    public final CropOverlayView cropOverlay;
    public final ProgressBar loadingView;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public int videoWidth;
    public int videoHeight;
    public int videoRotation;

    public CropVideoView(Context context) {
        this(context, null);
    }

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropOverlay = new CropOverlayView(context);
        addView(cropOverlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPlayer(ExoPlayer player) {
        playerView.setPlayer(player);
    }

    public void setFixedAspectRatio(boolean fixed) {
        cropOverlay.setFixedAspectRatio(fixed);
    }

    /** The shown size of the video, after its rotation. */
    private int shownWidth() {
        return videoRotation % 180 == 0 ? videoWidth : videoHeight;
    }

    private int shownHeight() {
        return videoRotation % 180 == 0 ? videoHeight : videoWidth;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The video's size is usually set just before the view is shown.
        updateBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    /** Where the fitted video lies in this view; the crop window is kept inside it. */
    public void updateBounds() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0 || shownWidth() <= 0 || shownHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) w / shownWidth(), (float) h / shownHeight());
        float vw = shownWidth() * scale;
        float vh = shownHeight() * scale;
        RectF bounds = new RectF((w - vw) / 2f, (h - vh) / 2f, (w + vw) / 2f, (h + vh) / 2f);
        if (!bounds.equals(cropOverlay.bounds)) {
            cropOverlay.setBounds(bounds);
        }
    }

    /**
     * The crop window in the shown video's pixels, sides even. Before layout (or without a
     * size) it is the largest window of the ratio centred in the video.
     */
    public Rect getCropRect() {
        int vw = shownWidth();
        int vh = shownHeight();
        if (vw <= 0 || vh <= 0) {
            return new Rect();
        }
        RectF bounds = cropOverlay.bounds;
        RectF window = cropOverlay.window;
        float left;
        float top;
        float width;
        float height;
        if (bounds.isEmpty() || window.isEmpty()) {
            width = vw;
            height = vh;
            if (cropOverlay.fixedAspectRatio) {
                float ratio = (float) cropOverlay.aspectRatioX / cropOverlay.aspectRatioY;
                if (width / height > ratio) {
                    width = height * ratio;
                } else {
                    height = width / ratio;
                }
            }
            left = (vw - width) / 2f;
            top = (vh - height) / 2f;
        } else {
            float scale = vw / bounds.width();
            left = (window.left - bounds.left) * scale;
            top = (window.top - bounds.top) * scale;
            width = window.width() * scale;
            height = window.height() * scale;
        }
        int x = Math.max(0, Math.round(left)) & ~1;
        int y = Math.max(0, Math.round(top)) & ~1;
        int cw = Math.min(Math.round(width), vw - x) & ~1;
        int ch = Math.min(Math.round(height), vh - y) & ~1;
        return new Rect(x, y, x + cw, y + ch);
    }
}
