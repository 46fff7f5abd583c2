/*
 * Receives a loaded drawable in onResourceReady, wraps it in an OpacityDrawable set up from the
 * held StickerJson, and hands it to the editor's stickerView. The placement call depends on the
 * JSON: with x, y, width, height and angle all present the sticker is sized and placed, and
 * otherwise only the drawable and id are passed. Kind 0 then also moves the new layer into saved
 * order and refreshes the editor's layer list. An exception thrown before addSticker, such as from
 * Color.parseColor, is printed and the sticker is left out, and a failed load does nothing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.core.pojo.StickerJson;

/**
 * Builds an OpacityDrawable from a loaded drawable and adds it to the editor's stickerView, taking
 * opacity, visibility, color and geometry from the StickerJson held at construction.
 */
public final  class StickerDrawableCallback5 implements DrawableCallback {

    /**
     * Read on every callback. Its id goes to addSticker and, in kind 0, is compared with the ids
     * already in stickerView to find the layer slot.
     */
    public final StickerJson sticker;

    public final float posX ;

    public final float posY ;

    /**
     * Supplies stickerView, the target of addSticker and swapLayers, and refreshLayerList, which
     * only kind 0 calls.
     */
    public final VideoEditorFragment editor;
    /**
     * Selects the branch in onResourceReady and onLoadFailed; every kind builds and adds the sticker
     * the same way.
     */
    public final int kind;

    /**
     * previewVideo and previewCanvas are kept as posX and posY and passed unchanged to
     * addSticker as the canvas size.
     */
    public  StickerDrawableCallback5(VideoEditorFragment fragment, StickerJson jsonModel, float previewVideo, float previewCanvas, int i) {
        kind=i;
        this.editor = fragment;
        this.sticker = jsonModel;
        this.posX = previewVideo;
        this.posY = previewCanvas;
    }

    @Override
    public void onResourceReady(Object result) {
        // Kinds 1, 2 and any other value run the same code; kind 0 differs only by the layer
        // reorder after adding.
        switch (kind){
            case 0:
                Drawable drawable = (Drawable)result;
                StickerJson sticker = this.sticker;
                int drWidth = drawable.getIntrinsicWidth();
                int drHeight = drawable.getIntrinsicHeight();

                try {
                    Float xPos = sticker.getXPos();
                    boolean valueNotNull;
                    // All five values are needed for the sized constructor and the positioned
                    // addSticker. A single missing one, such as a null angle, falls back to the
                    // plain constructor and the two-argument addSticker.
                    if (xPos != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {
                        valueNotNull = true;
                    } else {
                        valueNotNull = false;
                    }

                    OpacityDrawable stickerDrawable;
                    if (valueNotNull) {

                        stickerDrawable = new OpacityDrawable(drawable, sticker.getWidth(), sticker.getHeight());
                        stickerDrawable.stickerImage = sticker.getStickerImage();
                        stickerDrawable.setOpacity(sticker.getOpacity());
                        stickerDrawable.colorChange = sticker.getStickerColorChange();
                        stickerDrawable.isVisible = sticker.getStickerVisible();
                        // The tint is applied only when colorChange is set and the color string is
                        // non-empty. The string passes through ensureHashPrefix before
                        // Color.parseColor, which throws IllegalArgumentException for an unknown
                        // color; that exception is caught below before the sticker is added.
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable.setStickerColor(i);
                        }

                        // baseScale is read from the static VideoEditorFragment field when this
                        // callback runs, not when the callback was built.
                        this.editor.stickerView.addSticker(stickerDrawable, sticker.getId(), sticker.getXPos(), sticker.getYPos(), this.posX, this.posY, VideoEditorFragment.baseScale, sticker.getAngle(),false);

                    } else {
                        OpacityDrawable stickerDrawable1 = new OpacityDrawable(drawable);
                        stickerDrawable1.stickerImage = sticker.getStickerImage();
                        stickerDrawable1.setOpacity(sticker.getOpacity());
                        stickerDrawable1.colorChange = sticker.getStickerColorChange();
                        stickerDrawable1.isVisible = sticker.getStickerVisible();
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable1.setStickerColor(i);
                        }

                        // Without full geometry only the drawable and id are passed, so
                        // stickerView decides the placement.
                        this.editor.stickerView.addSticker(stickerDrawable1, sticker.getId());


                    }
                    // The saved stickers arrive in any order; each goes before those loaded that
                    // were saved after it (loadStickers numbers them in the saved order).
                    int place = 0;
                    // Example: ids 1 and 4 are already loaded and id 3 is appended at index 2.
                    // Only id 1 is below 3, so place is 1 and swapLayers(2, 1) runs. The new
                    // sticker never counts itself because its id is not below its own.
                    // getStickerCount() - 1 takes the sticker just added to be the last one.
                    for (StickerItem2 item : this.editor.stickerView.getAllSticker()) {
                        place += item.id < sticker.getId() ? 1 : 0;
                    }
                    this.editor.stickerView.swapLayers(this.editor.stickerView.getStickerCount() - 1, place);
                    this.editor.refreshLayerList();

                    // Returning here skips the break, which is reached only after an exception was
                    // caught.
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // No reorder and no refreshLayerList here: the sticker stays wherever addSticker put
            // it.
            case 1:
                drawable = (Drawable)result;
                sticker = this.sticker;

                try {
                    Float xPos = sticker.getXPos();
                    boolean valueNotNull;
                    if (xPos != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {
                        valueNotNull = true;
                    } else {
                        valueNotNull = false;
                    }


                    OpacityDrawable stickerDrawable;
                    if (valueNotNull) {

                        stickerDrawable = new OpacityDrawable(drawable, sticker.getWidth(), sticker.getHeight());
                        stickerDrawable.stickerImage = sticker.getStickerImage();
                        stickerDrawable.setOpacity(sticker.getOpacity());
                        stickerDrawable.colorChange = sticker.getStickerColorChange();
                        stickerDrawable.isVisible = sticker.getStickerVisible();
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable.setStickerColor(i);
                        }

                        this.editor.stickerView.addSticker(stickerDrawable, sticker.getId(), sticker.getXPos(), sticker.getYPos(), this.posX, this.posY, VideoEditorFragment.baseScale, sticker.getAngle(),false);

                    } else {
                        stickerDrawable = new OpacityDrawable(drawable);
                        stickerDrawable.stickerImage = sticker.getStickerImage();
                        stickerDrawable.setOpacity(sticker.getOpacity());
                        stickerDrawable.colorChange = sticker.getStickerColorChange();
                        stickerDrawable.isVisible = sticker.getStickerVisible();
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable.setStickerColor(i);
                        }

                        this.editor.stickerView.addSticker(stickerDrawable, sticker.getId());


                    }

                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Identical to kind 1.
            case 2:
                drawable = (Drawable)result;
                sticker = this.sticker;
                drWidth = drawable.getIntrinsicWidth();
                drHeight = drawable.getIntrinsicHeight();

                try {
                    Float xPos = sticker.getXPos();
                    boolean valueNotNull;
                    if (xPos != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {
                        valueNotNull = true;
                    } else {
                        valueNotNull = false;
                    }

                    OpacityDrawable stickerDrawable;
                    if (valueNotNull) {

                        stickerDrawable = new OpacityDrawable(drawable, sticker.getWidth(), sticker.getHeight());
                        stickerDrawable.stickerImage = sticker.getStickerImage();
                        stickerDrawable.setOpacity(sticker.getOpacity());
                        stickerDrawable.colorChange = sticker.getStickerColorChange();
                        stickerDrawable.isVisible = sticker.getStickerVisible();
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable.setStickerColor(i);
                        }

                        this.editor.stickerView.addSticker(stickerDrawable, sticker.getId(), sticker.getXPos(), sticker.getYPos(), this.posX, this.posY, VideoEditorFragment.baseScale, sticker.getAngle(),false);

                    } else {
                        stickerDrawable = new OpacityDrawable(drawable);
                        stickerDrawable.stickerImage = sticker.getStickerImage();
                        stickerDrawable.setOpacity(sticker.getOpacity());
                        stickerDrawable.colorChange = sticker.getStickerColorChange();
                        stickerDrawable.isVisible = sticker.getStickerVisible();
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable.setStickerColor(i);
                        }

                        this.editor.stickerView.addSticker(stickerDrawable, sticker.getId());


                    }

                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Identical to kind 1.
            default:
                drawable = (Drawable)result;
                sticker = this.sticker;
                drWidth = drawable.getIntrinsicWidth();
                drHeight = drawable.getIntrinsicHeight();

                try {
                    Float xPos = sticker.getXPos();
                    boolean valueNotNull;
                    if (xPos != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {
                        valueNotNull = true;
                    } else {
                        valueNotNull = false;
                    }

                    OpacityDrawable stickerDrawable;
                    if (valueNotNull) {

                        stickerDrawable = new OpacityDrawable(drawable, sticker.getWidth(), sticker.getHeight());
                        stickerDrawable.stickerImage = sticker.getStickerImage();
                        stickerDrawable.setOpacity(sticker.getOpacity());
                        stickerDrawable.colorChange = sticker.getStickerColorChange();
                        stickerDrawable.isVisible = sticker.getStickerVisible();
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable.setStickerColor(i);
                        }

                        this.editor.stickerView.addSticker(stickerDrawable, sticker.getId(), sticker.getXPos(), sticker.getYPos(), this.posX, this.posY, VideoEditorFragment.baseScale, sticker.getAngle(),false);

                    } else {
                        stickerDrawable = new OpacityDrawable(drawable);
                        stickerDrawable.stickerImage = sticker.getStickerImage();
                        stickerDrawable.setOpacity(sticker.getOpacity());
                        stickerDrawable.colorChange = sticker.getStickerColorChange();
                        stickerDrawable.isVisible = sticker.getStickerVisible();
                        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                            String  str =AppUtils.ensureHashPrefix(sticker.getColor());
                            int i = Color.parseColor(AppUtils.
                                    ensureHashPrefix(sticker.getColor()));
                            stickerDrawable.setStickerColor(i);
                        }

                        this.editor.stickerView.addSticker(stickerDrawable, sticker.getId());


                    }

                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
        }
    }

    private final void onLoadCancel(Event event) {
    }

    private final void onLoadEnd(Event event) {
    }

    /**
     * Both branches are empty, so a failed load adds nothing and leaves the editor's stickers
     * unchanged.
     */
    @Override
    public void onLoadFailed(Event event) {
switch (kind){
    case 0:

        break;
    default:
        break;
}
    }

    private final void onLoadError(Event event) {
    }

    private final void onLoadStart(Event event) {
    }


}
