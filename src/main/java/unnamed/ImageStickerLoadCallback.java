/*
 * Turns a loaded drawable into an opacity-aware sticker and adds it to the video editor's sticker
 * view; kind 0 and every other kind run the same steps. If any of the saved x, y, width, height or
 * angle is missing, the sticker is added with only its id. Otherwise it is sized to the saved
 * width and height and placed using the saved position, this callback's xPos and yPos, the
 * editor's shared baseScale and the saved angle. Load failures do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

public final class ImageStickerLoadCallback implements DrawableCallback {

    public final ImageStickerJson sticker;
    public final VideoEditorFragment editor;
    /**
     * Passed to addSticker with the saved position only when the full saved layout is present.
     */
    public final float xPos;
    public final float yPos;
    public final int kind;

    public ImageStickerLoadCallback(VideoEditorFragment editor, ImageStickerJson sticker, float xPos, float yPos, int i) {
        this.kind = i;
        this.editor = editor;
        this.sticker = sticker;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    @Override
    public final void onLoadFailed(Event event) {
    }

    private final void handleStart(Event event) {
    }

    private final void handleStop(Event event) {
    } 
 
    @Override
    public final void onResourceReady(Object obj) {
        switch (this.kind) {
            case 0: {
                // The cast sits outside the try block, so a result that is not a Drawable throws
                // out of the callback.
                Drawable drawableResource = (Drawable) obj;
                try {
                    // One missing value is enough to fall back to default placement, so for
                    // example a saved width without a height is ignored.
                    if (this.sticker.getXPos() == null || sticker.getYPos() == null || sticker.getHeight() == null || sticker.getWidth() == null || sticker.getAngle() == null) {
                        OpacityDrawable mImageStickerView = new OpacityDrawable(drawableResource);
                        // On both paths the sticker's image reference and opacity are copied
                        // before the drawable is added.
                        mImageStickerView.stickerImage = sticker.getImageStickerImage();
                        mImageStickerView.setOpacity(sticker.getOpacity());
                        editor.stickerView.addSticker(mImageStickerView, sticker.getId());
                        return;
                    }
                    OpacityDrawable mImageStickerView = new OpacityDrawable(drawableResource,
                            sticker.getWidth(), sticker.getHeight());
                    mImageStickerView.stickerImage = sticker.getImageStickerImage();
                    mImageStickerView.setOpacity(sticker.getOpacity());
                    // baseScale is a static field, so every sticker placed here reads its current
                    // value; the final false is passed as is.
                    editor.stickerView.addSticker(mImageStickerView, sticker.getId(), sticker.getXPos(), sticker.getYPos(), xPos, yPos, VideoEditorFragment.baseScale, sticker.getAngle(), false);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                Drawable drawableResource = (Drawable) obj;
                try {
                    if (this.sticker.getXPos() == null || sticker.getYPos() == null || sticker.getHeight() == null || sticker.getWidth() == null || sticker.getAngle() == null) {
                        OpacityDrawable mImageStickerView = new OpacityDrawable(drawableResource);
                        mImageStickerView.stickerImage = sticker.getImageStickerImage();
                        mImageStickerView.setOpacity(sticker.getOpacity());
                        editor.stickerView.addSticker(mImageStickerView, sticker.getId());
                        return;
                    }
                    OpacityDrawable mImageStickerView = new OpacityDrawable(drawableResource,
                            sticker.getWidth(), sticker.getHeight());
                    mImageStickerView.stickerImage = sticker.getImageStickerImage();
                    mImageStickerView.setOpacity(sticker.getOpacity());
                    editor.stickerView.addSticker(mImageStickerView, sticker.getId(), sticker.getXPos(), sticker.getYPos(), xPos, yPos, VideoEditorFragment.baseScale, sticker.getAngle(), false);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
