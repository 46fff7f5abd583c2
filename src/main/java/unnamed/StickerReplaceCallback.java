package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.image.ui.view.sticker.StickerView;

/**
 * Swaps the image of a selected sticker for a newly loaded one (an edited or erased copy): the new
 * sticker takes the old one's size, place, layer, opacity and colour, and records the new path.
 */
public final class StickerReplaceCallback implements DrawableCallback {
    public final OpacityDrawable sticker;
    public final String imageUrl;
    public final StickerView stickerView;
    public final int kind;

    public StickerReplaceCallback(OpacityDrawable sticker, String imageUrl, StickerView stickerView, int kind) {
        this.sticker = sticker;
        this.imageUrl = imageUrl;
        this.stickerView = stickerView;
        this.kind = kind;
    }

    /** The replacement of old, made from the loaded resource; the caller puts it in the view. */
    public static OpacityDrawable replacement(OpacityDrawable old, Object resource, String imageUrl, StickerView view) {
        Drawable drawable = resource instanceof Bitmap ? new BitmapDrawable(view.getResources(), (Bitmap) resource) : (Drawable) resource;
        OpacityDrawable item = new OpacityDrawable(drawable, old.getWidth(), old.getHeight());
        item.stickerImage = imageUrl;
        item.setOpacity((int) old.opacity);
        item.isVisible = old.isVisible;
        item.isLocked = old.isLocked;
        item.colorChange = old.colorChange;
        if (old.colorChange && old.color != 0) {
            item.setStickerColor(old.color);
        }
        return item;
    }

    @Override
    public void onResourceReady(Object resource) {
        if (resource == null || stickerView == null || stickerView.getCurrentSticker() != sticker) {
            return;
        }
        try {
            stickerView.replaceSticker(replacement(sticker, resource, imageUrl, stickerView));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Event event) {
        if (event != null && event.cause != null) {
            event.cause.printStackTrace();
        }
    }
}
