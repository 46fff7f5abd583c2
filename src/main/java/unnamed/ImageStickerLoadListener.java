/*
 * Handles the loaded image of one template sticker. It wraps the image in an OpacityDrawable at
 * the given size and takes the editor's next sticker id. That id is written into the entry at the
 * same index of currentJson's image sticker list. The sticker is then placed either through
 * addStickerAtPosition or through addSticker, depending on its saved matrix and edit state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

import java.util.ArrayList;

/**
 * Adds an image sticker of a template that is being loaded once its image arrives (kind 0 from its
 * own URL, 1 from the server): it gets the next sticker id, which also goes into the design's JSON,
 * its opacity, and its place by the same rule as the stickers read from files.
 */
public final class ImageStickerLoadListener implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final float width;
    public final float height;
    /**
     * Used only to find the sticker's index. That index is then applied to currentJson's image
     * sticker list, so both lists must hold their stickers in the same order.
     */
    public final ArrayList stickers;
    public final ImageStickerJson sticker;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int kind;

    public ImageStickerLoadListener(StickerEditorFragment editor, float width, float height, ArrayList stickers, ImageStickerJson sticker, float xPos, float yPos, float canvasWidth, float canvasHeight, double angle, int kind) {
        this.editor = editor;
        this.width = width;
        this.height = height;
        this.stickers = stickers;
        this.sticker = sticker;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource) {
        if (editor.imageStickerView == null || resource == null) {
            return;
        }
        try {
            Drawable drawable = resource instanceof Bitmap ? new BitmapDrawable(editor.getResources(), (Bitmap) resource) : (Drawable) resource;
            OpacityDrawable im = new OpacityDrawable(drawable, width, height);
            // The counter is raised before anything else can fail, so an id is used up even when
            // the sticker is not added; for example, a counter of 4 becomes 5, and 5 is this
            // sticker's id.
            editor.stickerIdCounter++;
            // indexOf returns -1 when the sticker is not in the list, and the JSON is then left
            // alone; an index past the end of currentJson's list throws, and the catch below then
            // skips adding the sticker.
            if (editor.currentJson != null && editor.currentJson.getImageStickerJson() != null && stickers.indexOf(sticker) >= 0) {
                editor.currentJson.getImageStickerJson().get(stickers.indexOf(sticker)).setId(editor.stickerIdCounter);
            }
            im.stickerImage = sticker.getImageStickerImage();
            im.withOpacity(sticker.getOpacity());
            // Example: if the saved values are empty, reEdited is true and freshAppInstall is 0,
            // byPosition is false and addSticker is used; with the same values but freshAppInstall
            // 1, it is true.
            boolean byPosition = StickerEditorFragment.isEmptyMatrix(sticker.getValues())
                    && (SessionManager.getInstance().getFreshAppInstall() == 1 || !sticker.getReEdited());
            if (byPosition) {
                // Both branches pass the same arguments; only the layer method that interprets
                // them differs.
                editor.imageStickerView.addStickerAtPosition(im, editor.stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, StickerEditorFragment.baseScale, angle, false);
            } else {
                editor.imageStickerView.addSticker(im, editor.stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, StickerEditorFragment.baseScale, angle, false);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Event event) {
        if (event != null && event.cause != null) {
            // A failed load only prints its cause and adds no sticker.
            event.cause.printStackTrace();
        }
    }
}
