/*
 * Places a loaded sticker image on the highlight editor's sticker view. When the drawable arrives,
 * it is wrapped with the saved position and opacity and given the next id from the editor's shared
 * counter. That id is written back into the matching entry of the editor's cover data, and the
 * drawable is added through addSticker or addStickerAtPosition. The editor, sticker list and
 * placement values are fixed at construction, and both kind branches run the same steps.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

import java.util.ArrayList;

public final class StickerLoadCallback implements DrawableCallback {
    public final int kind;
    public final HighLightEditorFragment editor;
    /**
     * Passed to the OpacityDrawable constructor together with the drawable.
     */
    public final float x;
    public final float y;
    /**
     * The sticker's index in this list selects the entry in the editor's coverJson sticker list.
     * The two lists must therefore have the same order.
     */
    public final ArrayList stickers;
    public final ImageStickerJson sticker;
    /**
     * scaleX, scaleY and rotation are passed unchanged to whichever add method is chosen.
     */
    public final float scaleX;
    public final float scaleY;
    public final double rotation;
    
    public StickerLoadCallback(final HighLightEditorFragment editor, final float x, final float y, final ArrayList stickers, final ImageStickerJson sticker, final float scaleX, final float scaleY, final double rotation, int kind) {
        super();
        this.kind = kind;
        this.editor = editor;
        this.x = x;
        this.y = y;
        this.stickers = stickers;
        this.sticker = sticker;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }
    
    private final void onStart(final Event event) {
    }
    
    private final void onStop(final Event event) {
    }
    
    @Override
    public final void onResourceReady(final Object o) {
        switch (kind) {
            case 0: {
                final Drawable drawable = (Drawable)o;
                final ImageStickerJson sticker = this.sticker;
                final HighLightEditorFragment editor = this.editor;
                try {
                    final OpacityDrawable opacityDrawable = new OpacityDrawable(drawable, x, y);
                    // The counter is incremented before use, so if it holds 4, this sticker gets
                    // id 5 in both the view and the JSON entry.
                    ++editor.stickerIdCounter;
                    // If this lookup throws, the catch prints the error and nothing is added, but
                    // the counter has already advanced.
                    final ImageStickerJson imageStickerJson = (ImageStickerJson) editor.coverJson.getImageStickerJson().get(this.stickers.indexOf(sticker));
                    imageStickerJson.setId(editor.stickerIdCounter);
                    opacityDrawable.stickerImage = sticker.getImageStickerImage();
                    opacityDrawable.setOpacity(sticker.getOpacity());
                    // Fresh install (value 1): an empty saved matrix uses addSticker, otherwise
                    // addStickerAtPosition. Otherwise an empty matrix still uses
                    // addStickerAtPosition when the sticker was re-edited.
                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                        if (StickerEditorFragment.isEmptyMatrix(sticker.getValues())) {
                            editor.imageStickerView.addSticker(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                        else {
                            editor.imageStickerView.addStickerAtPosition(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                    }
                    else if (StickerEditorFragment.isEmptyMatrix(sticker.getValues())) {
                        if (sticker.getReEdited()) {
                            editor.imageStickerView.addStickerAtPosition(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                        else {
                            editor.imageStickerView.addSticker(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                    }
                    else {
                        editor.imageStickerView.addStickerAtPosition(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                    }
                    return;
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                    return;
                }
            }
            // Runs the same steps as kind 0 and leaves through the end of the switch instead of
            // returning.
            default: {
                final Drawable drawable = (Drawable)o;
                final ImageStickerJson sticker = this.sticker;
                final HighLightEditorFragment editor = this.editor;
                try {
                    final OpacityDrawable opacityDrawable = new OpacityDrawable(drawable, x, y);
                    ++editor.stickerIdCounter;
                    final ImageStickerJson imageStickerJson = (ImageStickerJson) editor.coverJson.getImageStickerJson().get(this.stickers.indexOf(sticker));
                    imageStickerJson.setId(editor.stickerIdCounter);
                    opacityDrawable.stickerImage = sticker.getImageStickerImage();
                    opacityDrawable.setOpacity(sticker.getOpacity());
                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                        if (StickerEditorFragment.isEmptyMatrix(sticker.getValues())) {
                            editor.imageStickerView.addSticker(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                        else {
                            editor.imageStickerView.addStickerAtPosition(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                    }
                    else if (StickerEditorFragment.isEmptyMatrix(sticker.getValues())) {
                        if (sticker.getReEdited()) {
                            editor.imageStickerView.addStickerAtPosition(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                        else {
                            editor.imageStickerView.addSticker(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                        }
                    }
                    else {
                        editor.imageStickerView.addStickerAtPosition(opacityDrawable, editor.stickerIdCounter, scaleX, scaleY, editor.canvasWidth, editor.canvasHeight, StickerEditorFragment.baseScale, rotation, false);
                    }
                }
                catch (final Throwable t2) {
                    t2.printStackTrace();
                }
            }
        }
    }
    
    @Override
    public final void onLoadFailed(final Event event) {
        // A failed load is ignored for every kind, so no sticker is placed.
        switch (kind) {}
    }
}
