package unnamed;

import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

/**
 * Adds a loaded drawable as an image sticker to the BottomSheetFragment.
 */
public final class StickerDrawableCallback2 implements DrawableCallback {
    public final ImageStickerJson sticker;
    public final BottomSheetFragment editor;
    public final int mode;
    public final float posX, posY;

    public StickerDrawableCallback2(BottomSheetFragment fragment,
                                    ImageStickerJson imageStickerJsons, float posX, float posY, int id) {
        mode = id;
        this.editor = fragment;
        this.sticker = imageStickerJsons;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void onDrawableReady(Object o) {
        // This cast sits outside the try, so a non-Drawable argument throws to the caller.
        Drawable bg = (Drawable) o;
        ImageStickerJson sticker = this.sticker;
        try {
            BottomSheetFragment bottomSheet = editor;
            // The sticker is placed with its stored size, position and angle only when all five
            // values are present. If any one is missing, it is added with default placement.
            if (sticker.getXPos() != null && sticker.getYPos() != null &&
                    sticker.getHeight() != null &&  sticker.getWidth() != null &&
                    sticker.getAngle() != null) {
                ImageSticker btm = new ImageSticker(bg, sticker.getWidth().floatValue(),
                        sticker.getHeight().floatValue());
                btm.stickerImage = sticker.getImageStickerImage();
                btm.setOpacity(sticker.getOpacity());
                bottomSheet.stickerManager.addStickerAt(btm, sticker.getId(),
                        sticker.getXPos(), sticker.getYPos(), posX, posY,
                        BottomSheetFragment.STICKER_SCALE, sticker.getAngle(), false);
            } else {
                ImageSticker btm = new ImageSticker(bg);
                btm.stickerImage = sticker.getImageStickerImage();
                btm.setOpacity(sticker.getOpacity());
                bottomSheet.stickerManager.addSticker(btm, sticker.getId());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadStart(Event event) {
    }

    private void onLoadEnd(Event event) {
    }

    private void onLoadFailed(Event event) {
    }
}
