package unnamed;

import android.graphics.drawable.Drawable;

import com.video.ui.view.sticker.StickerViewVideo;

/**
 * Adds a sticker once its drawable has loaded. mode 0 builds a square sticker from the larger
 * side, mode 1 keeps the drawable's own size, and any other mode reuses the existing sticker.
 */
public final class StickerImageTarget implements DrawableCallback {

    public final VideoEditorFragment owner;
    public final StickerItem sticker;
    public final String tag;

    /**
     * Both constructors set this to true.
     */
    public final boolean enabled;

    public final StickerViewVideo stickerView;
    public final int mode;

    /**
     * Argument order differs from the four-argument constructor: the sticker comes before the tag
     * here.
     */
    public StickerImageTarget(
            VideoEditorFragment startScreenFragment,
            StickerItem obImage1,
            String str,
            StickerViewVideo stickerView,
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
                StickerItem sticker = this.sticker;
                try {

                    // The side is the larger of width and height, so a 300x200 sticker becomes
                    // 300x300.
                    TextStickerItem textStickerItem = sticker.getWidth() >= sticker.getHeight() ? new TextStickerItem(drawable, sticker.getWidth(), sticker.getWidth()) : new TextStickerItem(drawable, sticker.getHeight(), sticker.getHeight());
                    textStickerItem.tag = str;
                    boolean isTextSticker = sticker instanceof TextStickerItem;
                    // Text stickers keep their own opacity, truncated to int. Every other sticker
                    // gets 100.
                    textStickerItem.setOpacity((int) (isTextSticker ? ((TextStickerItem) sticker).opacity : 100.0f));
                    textStickerItem.enabled = this.enabled;
                    textStickerItem.layer = sticker.layer;
                    this.stickerView.addSticker(textStickerItem);
                    VideoEditorFragment videoEditorFragment = this.owner;
                    videoEditorFragment.getClass();
                    str.contains("U_Crop_Image_");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) obj;
                StickerItem sticker = this.sticker;
                String str = this.tag;
                try {
                    TextStickerItem textStickerItem = new TextStickerItem(drawable);
                    textStickerItem.tag = str;
                    // The cast is unconditional, so a sticker that is not a TextStickerItem throws
                    // here and nothing is added.
                    textStickerItem.setOpacity((int) ((TextStickerItem) sticker).opacity);
                    textStickerItem.enabled = this.enabled;
                    textStickerItem.layer = sticker.layer;
                    this.stickerView.addSticker(textStickerItem);
                    VideoEditorFragment videoEditorFragment = this.owner;
                    videoEditorFragment.getClass();
                    str.contains("U_Crop_Image_");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                Drawable drawable = (Drawable) obj;
                String str = this.tag;
                StickerItem sticker = this.sticker;
                try {
                    // Modes other than 0 and 1 change and add the same sticker object rather than
                    // building a new one.
                    sticker.setDrawable(drawable, sticker.getWidth(), sticker.getHeight());
                    sticker.tag = str;
                    sticker.applyOpacity((int) (sticker instanceof TextStickerItem ? ((TextStickerItem) sticker).opacity : 100.0f));
                    sticker.enabled = this.enabled;
                    sticker.layer = sticker.layer;
                    this.stickerView.addSticker(sticker);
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
    public final void onEvent(Event event) {
        int i = mode;
    }

    private final void onFailed(Event event) {

    }

    private final void onCleared(Event event) {

    }

    /**
     * Fixes mode 1, so the sticker passed in must be a TextStickerItem.
     */
    public StickerImageTarget(VideoEditorFragment videoEditorFragment, String str, StickerItem obImage, StickerViewVideo stickerView) {
        this.mode = 1;
        this.owner = videoEditorFragment;

        this.sticker = obImage;
        this.tag = str;
        this.enabled = true;
        this.stickerView = stickerView;
    }
}
