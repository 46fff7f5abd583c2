/*
 * Receives a loaded sticker drawable for the video editor and places it on the fragment's
 * imageStickerView. Each load wraps the drawable in an OpacityDrawable at the stored scale and
 * takes the next id from the fragment's applyCurrentVideoSticker counter. That id is written back
 * into the matching entry of the fragment's current JSON. It then chooses addStickerAtPosition or
 * addSticker from the fresh-install flag, whether the saved matrix is blank and whether the
 * sticker was re-edited. Both kind values run the same steps, and a failed load leaves the editor
 * unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

import java.util.ArrayList;

public final class StickerDrawableCallback implements DrawableCallback {
    public final int kind;
    public final VideoEditorFragment fragment;
    public final ImageStickerJson imageStickerJson;
    /**
     * left, top, stickerWidth, stickerHeight and sin are passed unchanged to the sticker view
     * along with VideoEditorFragment.baseScale.
     */
    public final float left;
    /**
     * Must hold the same stickers in the same order as the fragment's current JSON, since the
     * index of imageStickerJson here picks the JSON entry that receives the new id.
     */
    public final ArrayList loadedImageStickers;
    public final float scaleHeight;
    public final double sin;
    public final float top;
    public final float scaleWidth;
    public final float stickerWidth;
    public final float stickerHeight;

    /**
     * scaleWidth and scaleHeight go to the OpacityDrawable; kind is stored but leads to identical
     * handling in onResourceReady.
     */
    public StickerDrawableCallback(VideoEditorFragment videoEditorFragment, float scaleWidth, float scaleHeight, ArrayList loadedImageStickers, ImageStickerJson imageStickerJson, float left, float top, float stickerWidth, float stickerHeight, double sin, int kind) {
        this.kind = kind;
        this.fragment = videoEditorFragment;
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        this.loadedImageStickers = loadedImageStickers;
        this.imageStickerJson = imageStickerJson;
        this.left = left;
        this.top = top;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.sin = sin;
    }

    private final void onAttachSticker(Event event) {
    }

    private final void onDetachSticker(Event event) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        switch (this.kind) {
            case 0: {
                Drawable drawable = (Drawable) obj;
                ImageStickerJson imageStickerJson = this.imageStickerJson;
                VideoEditorFragment videoEditorFragment = this.fragment;
                try {
                    OpacityDrawable drawableSticker = new OpacityDrawable(drawable, this.scaleWidth, this.scaleHeight);
                    // The counter is raised before use: a counter at 3 gives this sticker id 4 and
                    // leaves 4 for the next load. If imageStickerJson is not in
                    // loadedImageStickers, indexOf gives -1 and get throws. The catch then prints
                    // the exception and the sticker is not placed, though the counter has already
                    // moved.
                    videoEditorFragment.applyCurrentVideoSticker++;
                    ((ImageStickerJson) videoEditorFragment.currentJson.getImageStickerJson().get(this.loadedImageStickers.indexOf(imageStickerJson))).setId(videoEditorFragment.applyCurrentVideoSticker);
                    drawableSticker.stickerImage = imageStickerJson.getImageStickerImage();
                    drawableSticker.setOpacity(imageStickerJson.getOpacity());
                    // Placement rule: when getFreshAppInstall() returns 1, a blank matrix uses
                    // addStickerAtPosition and any other matrix uses addSticker. In other
                    // sessions, a blank matrix uses addSticker only when re-edited and
                    // addStickerAtPosition when not, and a non-blank matrix uses addSticker. For
                    // example, not fresh, blank and not re-edited leads to addStickerAtPosition.
                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                        if (VideoEditorFragment.isBlankMatrix(imageStickerJson.getValues())) {
                            videoEditorFragment.imageStickerView.addStickerAtPosition(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        } else {
                            videoEditorFragment.imageStickerView.addSticker(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        }
                    }
                    if (VideoEditorFragment.isBlankMatrix(imageStickerJson.getValues())) {
                        if (imageStickerJson.getReEdited()) {
                            videoEditorFragment.imageStickerView.addSticker(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        } else {
                            videoEditorFragment.imageStickerView.addStickerAtPosition(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        }
                    }
                    videoEditorFragment.imageStickerView.addSticker(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Runs the same steps as kind 0.
            default: {
                Drawable drawable = (Drawable) obj;
                ImageStickerJson imageStickerJson = this.imageStickerJson;
                VideoEditorFragment videoEditorFragment = this.fragment;
                try {
                    OpacityDrawable drawableSticker = new OpacityDrawable(drawable, this.scaleWidth, this.scaleHeight);
                    videoEditorFragment.applyCurrentVideoSticker++;
                    ((ImageStickerJson) videoEditorFragment.currentJson.getImageStickerJson().get(this.loadedImageStickers.indexOf(imageStickerJson))).setId(videoEditorFragment.applyCurrentVideoSticker);
                    drawableSticker.stickerImage = imageStickerJson.getImageStickerImage();
                    drawableSticker.setOpacity(imageStickerJson.getOpacity());
                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                        if (VideoEditorFragment.isBlankMatrix(imageStickerJson.getValues())) {
                            videoEditorFragment.imageStickerView.addStickerAtPosition(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        } else {
                            videoEditorFragment.imageStickerView.addSticker(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        }
                    }
                    if (VideoEditorFragment.isBlankMatrix(imageStickerJson.getValues())) {
                        if (imageStickerJson.getReEdited()) {
                            videoEditorFragment.imageStickerView.addSticker(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        } else {
                            videoEditorFragment.imageStickerView.addStickerAtPosition(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                            return;
                        }
                    }
                    videoEditorFragment.imageStickerView.addSticker(drawableSticker, videoEditorFragment.applyCurrentVideoSticker, this.left, this.top, this.stickerWidth, this.stickerHeight, VideoEditorFragment.baseScale, this.sin, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void onLoadFailed(Event event) {
        int kind = this.kind;
    }
}
