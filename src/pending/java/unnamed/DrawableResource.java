/*
 * Wraps a Drawable as a resource whose behaviour depends on a type code. Type 0 means the drawable
 * is an AnimatedDrawable backed by a GifState and a GifDecoder; any other value means a plain
 * drawable. Size reporting, recycling and first-use preparation all branch on that code, and for
 * type 0 they reach through the drawable's state into the GIF objects. get returns a new Drawable
 * from the constant state when one exists, so callers receive their own instance instead of the
 * wrapped one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Resource, Initializable {
    /**
     * 0 marks a GIF-backed AnimatedDrawable. The casts in getSize, recycle and initialize rely on
     * it.
     */
    public final int type;
    public final Drawable drawable;

    private final void noop() {
    }

    public DrawableResource(Drawable drawable, int i) {
        this.type = i;
        ErrorReporter.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Class getResourceClass() {
        // Type 0 reports the AnimatedDrawable class itself rather than the drawable's runtime
        // class.
        switch (this.type) {
            case 0:
                return AnimatedDrawable.class;
            default:
                return this.drawable.getClass();
        }
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        return constantState != null ? constantState.newDrawable() : this.drawable;
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                GifState gifState = (GifState) ((AnimatedDrawable) this.drawable).state.gifState;
                GifDecoder gifDecoder = gifState.decoder;
                // GIF size: the raw data's limit, plus the block buffer length, plus four bytes
                // per int in intBuffer, plus extraSize. A limit of 10000, a block buffer of 256,
                // 1024 ints and an extraSize of 0 give 14352.
                return (gifDecoder.rawData.limit() + gifDecoder.blockBuffer.length) + (gifDecoder.intBuffer.length * 4) + gifState.extraSize;
            default:
                // Four bytes per pixel, so 100 by 50 gives 20000. Math.max keeps the result at
                // least 1 when a dimension is 0 or the product is negative.
                return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
        }
    }

    /**
     * Calls Bitmap.prepareToDraw on the bitmap of a BitmapDrawable or on the current frame of an
     * AnimatedDrawable; other drawables are left as they are.
     */
    public final void prepareBitmap() {
        if (this.drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) this.drawable).getBitmap().prepareToDraw();
        } else {
            if (!(this.drawable instanceof AnimatedDrawable)) {
                return;
            }
            ((GifState) ((AnimatedDrawable) this.drawable).state.gifState).currentFrame.prepareToDraw();
        }
    }

    @Override
    public final void recycle() {
        // Only type 0 releases anything. It stops playback, marks the drawable and its state
        // recycled, and hands frames and decoder buffers back to their pools.
        switch (this.type) {
            case 0:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
                animatedDrawable.stop();
                animatedDrawable.isRecycled = true;
                GifState gifState = (GifState) animatedDrawable.state.gifState;
                gifState.callbacks.clear();
                if (gifState.currentFrame != null) {
                    // The frame goes back to the bitmap pool, and the field is nulled so the same
                    // bitmap is not put twice.
                    gifState.bitmapPool.put(gifState.currentFrame);
                    gifState.currentFrame = null;
                }
                gifState.isLoaded = false;
                if (gifState.pendingFrame != null) {
                    // Each pending, loading and last frame is cancelled through the dispatcher and
                    // its reference dropped.
                    Dispatcher dispatcher = gifState.dispatcher;
                    dispatcher.cancel(gifState.pendingFrame);
                    gifState.pendingFrame = null;
                }
                if (gifState.loadingFrame != null) {
                    Dispatcher dispatcher2 = gifState.dispatcher;
                    dispatcher2.cancel(gifState.loadingFrame);
                    gifState.loadingFrame = null;
                }
                if (gifState.lastFrame != null) {
                    Dispatcher dispatcher3 = gifState.dispatcher;
                    dispatcher3.cancel(gifState.lastFrame);
                    gifState.lastFrame = null;
                }
                GifDecoder gifDecoder = gifState.decoder;
                gifDecoder.lastBitmap = null;
                byte[] bArr = gifDecoder.blockBuffer;
                MultiTypeHolder multiTypeHolder = gifDecoder.pools;
                // Byte and int buffers go to the array pool only when secondary is set. The back
                // buffer goes to primary's bitmap pool without that check.
                if (bArr != null && multiTypeHolder.secondary != null) {
                    ((ArrayPool) multiTypeHolder.secondary).put(bArr);
                }
                int[] iArr = gifDecoder.intBuffer;
                if (iArr != null && multiTypeHolder.secondary != null) {
                    ((ArrayPool) multiTypeHolder.secondary).put(iArr);
                }
                Bitmap bitmap = gifDecoder.backBuffer;
                if (bitmap != null) {
                    ((BitmapPool) multiTypeHolder.primary).put(bitmap);
                }
                gifDecoder.backBuffer = null;
                gifDecoder.rawData = null;
                gifDecoder.frameHeader = null;
                byte[] bArr2 = gifDecoder.pixelBuffer;
                if (bArr2 != null && multiTypeHolder.secondary != null) {
                    ((ArrayPool) multiTypeHolder.secondary).put(bArr2);
                }
                gifState.isRecycled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void initialize() {
        // Type 0 prepares the current GIF frame directly; other types go through prepareBitmap.
        switch (this.type) {
            case 0:
                ((GifState) ((AnimatedDrawable) this.drawable).state.gifState).currentFrame.prepareToDraw();
                return;
            default:
                prepareBitmap();
                return;
        }
    }
}
