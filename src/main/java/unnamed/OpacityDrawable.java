/*
 * Wraps a drawable as a sticker item that draws through the item's matrix, with an optional fixed
 * size, tint and opacity. Size comes from fixedWidth and fixedHeight when they are positive,
 * otherwise from the drawable's intrinsic size. That size is copied into bounds at construction
 * and in setDrawableSize, and draw() applies those bounds on every call. A change made directly to
 * the fixed sizes reaches drawing only after setDrawableSize runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class OpacityDrawable extends StickerItem2 {
    public Drawable drawable;
    public int fixedHeight;
    public int fixedWidth;
    /**
     * Percent scale on which 100 is fully opaque; setOpacity derives the drawable's alpha from it.
     */
    public float opacity = 100.0f;
    /**
     * Set at construction and by setDrawableSize; draw() always uses these.
     */
    public final Rect bounds;

    public OpacityDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Fixed sizes are still zero at this point, so the bounds take the drawable's intrinsic
        // size.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        try {
            // Because restore runs in finally, the matrix cannot carry over into later drawing,
            // even when the drawable throws.
            canvas.concat(this.matrix);
            this.drawable.setBounds(this.bounds);
            this.drawable.draw(canvas);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            canvas.restore();
        }
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final int getHeight() {
        int i = this.fixedHeight;
        // A zero or negative fixed height falls back to the intrinsic height, which Android
        // reports as -1 for a drawable with no intrinsic size.
        return i > 0 ? i : this.drawable.getIntrinsicHeight();
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final int getWidth() {
        int i = this.fixedWidth;
        return i > 0 ? i : this.drawable.getIntrinsicWidth();
    }

    @Override
    public final void release() {
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    public boolean colorChange;
    /** The template's is_brand_logo for this sticker. */
    public Integer brandLogo;
    /** The tint last given by setStickerColor, for saving the sticker's colour. */
    public int color;

    public final void setColorChange(boolean value) {
        this.colorChange = value;
    }

    public final void setStickerVisible(boolean value) {
        this.isVisible = value;
    }

    // Tints the drawable with the color, as the template's sticker color asks.
    public final void setStickerColor(int color) {
        this.color = color;
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the tint.
        this.drawable.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public final void setOpacity(int i) {
        this.opacity = i;
        // Integer math maps percent to 0-255: 100 gives 255, and 50 gives 12750 / 100 = 127.
        this.drawable.setAlpha(i * 255 / 100);
    }

    @Override
    public final StickerItem2 setDrawableSize(Drawable drawable, float f, float f2) {
        this.drawable = drawable;
        // The casts truncate, so 120.9 becomes 120, and a non-positive size reverts to the
        // intrinsic one.
        this.fixedWidth = (int) f;
        this.fixedHeight = (int) f2;
        this.bounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public final StickerItem2 withOpacity(int i) {
        setOpacity(i);
        return this;
    }

    public OpacityDrawable(Drawable drawable, float f, float f2) {
        this.drawable = drawable;
        this.fixedWidth = (int) f;
        this.fixedHeight = (int) f2;
        // The fixed sizes are assigned before bounds so that getWidth and getHeight already see
        // them here.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }
}
