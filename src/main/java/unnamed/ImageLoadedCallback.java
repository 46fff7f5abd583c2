package unnamed;

import com.image.ui.view.sticker.StickerView;

/**
 * The editor's replacement of the selected sticker's image by a newly loaded one: kind 1 a new
 * image, 2 a new mask, 3 (the short constructor) the cropped image. The swap keeps the sticker's
 * place and style (StickerReplaceCallback.replacement) and is recorded as a sticker change for
 * undo.
 */
public final class ImageLoadedCallback implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final StickerItem2 sticker;
    public final String imageUrl;
    public final StickerView stickerView;
    public final int kind;

    public ImageLoadedCallback(StickerEditorFragment editor, StickerItem2 sticker, String imageUrl, StickerView stickerView, int kind) {
        this.editor = editor;
        this.sticker = sticker;
        this.imageUrl = imageUrl;
        this.stickerView = stickerView;
        this.kind = kind;
    }

    public ImageLoadedCallback(StickerEditorFragment editor, String imageUrl, StickerItem2 sticker, StickerView stickerView) {
        this(editor, sticker, imageUrl, stickerView, 3);
    }

    @Override
    public void onResourceReady(Object resource) {
        editor.hideProgressBar();
        if (resource == null || stickerView == null || !(sticker instanceof OpacityDrawable) || stickerView.getCurrentSticker() != sticker) {
            return;
        }
        try {
            OpacityDrawable item = StickerReplaceCallback.replacement((OpacityDrawable) sticker, resource, imageUrl, stickerView);
            stickerView.replaceSticker(item);
            editor.contentChanged = true;
            // Undo codes 3 and 7 record a changed sticker of the image layer and of the sticker layer.
            editor.applyUndoRedo(stickerView == editor.imageStickerView ? 3 : 7, item);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Event event) {
        editor.hideProgressBar();
        if (event != null && event.cause != null) {
            event.cause.printStackTrace();
        }
    }
}
