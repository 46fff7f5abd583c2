/*
 * Delivers a loaded image into StickerEditorFragment's sticker view, using geometry captured when
 * the callback was built. onResourceReady casts the result to a Drawable and wraps it in an
 * OpacityDrawable sized by width and height. It then copies the sticker's image, opacity,
 * color-change, brand-logo and visibility settings, optionally applies a color, and adds the
 * drawable with the stored offsets, scales and rotation plus the shared
 * StickerEditorFragment.baseScale. Each branch catches its own failures, so nothing after the cast
 * throws out of onResourceReady.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.core.pojo.StickerJson;

/**
 * Turns a loaded Drawable into an OpacityDrawable and puts it in the editor's sticker view. `type`
 * picks the variant. Each case first removes any sticker with this id, so a reload replaces it
 * instead of adding a second copy. Cases 2 and 3 call placeSticker; the others call addSticker.
 */
public final class StickerDrawableCallback3 implements DrawableCallback {
    /**
     * Fixed at construction. Values 2 and 3 route to addStickerAtPosition; every other value,
     * including negatives and numbers above 6, routes to addSticker.
     */
    public final int type;
    public final StickerEditorFragment editor;
    /**
     * Width and height go only to the OpacityDrawable constructor, never to the sticker view.
     */
    public final float width;
    public final float height;
    public final StickerJson sticker;
    /**
     * Offsets, scales and rotation are passed unchanged, in this order, to the sticker view's add
     * call.
     */
    public final float offsetX;
    public final float offsetY;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;

    private final void onLoadAbort(Event event) {
    }

    private final void onLoadCancel(Event event) {
    }

    private final void onLoadComplete(Event event) {
    }

    private final void onLoadPause(Event event) {
    }

    private final void onLoadProgress(Event event) {
    }

    private final void onLoadResume(Event event) {
    }

    private final void onLoadRetry(Event event) {
    }

    private final void onLoadStart(Event event) {
    }

    /**
     * Takes width and height before the sticker, while the overload below takes the sticker first.
     * Both store the same fields, so the order only decides which signature a caller matches.
     */
    public StickerDrawableCallback3(StickerEditorFragment editor, float width, float height, StickerJson sticker, float offsetX, float offsetY, float scaleX, float scaleY, double rotation, int type) {
        this.type = type;
        this.editor = editor;
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    /**
     * Sticker-first overload that assigns the same ten fields.
     */
    public StickerDrawableCallback3(StickerEditorFragment editor, StickerJson sticker, float width, float height, float offsetX, float offsetY, float scaleX, float scaleY, double rotation, int type) {
        this.type = type;
        this.editor = editor;
        this.sticker = sticker;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public final void onResourceReady(Object obj) {
        switch (this.type) {
            case 0: {
                // The cast sits outside the try, so a result that is not a Drawable throws
                // ClassCastException out of this method instead of being printed.
                Drawable drawable = (Drawable) obj;
                StickerEditorFragment editor = this.editor;
                StickerJson sticker = this.sticker;
                try {
                    // Removal comes before every step that can fail. If building or coloring
                    // throws, the old sticker is already gone and no replacement is added.
                    editor.stickerView.removeSticker(sticker.getId());
                    // A fresh OpacityDrawable is built on each callback, so settings from a
                    // previously placed drawable do not carry over.
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    // Opacity goes through the setter, while the remaining flags are written
                    // straight to fields.
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    // A color is applied only when color change is on and the color string is
                    // non-null and non-empty. For example, with color change on but an empty
                    // color, setStickerColor is skipped. Color.parseColor accepts #RRGGBB or
                    // #AARRGGBB after AppUtils.ensureHashPrefix and throws
                    // IllegalArgumentException for anything else, which the catch below absorbs.
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    // baseScale is a static field of StickerEditorFragment, so every sticker added
                    // here uses whatever value it holds when the image arrives. The last argument
                    // is false in every branch of this class.
                    editor.stickerView.addSticker(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same steps and addSticker call as case 0.
            case 1: {
                Drawable drawable = (Drawable) obj;
                StickerEditorFragment editor = this.editor;
                StickerJson sticker = this.sticker;
                try {
                    editor.stickerView.removeSticker(sticker.getId());
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    editor.stickerView.addSticker(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Builds the drawable exactly as case 0 does.
            case 2: {
                Drawable drawable = (Drawable) obj;
                StickerEditorFragment editor = this.editor;
                StickerJson sticker = this.sticker;
                try {
                    editor.stickerView.removeSticker(sticker.getId());
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    // Receives the same id, offsets, scales, baseScale, rotation and false flag
                    // that addSticker gets elsewhere, so the branches differ only in which
                    // sticker-view method places the drawable.
                    editor.stickerView.addStickerAtPosition(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Builds and places the sticker the same way case 2 does, through
            // addStickerAtPosition.
            case 3: {
                Drawable drawable = (Drawable) obj;
                StickerEditorFragment editor = this.editor;
                StickerJson sticker = this.sticker;
                try {
                    editor.stickerView.removeSticker(sticker.getId());
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    sticker.toString();
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    editor.stickerView.addStickerAtPosition(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same steps and addSticker call as case 0.
            case 4: {
                Drawable drawable = (Drawable) obj;
                StickerEditorFragment editor = this.editor;
                StickerJson sticker = this.sticker;
                try {
                    editor.stickerView.removeSticker(sticker.getId());
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    editor.stickerView.addSticker(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Identical to case 4.
            case 5: {
                Drawable drawable = (Drawable) obj;
                StickerEditorFragment editor = this.editor;
                StickerJson sticker = this.sticker;
                try {
                    editor.stickerView.removeSticker(sticker.getId());
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    editor.stickerView.addSticker(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Reads the editor through the final field each time instead of through a local copy.
            // That is the same instance, so the effect matches case 0.
            case 6: {
                Drawable drawable = (Drawable) obj;
                StickerJson sticker = this.sticker;
                try {
                    this.editor.stickerView.removeSticker(sticker.getId());
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    this.editor.stickerView.addSticker(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Reached for any type outside 0 to 6, and behaves like case 6.
            default: {
                Drawable drawable = (Drawable) obj;
                StickerJson sticker = this.sticker;
                try {
                    this.editor.stickerView.removeSticker(sticker.getId());
                    OpacityDrawable stickerDrawable = new OpacityDrawable(drawable, width, height);
                    stickerDrawable.stickerImage = sticker.getStickerImage();
                    stickerDrawable.setOpacity(sticker.getOpacity());
                    stickerDrawable.colorChange = sticker.getStickerColorChange();
                    stickerDrawable.brandLogo = sticker.getIsBrandLogo();
                    stickerDrawable.isVisible = sticker.getStickerVisible();
                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.ensureHashPrefix(sticker.getColor());
                        stickerDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
                    }
                    this.editor.stickerView.addSticker(stickerDrawable, sticker.getId(), this.offsetX, offsetY, scaleX, scaleY, StickerEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void onLoadFailed(Event event) {
        int type = this.type;
    }
}
