package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

/**
 * Puts an image sticker back on the design when an undo or redo brings it back (status 1 of the
 * changed JSON): once its image is loaded (kind 0 URL, 1 file) it is added to the image layer under
 * its old id, with its size, place and opacity.
 */
public final class ImageStickerAddListener implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final ImageStickerJson sticker;
    public final float canvasWidth;
    public final float canvasHeight;
    public final int kind;

    public ImageStickerAddListener(StickerEditorFragment editor, ImageStickerJson sticker, float canvasWidth, float canvasHeight, int kind) {
        this.editor = editor;
        this.sticker = sticker;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource) {
        if (editor.imageStickerView == null || resource == null) {
            return;
        }
        try {
            Drawable drawable = resource instanceof Bitmap ? new BitmapDrawable(editor.getResources(), (Bitmap) resource) : (Drawable) resource;
            OpacityDrawable il = new OpacityDrawable(drawable, sticker.getWidth(), sticker.getHeight());
            il.stickerImage = sticker.getImageStickerImage();
            il.withOpacity(sticker.getOpacity());
            editor.imageStickerView.addSticker(il, sticker.getId(), sticker.getXPos(), sticker.getYPos(), canvasWidth, canvasHeight, StickerEditorFragment.baseScale, sticker.getAngle(), false);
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
