/*
 * Finishes an asynchronous sticker load for the highlight editor. The loaded Drawable is wrapped
 * in an OpacityDrawable that carries the sticker's image and opacity, then added to the editor's
 * stickerView under the sticker's id. Stickers with saved geometry are restored at their stored
 * position, size and angle, along with posX, posY and the shared baseScale; others are placed by
 * id alone.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

/**
 * Adds a loaded drawable as an icon to the HighLightEditorFragment.
 */
public final class StickerDrawableCallback2 implements DrawableCallback {
    public final ImageStickerJson sticker;
    public final HighLightEditorFragment editor;
    public final int mode;
    public final float posX, posY;

    public StickerDrawableCallback2(HighLightEditorFragment fragment,
                                    ImageStickerJson imageStickerJsons, float posX, float posY, int id) {
        mode = id;
        this.editor = fragment;
        this.sticker = imageStickerJsons;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void onResourceReady(Object o) {
        Drawable bg = (Drawable) o;
        ImageStickerJson sticker = this.sticker;
        try {
            HighLightEditorFragment bottomSheet = editor;
            // All five of x, y, height, width and angle must be set; if any one is null, the
            // sticker takes the default placement.
            if (sticker.getXPos() != null && sticker.getYPos() != null &&
                    sticker.getHeight() != null &&  sticker.getWidth() != null &&
                    sticker.getAngle() != null) {
                OpacityDrawable btm = new OpacityDrawable(bg, sticker.getWidth().floatValue(),
                        sticker.getHeight().floatValue());
                btm.stickerImage = sticker.getImageStickerImage();
                btm.setOpacity(sticker.getOpacity());
                bottomSheet.stickerView.addSticker(btm, sticker.getId(),
                        sticker.getXPos(), sticker.getYPos(), posX, posY,
                        StickerEditorFragment.baseScale, sticker.getAngle(), false);
            } else {
                OpacityDrawable btm = new OpacityDrawable(bg);
                btm.stickerImage = sticker.getImageStickerImage();
                btm.setOpacity(sticker.getOpacity());
                bottomSheet.stickerView.addSticker(btm, sticker.getId());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadFailed(Event event) {
    }

    private void onLoadEnd(Event event) {
    }

    private void onLoadStart(Event event) {
    }
}
