/*
 * Acts as the DrawableCallback for a sticker image load; onResourceReady must receive a Drawable.
 * Types 0 to 5 first remove any sticker with the same id, so a reload replaces the sticker instead
 * of adding a second copy. Type 6 and every other value only add. All placement values are
 * captured at construction, and the two constructors differ only in whether width and height come
 * before or after the sticker.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.core.pojo.ImageStickerJson;

/**
 * Turns a loaded drawable into an OpacityDrawable with the stored size, position, scale, rotation
 * and opacity, and places it in the host's imageStickerView. type selects the variant.
 */
public final class StickerImageCallback3 implements DrawableCallback {
    /**
     * Values 0 to 5 remove the existing sticker by id before adding; 6 and any other value add
     * without removing.
     */
    public final int type;
    public final VideoEditorFragment host;
    public final ImageStickerJson sticker;
    /**
     * Size given to the OpacityDrawable, together with height.
     */
    public final float width;
    public final float height;
    /**
     * Position passed to addSticker, together with y.
     */
    public final float x;
    public final float y;
    /**
     * Per-axis scale passed to addSticker alongside the shared VideoEditorFragment.baseScale.
     */
    public final float scaleX;
    public final float scaleY;
    public final double rotation;

    public StickerImageCallback3(VideoEditorFragment host, float width, float height, ImageStickerJson sticker, float x, float y, float scaleX, float scaleY, double rotation, int type) {
        this.type = type;
        this.host = host;
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public final void onResourceReady(Object drawable) {
        switch (type) {
            // The cast happens outside the try, so a non-Drawable argument throws
            // ClassCastException to the caller. Inside the try, the sticker with this id is
            // removed first, then a fresh OpacityDrawable takes the stored size, the sticker's
            // image reference and its opacity, and is added with the stored transform. If removal
            // succeeds but the add throws, the error is printed and the sticker stays removed.
            case 0: {
                Drawable loadedDrawable = (Drawable) drawable;
                VideoEditorFragment editorFragmentView = host;
                ImageStickerJson value = sticker;
                try {
                    editorFragmentView.imageStickerView.removeSticker(value.getId());
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    editorFragmentView.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as type 0.
            case 1: {
                Drawable loadedDrawable = (Drawable) drawable;
                VideoEditorFragment editorFragmentView = host;
                ImageStickerJson value = sticker;
                try {
                    editorFragmentView.imageStickerView.removeSticker(value.getId());
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    editorFragmentView.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as type 0.
            case 2: {
                Drawable loadedDrawable = (Drawable) drawable;
                VideoEditorFragment editorFragmentView = host;
                ImageStickerJson value = sticker;
                try {
                    editorFragmentView.imageStickerView.removeSticker(value.getId());
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    editorFragmentView.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as type 0.
            case 3: {
                Drawable loadedDrawable = (Drawable) drawable;
                VideoEditorFragment editorFragmentView = host;
                ImageStickerJson value = sticker;
                try {
                    editorFragmentView.imageStickerView.removeSticker(value.getId());
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    editorFragmentView.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as type 0.
            case 4: {
                Drawable loadedDrawable = (Drawable) drawable;
                VideoEditorFragment editorFragmentView = host;
                ImageStickerJson value = sticker;
                try {
                    editorFragmentView.imageStickerView.removeSticker(value.getId());
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    editorFragmentView.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as type 0.
            case 5: {
                Drawable loadedDrawable = (Drawable) drawable;
                VideoEditorFragment editorFragmentView = host;
                ImageStickerJson value = sticker;
                try {
                    editorFragmentView.imageStickerView.removeSticker(value.getId());
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    editorFragmentView.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Adds without removing first, so an existing sticker with the same id is not dropped
            // beforehand.
            case 6: {
                Drawable loadedDrawable = (Drawable) drawable;
                ImageStickerJson value = sticker;
                try {
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    host.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Any type above 6 or below 0 behaves like type 6.
            default: {
                Drawable loadedDrawable = (Drawable) drawable;
                ImageStickerJson value = sticker;
                try {
                    OpacityDrawable drawableSticker = new OpacityDrawable(loadedDrawable, width, height);
                    drawableSticker.stickerImage = value.getImageStickerImage();
                    drawableSticker.setOpacity(value.getOpacity());
                    host.imageStickerView.addSticker(drawableSticker, value.getId(), x, y, scaleX, scaleY, VideoEditorFragment.baseScale, rotation, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onLoadFailed(Event event) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    /**
     * Takes the sticker before width and height and fills the same fields as the other
     * constructor.
     */
    public StickerImageCallback3(VideoEditorFragment host, ImageStickerJson sticker, float width, float height, float x, float y, float scaleX, float scaleY, double rotation, int type) {
        this.type = type;
        this.host = host;
        this.sticker = sticker;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }
}
