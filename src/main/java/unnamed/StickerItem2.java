package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One item of a StickerView: its size, the matrix that places it on the view, and the values the
 * editor keeps with it (id, layer type, image path, lock and visibility).
 */
public abstract class StickerItem2 {
    public final Matrix matrix = new Matrix();
    public int id;
    public int type;
    public int position;
    public Object data;
    public Object tag;
    public String stickerImage;
    public boolean isVisible = true;
    public boolean isLocked;
    public boolean isLogo;
    public boolean flipped;

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract String getLabel();

    public abstract void release();

    public abstract StickerItem2 setDrawableSize(Drawable drawable, float width, float height);

    public abstract StickerItem2 withOpacity(int opacity);

    public void setOpacity(int opacity) {
        withOpacity(opacity);
    }

    // Maps the item's own rectangle through its matrix.
    public RectF getMappedBounds() {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(r);
        return r;
    }

    public void computeMidPoint(PointF out) {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        out.set(p[0], p[1]);
    }

    public float getAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X])) * -1f;
    }

    public float getScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    // Whether the view point (x, y) falls on the item, tested in the item's own coordinates.
    public boolean contains(float x, float y) {
        Matrix inv = new Matrix();
        if (!matrix.invert(inv)) {
            return false;
        }
        float[] p = {x, y};
        inv.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
