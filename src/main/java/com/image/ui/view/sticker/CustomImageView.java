package com.image.ui.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of one frame slot: holds the slot's id, image url, color and opacity, and lets the
 * user drag the image inside the slot unless it is locked.
 */
public class CustomImageView extends AppCompatImageView {
    public final Matrix tempMatrix = new Matrix();
    public final PointF midPoint = new PointF();
    public boolean isLocked;
    public boolean moving;
    public boolean imageAdded;
    public boolean qualitySolutionApplied;
    public boolean stickerColorChange;
    public int imgId;
    public int color;
    public int opacity = 100;
    public String url;
    public float lastX;
    public float lastY;
    /** Position and size of the slot's image in the design, as the template gives them. */
    public Float xPos;
    public Float yPos;
    public Float scaleWidth;
    public Float scaleHeight;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Seeds tempMatrix from the image matrix and midPoint from the view's centre.
    public void prepareTransform() {
        tempMatrix.set(getImageMatrix());
        midPoint.set(getWidth() / 2f, getHeight() / 2f);
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        getImageMatrix().getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int id) {
        imgId = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        url = value;
    }

    public void setColor(int value) {
        color = value;
    }

    public void setStickerColorChange(boolean value) {
        stickerColorChange = value;
    }

    public void setOpacity(int value) {
        opacity = value;
        setImageAlpha((int) (value * 2.55f));
    }

    public void setLocked(boolean value) {
        isLocked = value;
    }

    public void setImageAdded(boolean value) {
        imageAdded = value;
    }

    public void setIsQualitySolutionApply(boolean value) {
        qualitySolutionApplied = value;
    }

    public void setXpos(Float value) {
        xPos = value;
    }

    public void setYpos(Float value) {
        yPos = value;
    }

    public void setScaleWidth(Float value) {
        scaleWidth = value;
    }

    public void setScaleHight(Float value) {
        scaleHeight = value;
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
        imageAdded = bitmap != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        ViewParent p = getParent();
        while (p != null && !(p instanceof StickerView)) {
            p = p.getParent();
        }
        StickerView layer = (StickerView) p;
        if (layer != null && (!layer.interactive || layer.locked)) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                moving = true;
                if (layer != null && layer.stickerListener != null) {
                    layer.stickerListener.onStickerTouched(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isLocked && getScaleType() == ScaleType.MATRIX) {
                    tempMatrix.set(getImageMatrix());
                    tempMatrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
                    setImageMatrix(tempMatrix);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                return true;
            default:
                moving = false;
                return true;
        }
    }
}
