/*
 * Zoomable, pannable image view. The bitmap is placed through one Matrix, which fitImage resets to
 * a centred fit whenever the bitmap or the view size changes. Every touch goes first to a
 * ScaleGestureDetector, whose onScale scales the matrix about the fingers' focus, kept between
 * minZoom and eight times minZoom. One-finger moves translate the same matrix. Only uniform scales
 * and translations are ever applied, so the scale and translation read back from the matrix fully
 * describe where each bitmap pixel is on screen.
 */
package com.image.ui.eraser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the eraser screen that fits its bitmap in the middle and lets two fingers zoom
 * and one finger pan. EraserFragment maps touches to bitmap pixels with getTransForm (the image's
 * left-top on screen) and getCurrentZoom (screen pixels per bitmap pixel).
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 8f;
    private final Matrix imageMatrix = new Matrix();
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale of the fitted image, set by fitImage; zoom never goes below it.
     */
    private float minZoom = 1f;
    private boolean dragging;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getCurrentZoom();
                float factor = detector.getScaleFactor();
                // Example: with minZoom 0.5 the limit is 4. At zoom 3 a factor of 1.5 asks for
                // 4.5, which is clamped to 4, so the factor becomes 4/3.
                float target = Math.max(minZoom, Math.min(minZoom * MAX_ZOOM, zoom * factor));
                factor = target / zoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Size and bitmap can arrive in either order, so both call fitImage, which does nothing
        // until both are known.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Scales the image to fit the view and centres it. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Example: a 2000x1000 bitmap in a 1080x1920 view gives min(0.54, 1.92) = 0.54. It is
        // drawn at 1080x540 and moved down by (1920 - 540) / 2 = 690.
        minZoom = Math.min(viewWidth / dw, viewHeight / dh);
        imageMatrix.reset();
        imageMatrix.postScale(minZoom, minZoom);
        imageMatrix.postTranslate((viewWidth - dw * minZoom) / 2f, (viewHeight - dh * minZoom) / 2f);
        setImageMatrix(imageMatrix);
    }

    public float getCurrentZoom() {
        imageMatrix.getValues(values);
        // The X scale equals the zoom because scaling is always uniform and nothing rotates the
        // matrix.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Another finger came or went: restart the pan from the current point.
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        && event.getActionIndex() == 0 ? 1 : 0;
                // A lifted first pointer is still in this event, so the pan goes on from pointer
                // 1; in every other case it uses pointer 0.
                last.set(event.getX(keep), event.getY(keep));
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning while a pinch is in progress, so a scale does not also shift the
                // image.
                if (dragging && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(imageMatrix);
                }
                // Updating last on every move makes each translation the step since the previous
                // event.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }
}
