package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.core.pojo.StickerJson;

/**
 * Puts a sticker back on the design when an undo or redo brings it back (status 1 of the changed
 * JSON): once its image is loaded (kind 0 URL, 1 file, 2 offline asset path, 3 server) it is added
 * to the sticker layer under its old id, with its size, place, opacity, visibility and colour.
 */
public final class StickerAddListener implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final StickerJson sticker;
    public final float canvasWidth;
    public final float canvasHeight;
    public final int kind;

    public StickerAddListener(StickerEditorFragment editor, StickerJson sticker, float canvasWidth, float canvasHeight, int kind) {
        this.editor = editor;
        this.sticker = sticker;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource) {
        if (editor.stickerView == null || resource == null) {
            return;
        }
        try {
            Drawable drawable = resource instanceof Bitmap ? new BitmapDrawable(editor.getResources(), (Bitmap) resource) : (Drawable) resource;
            OpacityDrawable il = new OpacityDrawable(drawable, sticker.getWidth(), sticker.getHeight());
            il.stickerImage = sticker.getStickerImage();
            il.withOpacity(sticker.getOpacity());
            il.setColorChange(sticker.getStickerColorChange());
            il.setStickerVisible(sticker.getStickerVisible());
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                il.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
            }
            editor.stickerView.removeSticker(sticker.getId());
            editor.stickerView.addSticker(il, sticker.getId(), sticker.getXPos(), sticker.getYPos(), canvasWidth, canvasHeight, StickerEditorFragment.baseScale, sticker.getAngle(), false);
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
