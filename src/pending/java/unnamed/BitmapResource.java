/*
 * Wraps a bitmap for a resource cache in one of two forms chosen by the constructor. Type 0 holds
 * a Bitmap plus the BitmapRecycler it is returned to on recycle. Type 1 holds Resources plus
 * another ResourceHandle and delegates to it, turning its bitmap into a BitmapDrawable. Each
 * method switches on type.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource implements ResourceHandle, InitializableHandle {
    /**
     * A Bitmap for type 0 or Resources for type 1.
     */
    public final Object data;

    public final int type;
    /**
     * The BitmapRecycler for type 0 or the wrapped ResourceHandle for type 1.
     */
    public final Object wrapped;

    @Override
    public final void initialize() {
        switch (this.type) {
            case 0:
                ((Bitmap) this.data).prepareToDraw();
                return;
            default:
                ResourceHandle resource = (ResourceHandle) this.wrapped;
                if (resource instanceof InitializableHandle) {
                    ((InitializableHandle) resource).initialize();
                    return;
                }
                return;
        }
    }

    @Override
    public final int getSize() {
        int size;
        switch (this.type) {
            case 0:
                size = ImageUtil.getBitmapByteSize((Bitmap) this.data);
                break;
            default:
                // Type 1 reports the wrapped resource's size, since the drawable shares that
                // bitmap.
                size = ((ResourceHandle) this.wrapped).getSize();
                break;
        }
        return size;
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
                ((BitmapRecycler) this.wrapped).put((Bitmap) this.data);
                return;
            default:
                ((ResourceHandle) this.wrapped).recycle();
                return;
        }
    }

    public BitmapResource(BitmapRecycler bitmapPool, Bitmap bitmap) {
        this.type = 0;
        Object obj = bitmap;
        ErrorReporter.checkNotNull(obj, "Bitmap must not be null");
        this.data = obj;
        ErrorReporter.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.wrapped = bitmapPool;
    }

    /**
     * Returns null for a null bitmap rather than failing the constructor's checks.
     */
    public static BitmapResource obtain(BitmapRecycler bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmapPool, bitmap);
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (Bitmap) this.data;
            default:
                // Builds a new drawable on every call around the wrapped resource's bitmap.
                return new BitmapDrawable(
                        (Resources) this.data,
                        (Bitmap) ((ResourceHandle) this.wrapped).get()
                );
        }
    }
    public BitmapResource(Resources resources, ResourceHandle resource) {
        this.type = 1;
        Object obj = resources;
        ErrorReporter.checkNotNull(obj, "Argument must not be null");
        this.data = obj;
        ErrorReporter.checkNotNull(resource, "Argument must not be null");
        this.wrapped = resource;
    }
}
