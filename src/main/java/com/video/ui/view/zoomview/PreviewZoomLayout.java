package com.video.ui.view.zoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that zooms its content between minZoom and maxZoom. setScale moves the zoom, animating
 * the children over the zoom animation duration; while child touch is disabled the layout keeps
 * the touches for itself.
 */
public class PreviewZoomLayout extends FrameLayout {
    public float minZoom = 1.0f;
    public float maxZoom = 4.0f;
    public float currentZoom = 1.0f;
    public long zoomAnimationDuration = 200L;
    public boolean disableChildTouch;

    public PreviewZoomLayout(Context context) {
        super(context);
    }

    public PreviewZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomAnimationDuration(long duration) {
        zoomAnimationDuration = duration;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** The zoom the zoom buttons were last set to; the animation may still be on its way there. */
    public float getBtnCurrentZoom() {
        return currentZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setScale(float scale) {
        currentZoom = Math.max(minZoom, Math.min(maxZoom, scale));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().scaleX(currentZoom).scaleY(currentZoom).setDuration(zoomAnimationDuration).start();
        }
    }

    public void setDisableChildTouchAtRunTime(boolean disable) {
        disableChildTouch = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return disableChildTouch || super.onInterceptTouchEvent(ev);
    }
}
