/*
 * Takes a loaded Drawable through DrawableCallback and installs it as a sticker in a StickerView.
 * The new sticker carries over the old sticker's tag, opacity, lock state and type. The mode fixed
 * at construction decides how. Mode 0 builds a new OpacityDrawable squared to the old sticker's
 * larger side, mode 1 wraps the drawable without passing a size, and any other mode resizes and
 * reinstalls the existing sticker. Exceptions thrown during installation are printed rather than
 * passed to the caller.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.image.ui.view.sticker.StickerView;

public final class StickerImageTarget implements DrawableCallback {

    public final VideoEditorFragment owner;
    public final StickerItem2 sticker;
    public final String tag;

    /**
     * Set to true by both constructors, so every installed sticker ends up with isLocked false.
     */
    public final boolean enabled;

    public final StickerView stickerView;
    public final int mode;

    /**
     * Parameter order is owner, sticker, tag; the four-argument constructor takes the tag before
     * the sticker.
     */
    public StickerImageTarget(
            VideoEditorFragment startScreenFragment,
            StickerItem2 obImage1,
            String str,
            StickerView stickerView,
            int mode
    ) {
        this.mode = mode;
        owner = startScreenFragment;
        sticker = obImage1;
        tag = str;
        enabled = true;
        this.stickerView = stickerView;
    }

    private final void onPrepared(Event event) {

    }

    @Override
    public final void onResourceReady(Object obj) {
        switch (mode) {
            case 0: {
                Drawable drawable = (Drawable) obj;
                String str = this.tag;
                StickerItem2 sticker = this.sticker;
                try {

                    // Uses the larger side for both dimensions: a 300×200 sticker gives 300×300,
                    // and so does a 200×300 one.
                    OpacityDrawable textStickerItem = sticker.getWidth() >= sticker.getHeight() ? new OpacityDrawable(drawable, sticker.getWidth(), sticker.getWidth()) : new OpacityDrawable(drawable, sticker.getHeight(), sticker.getHeight());
                    textStickerItem.stickerImage = str;
                    boolean isTextSticker = sticker instanceof OpacityDrawable;
                    // Opacity is copied only when the old sticker is an OpacityDrawable; otherwise
                    // it defaults to 100.
                    textStickerItem.setOpacity((int) (isTextSticker ? ((OpacityDrawable) sticker).opacity : 100.0f));
                    textStickerItem.isLocked = !this.enabled;
                    textStickerItem.type = sticker.type;
                    this.stickerView.replaceSticker(textStickerItem);
                    VideoEditorFragment videoEditorFragment = this.owner;
                    // getClass() throws if owner is null; the catch prints it after the sticker
                    // has already been replaced.
                    videoEditorFragment.getClass();
                    str.contains("U_Crop_Image_");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) obj;
                StickerItem2 sticker = this.sticker;
                String str = this.tag;
                try {
                    // Unlike mode 0, no width or height is passed, so the old sticker's size is
                    // not applied.
                    OpacityDrawable textStickerItem = new OpacityDrawable(drawable);
                    textStickerItem.stickerImage = str;
                    // The cast is unconditional, so a sticker that is not an OpacityDrawable throws
                    // here and nothing is added.
                    textStickerItem.setOpacity((int) ((OpacityDrawable) sticker).opacity);
                    textStickerItem.isLocked = !this.enabled;
                    textStickerItem.type = sticker.type;
                    this.stickerView.replaceSticker(textStickerItem);
                    VideoEditorFragment videoEditorFragment = this.owner;
                    videoEditorFragment.getClass();
                    str.contains("U_Crop_Image_");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Changes the original sticker in place and installs that same object again
                // instead of creating a new one.
                Drawable drawable = (Drawable) obj;
                String str = this.tag;
                StickerItem2 sticker = this.sticker;
                try {
                    // Applies the new drawable at the sticker's current width and height.
                    sticker.setDrawableSize(drawable, sticker.getWidth(), sticker.getHeight());
                    sticker.stickerImage = str;
                    sticker.withOpacity((int) (sticker instanceof OpacityDrawable ? ((OpacityDrawable) sticker).opacity : 100.0f));
                    sticker.isLocked = !this.enabled;
                    sticker.type = sticker.type;
                    this.stickerView.replaceSticker(sticker);
                    VideoEditorFragment videoEditorFragment = this.owner;
                    videoEditorFragment.getClass();
                    str.contains("U_Crop_Image_");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public final void onLoadFailed(Event event) {
        int i = mode;
    }

    private final void onFailed(Event event) {

    }

    private final void onCleared(Event event) {

    }

    /**
     * Fixes mode 1, so the sticker passed in must be an OpacityDrawable.
     */
    public StickerImageTarget(VideoEditorFragment videoEditorFragment, String str, StickerItem2 obImage, StickerView stickerView) {
        this.mode = 1;
        this.owner = videoEditorFragment;

        this.sticker = obImage;
        this.tag = str;
        this.enabled = true;
        this.stickerView = stickerView;
    }
}
