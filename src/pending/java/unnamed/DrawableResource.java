package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/**
 * Wraps a Drawable. Type 0 marks a GifDrawable, and only that type frees
 * anything on recycle.
 */
public final class DrawableResource implements Resource, Initializable {
    public final int type;
    public final Drawable drawable;

    private final void noop() {
    }

    public DrawableResource(Drawable drawable, int i) {
        this.type = i;
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return GifDrawable.class;
            default:
                return this.drawable.getClass();
        }
    }

    @Override
    public final Object get() {
        // Each call builds a new drawable from the constant state. When there is none, the wrapped
        // instance itself is returned.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        return constantState != null ? constantState.newDrawable() : this.drawable;
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                // Counts the bytes held by the GIF: its decoder buffers and the first frame.
                return ((GifDrawable) this.drawable).getSize();
            default:
                // Assumes 4 bytes per pixel, so 100x50 gives 20000. A zero or negative product is
                // raised to 1.
                return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
        }
    }

    public final void prepareBitmap() {
        if (this.drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) this.drawable).getBitmap().prepareToDraw();
        } else {
            if (!(this.drawable instanceof GifDrawable)) {
                return;
            }
            ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
        }
    }

    @Override
    public final void recycle() {
        // Stops playback, then frees the frames and decoder buffers back to their pools.
        switch (this.type) {
            case 0:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.recycle();
                return;
            default:
                return;
        }
    }

    @Override
    public void initialize() {
        // Type 0 warms the first GIF frame directly. Other types go through prepareBitmap, which
        // ignores drawables that are neither bitmaps nor animated.
        switch (this.type) {
            case 0:
                ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
                return;
            default:
                prepareBitmap();
                return;
        }
    }
}
