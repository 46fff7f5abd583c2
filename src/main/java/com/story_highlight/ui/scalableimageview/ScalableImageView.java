package com.story_highlight.ui.scalableimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ScalableType;

/**
 * ImageView that can scale its image to cover the whole view while keeping a chosen part of it
 * in view (ScalableType: e.g. LEFT_TOP_CROP keeps the top-left corner, CENTER_CROP the middle).
 * Setting a platform scale type other than MATRIX (e.g. CENTER_CROP) turns the crop anchor off.
 */
public class ScalableImageView extends AppCompatImageView {
    public ScalableType scalableType;

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScalableType(ScalableType scalableType) {
        this.scalableType = scalableType;
        super.setScaleType(ScaleType.MATRIX);
        applyScalableMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            this.scalableType = null;
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyScalableMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScalableMatrix();
    }

    /**
     * Scales the drawable by the larger of the two view/drawable ratios, so it covers the view,
     * and shifts the overflow according to the anchor. Example: a 200x100 image in a 100x100 view
     * is scaled by 1 and, for RIGHT_CENTER_CROP, moved 100 px left.
     */
    public void applyScalableMatrix() {
        ScalableType type = this.scalableType;
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (type == null || drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        float overflowX = viewWidth - drawableWidth * scale;
        float overflowY = viewHeight - drawableHeight * scale;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(overflowX * type.horizontal / 2f, overflowY * type.vertical / 2f);
        setImageMatrix(matrix);
    }
}
