/*
 * Turns a loaded image back into a sticker on the editor's image layer. The id, image reference
 * and opacity come from the stored ImageStickerJson, while size, position, angle and canvas size
 * come from the constructor values rather than from the JSON. The sticker with the same id is
 * removed first, so the new one replaces it. A failed load only prints its cause.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.core.pojo.ImageStickerJson;

/**
 * Puts a changed ImageStickerJson back on the editor's imageStickerView once its image has loaded, at the saved place,
 * size and angle (kind tells which source the image came from).
 */
public final class ImageStickerBitmapCallback implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final ImageStickerJson sticker;
    public final float width;
    public final float height;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int kind;

    public ImageStickerBitmapCallback(StickerEditorFragment editor, ImageStickerJson sticker, float width, float height, float xPos, float yPos, float canvasWidth, float canvasHeight, double angle, int kind) {
        this.editor = editor;
        this.sticker = sticker;
        this.width = width;
        this.height = height;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    /**
     * Same as the first constructor with width and height placed before the sticker; it only
     * reorders the arguments.
     */
    public ImageStickerBitmapCallback(StickerEditorFragment editor, float width, float height, ImageStickerJson sticker, float xPos, float yPos, float canvasWidth, float canvasHeight, double angle, int kind) {
        this(editor, sticker, width, height, xPos, yPos, canvasWidth, canvasHeight, angle, kind);
    }

    @Override
    public void onResourceReady(Object resource) {
        // Nothing happens when the editor has no image sticker layer or the load produced nothing.
        if (editor.imageStickerView == null || resource == null) {
            return;
        }
        try {
            // A Bitmap is wrapped with the editor's resources; any other result is cast to
            // Drawable, and a failed cast falls into the catch below.
            Drawable drawable = resource instanceof Bitmap ? new BitmapDrawable(editor.getResources(), (Bitmap) resource) : (Drawable) resource;
            OpacityDrawable m = new OpacityDrawable(drawable, width, height);
            // If a later step throws, the old sticker stays removed and no new one is added.
            editor.imageStickerView.removeSticker(sticker.getId());
            m.stickerImage = sticker.getImageStickerImage();
            m.withOpacity(sticker.getOpacity());
            // The angle and position are the values stored here, not the JSON's; scale is the
            // editor-wide StickerEditorFragment.baseScale.
            editor.imageStickerView.addSticker(m, sticker.getId(), xPos, yPos, canvasWidth, canvasHeight, StickerEditorFragment.baseScale, angle, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Event event) {
        // A null event or cause is tolerated and leaves nothing printed.
        if (event != null && event.cause != null) {
            event.cause.printStackTrace();
        }
    }
}
