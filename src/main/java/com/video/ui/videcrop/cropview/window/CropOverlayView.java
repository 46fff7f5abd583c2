/*
 * Keeps a crop window inside the video's shown area and lets a finger move it. resetWindow
 * recomputes the window whenever the ratio, the fixed flag or the bounds change, so any setter
 * discards an earlier drag. A drag only translates the window and never resizes it. onDraw shades
 * the four strips of bounds around the window and outlines the window in white.
 */
package com.video.ui.videcrop.cropview.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop window over the video and lets a finger move it. The window is the largest one
 * of the chosen aspect ratio (aspectRatioX : aspectRatioY) that fits the shown video ("bounds");
 * without a fixed ratio it covers the whole video. Outside the window the video is darkened.
 */
public class CropOverlayView extends View {
    /**
     * Each setter clamps these to at least 1, so the ratio division in resetWindow never divides
     * by zero.
     */
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixedAspectRatio;
    /**
     * Both rectangles are in this view's coordinates; the window is kept within bounds.
     */
    public final RectF bounds = new RectF();
    public final RectF window = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    /**
     * Last touch point, so each MOVE applies only the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 160 out of 255 darkens the video outside the window by roughly 63%.
        shade.setColor(Color.argb(160, 0, 0, 0));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3f);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = Math.max(1, aspectRatioX);
        resetWindow();
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = Math.max(1, aspectRatioY);
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetWindow();
    }

    /** The part of this view where the video shows. */
    public void setBounds(RectF videoBounds) {
        bounds.set(videoBounds);
        resetWindow();
    }

    /** Centres the largest window of the ratio inside the video. */
    public void resetWindow() {
        // Until the video's bounds are known there is no window, and onDraw and onTouchEvent then
        // do nothing.
        if (bounds.isEmpty()) {
            window.setEmpty();
            invalidate();
            return;
        }
        float w = bounds.width();
        float h = bounds.height();
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // Example: bounds 1000x500 with ratio 1:1 gives 2 > 1, so w = 500 and the window is
            // 500x500, centred; bounds 500x1000 with 16:9 gives 0.5 < 1.78, so h = 500 / 1.78 ≈
            // 281.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = bounds.centerX() - w / 2f;
        float top = bounds.centerY() - h / 2f;
        window.set(left, top, left + w, top + h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (window.isEmpty()) {
            return;
        }
        // The top and bottom strips span the full width, and the side strips cover only the
        // window's height, so no area is shaded twice.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, window.top, shade);
        canvas.drawRect(bounds.left, window.bottom, bounds.right, bounds.bottom, shade);
        canvas.drawRect(bounds.left, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, bounds.right, window.bottom, shade);
        canvas.drawRect(window, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without a window lets touches fall through to the views below.
        if (window.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                // The window stays inside the video.
                dx = Math.max(bounds.left - window.left, Math.min(dx, bounds.right - window.right));
                dy = Math.max(bounds.top - window.top, Math.min(dy, bounds.bottom - window.bottom));
                window.offset(dx, dy);
                invalidate();
                return true;
            // Other actions are consumed so the view keeps receiving the rest of the gesture.
            default:
                return true;
        }
    }
}
