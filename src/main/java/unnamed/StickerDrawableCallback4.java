/*
 * Receives the result of a sticker image load and places the sticker in the host
 * StickerEditorFragment's sticker view. On success it wraps the drawable in an OpacityDrawable of
 * the stored width and height and increments the host's stickerIdCounter. It then writes the new
 * id into the matching StickerJson of the host's currentJson and copies image, opacity, visibility
 * and color onto the drawable. Finally it adds the drawable at the stored left, top, right and
 * bottom, with the class-wide baseScale and the stored rotation. kind 0 tolerates a null
 * currentJson or sticker list; other kinds do not. Every failure is printed and dropped.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.core.pojo.JsonListObj;
import com.core.pojo.StickerJson;

import java.util.ArrayList;

public final class StickerDrawableCallback4 implements DrawableCallback {
    public final int kind;
    public final StickerEditorFragment host;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final double rotation;
    public final float width;
    public final float height;
    /**
     * The sticker's index in this list is used to pick the entry in currentJson's sticker list, so
     * the two lists are read as parallel, in the same order.
     */
    public final ArrayList stickers;
    public final StickerJson sticker;

    /**
     * Arguments arrive as width, height, list, sticker, then left, top, right, bottom, rotation
     * and kind; this differs from the field order.
     */
    public StickerDrawableCallback4(StickerEditorFragment stickerEditorFragment, float f, float f2, ArrayList arrayList, StickerJson stickerJson, float f3, float f4, float f5, float f6, double d, int i) {
        this.kind = i;
        this.host = stickerEditorFragment;
        this.width = f;
        this.height = f2;
        this.stickers = arrayList;
        this.sticker = stickerJson;
        this.left = f3;
        this.top = f4;
        this.right = f5;
        this.bottom = f6;
        this.rotation = d;
    }

    private final void onBegin(Event event) {
    }

    private final void onEnd(Event event) {
    }

    @Override
    public final void onLoadFailed(Event event) {
        // A failed load is ignored for every kind, so no sticker is added and the id counter is
        // unchanged.
        int kind = this.kind;
    }

    @Override
    public final void onResourceReady(Object obj) {
        OpacityDrawable opacityDrawable;
        // kind 0 takes the guarded path, and every other value takes the default path.
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                StickerEditorFragment stickerEditorFragment = this.host;
                try {
                    opacityDrawable = new OpacityDrawable(drawable, this.width, this.height);
                    // The counter is bumped before the id is written, so the sticker gets the new
                    // value. For example, a counter at 4 gives id 5, and that same 5 is passed to
                    // addSticker. If a later step throws, the id is still used up.
                    stickerEditorFragment.stickerIdCounter++;
                    JsonListObj jsonListObj = stickerEditorFragment.currentJson;
                    StickerJson stickerJson = this.sticker;
                    // In kind 0, a null currentJson or sticker list skips id, opacity, visibility,
                    // color-change flag and color. The sticker is still added without them.
                    if (jsonListObj != null && jsonListObj.getStickerJson() != null) {
                        ((StickerJson) stickerEditorFragment.currentJson.getStickerJson().get(this.stickers.indexOf(stickerJson))).setId(stickerEditorFragment.stickerIdCounter);
                        opacityDrawable.stickerImage = stickerJson.getStickerImage();
                        opacityDrawable.setOpacity(stickerJson.getOpacity());
                        // The model's color-change flag is true only for a non-null, non-empty
                        // color string, while the drawable's colorChange flag is set to true
                        // either way.
                        stickerJson.setStickerColorChange(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                        opacityDrawable.colorChange = true;
                        opacityDrawable.isVisible = stickerJson.getStickerVisible();
                        if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                            stickerJson.getColor();
                            // The color string goes through AppUtils.ensureHashPrefix and is then
                            // parsed. A string Color.parseColor cannot read throws
                            // IllegalArgumentException, which the catch below drops.
                            opacityDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(stickerJson.getColor())));
                        }
                    }
                    // Every addSticker call below passes the same arguments. The branches on
                    // getFreshAppInstall, an empty matrix and getReEdited therefore do not change
                    // where or how the sticker is placed.
                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                        // Only this path checks stickerView for null. When getFreshAppInstall
                        // returns 1 and the view is null, kind 0 returns without adding the
                        // sticker.
                        if (stickerEditorFragment.stickerView != null) {
                            if (StickerEditorFragment.isEmptyMatrix(stickerJson.getValues())) {
                                stickerEditorFragment.stickerView.addSticker(opacityDrawable, stickerEditorFragment.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                                return;
                            }
                            stickerEditorFragment.stickerView.addSticker(opacityDrawable, stickerEditorFragment.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                            return;
                        }
                        return;
                    } else if (StickerEditorFragment.isEmptyMatrix(stickerJson.getValues())) {
                        if (stickerJson.getReEdited()) {
                            stickerEditorFragment.stickerView.addSticker(opacityDrawable, stickerEditorFragment.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                            return;
                        } else {
                            stickerEditorFragment.stickerView.addSticker(opacityDrawable, stickerEditorFragment.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                            return;
                        }
                    } else {
                        stickerEditorFragment.stickerView.addSticker(opacityDrawable, stickerEditorFragment.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                        return;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            // Covers kind 1 and any other value. Unlike kind 0, this path reads currentJson and
            // its sticker list without null checks.
            default:
                Drawable drawable2 = (Drawable) obj;
                StickerEditorFragment stickerEditorFragment2 = this.host;
                StickerJson stickerJson2 = this.sticker;
                try {
                    opacityDrawable = new OpacityDrawable(drawable2, this.width, this.height);
                    // If sticker is not in stickers, indexOf returns -1 and get(-1) throws. The
                    // catch below handles it, after the counter has already advanced.
                    stickerEditorFragment2.stickerIdCounter++;
                    ((StickerJson) stickerEditorFragment2.currentJson.getStickerJson().get(this.stickers.indexOf(stickerJson2))).setId(stickerEditorFragment2.stickerIdCounter);
                    opacityDrawable.stickerImage = stickerJson2.getStickerImage();
                    opacityDrawable.setOpacity(stickerJson2.getOpacity());
                    stickerJson2.setStickerColorChange(stickerJson2.getColor() != null && !stickerJson2.getColor().isEmpty());
                    opacityDrawable.colorChange = true;
                    opacityDrawable.isVisible = stickerJson2.getStickerVisible();
                    if (stickerJson2.getColor() != null && !stickerJson2.getColor().isEmpty()) {
                        stickerJson2.getColor();
                        opacityDrawable.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(stickerJson2.getColor())));
                    }
                    // Unlike kind 0, this path does not check stickerView for null when
                    // getFreshAppInstall returns 1.
                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                        if (StickerEditorFragment.isEmptyMatrix(stickerJson2.getValues())) {
                            stickerEditorFragment2.stickerView.addSticker(opacityDrawable, stickerEditorFragment2.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                            return;
                        } else {
                            stickerEditorFragment2.stickerView.addSticker(opacityDrawable, stickerEditorFragment2.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                            return;
                        }
                    } else if (StickerEditorFragment.isEmptyMatrix(stickerJson2.getValues())) {
                        if (stickerJson2.getReEdited()) {
                            stickerEditorFragment2.stickerView.addSticker(opacityDrawable, stickerEditorFragment2.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                            return;
                        } else {
                            stickerEditorFragment2.stickerView.addSticker(opacityDrawable, stickerEditorFragment2.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                            return;
                        }
                    } else {
                        stickerEditorFragment2.stickerView.addSticker(opacityDrawable, stickerEditorFragment2.stickerIdCounter, this.left, this.top, this.right, this.bottom, StickerEditorFragment.baseScale, this.rotation, false);
                        return;
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
        }
    }
}
