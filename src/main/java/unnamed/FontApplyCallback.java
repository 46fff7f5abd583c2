package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.image.ui.view.sticker.StickerView;

/**
 * Adds a newly picked or cropped image to the design as a new sticker of the given layer once it
 * is loaded: it gets the next sticker id, goes to the middle of the layer, becomes the selection
 * and is recorded for undo once, by the layer's listener (code 4).
 */
public final class FontApplyCallback implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final String imageUrl;
    public final StickerView stickerView;
    public final int kind;

    public FontApplyCallback(StickerEditorFragment editor, String imageUrl, StickerView stickerView, int kind) {
        this.editor = editor;
        this.imageUrl = imageUrl;
        this.stickerView = stickerView;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource) {
        if (resource == null || stickerView == null || !AppUtils.isContextAlive(editor.activity)) {
            return;
        }
        try {
            Drawable drawable = resource instanceof Bitmap ? new BitmapDrawable(editor.getResources(), (Bitmap) resource) : (Drawable) resource;
            OpacityDrawable item = new OpacityDrawable(drawable);
            item.stickerImage = imageUrl;
            item.setOpacity(100);
            editor.stickerIdCounter++;
            editor.contentChanged = true;
            stickerView.addSticker(item, editor.stickerIdCounter);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Event event) {
        editor.hideProgressBar();
        editor.showMessage(editor.getString(com.onestory.storymaker.R.string.err_failed_to_pick_img));
    }
}
