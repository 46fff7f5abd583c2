/*
 * Draws one bitmap at the canvas origin through a shared Paint, and reports the fixed width and
 * height fields as both its intrinsic and minimum size. Alpha and color filter changes go straight
 * to that paint, so they apply from the next draw on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class BitmapFrameDrawable extends Drawable {
    public Bitmap bitmap;
    /**
     * Must be set before setAlpha, setColorFilter or draw is called, since each of them uses the
     * paint directly.
     */
    public Paint paint;
    public int width;
    public int height;

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Returns PixelFormat.TRANSLUCENT (-3), so hosts never treat the bitmap as fully covering
        // its bounds.
        return -3;
    }

    @Override
    public final int getMinimumWidth() {
        return this.width;
    }

    @Override
    public final int getMinimumHeight() {
        return this.height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public final void draw(Canvas canvas) {
        // A missing or recycled bitmap draws nothing, because drawing a recycled bitmap throws.
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }
}
