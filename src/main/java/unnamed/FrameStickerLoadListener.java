package unnamed;

import android.view.View;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;

/**
 * Puts the image of a template frame that has no saved matrix into its frame once it arrives,
 * placed from the frame's position and angle, as the editor does at once for asset frames; each
 * loaded frame is counted toward closing the progress.
 */
public final class FrameStickerLoadListener implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final CustomImageView imageView;
    public final float width;
    public final float height;
    public final FrameImageStickerJson frame;
    public final View frameView;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;

    public FrameStickerLoadListener(StickerEditorFragment editor, CustomImageView imageView, float width, float height, FrameImageStickerJson frame, View frameView, float xPos, float yPos, float canvasWidth, float canvasHeight, double angle) {
        this.editor = editor;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        this.frame = frame;
        this.frameView = frameView;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
    }

    @Override
    public void onResourceReady(Object resource) {
        if (editor.frameStickerView == null || resource == null) {
            return;
        }
        try {
            StickerLoadListener.applyFrameSettings(imageView, frame);
            editor.frameStickerView.addFrameBitmap(frameView, StickerLoadListener.toBitmap(resource), imageView.getImgId(), xPos, yPos, canvasWidth, canvasHeight, StickerEditorFragment.baseScale, angle, false);
            imageView.setIsQualitySolutionApply(true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        StickerLoadListener.countLoaded(editor);
    }

    @Override
    public void onLoadFailed(Event event) {
        if (event != null && event.cause != null) {
            event.cause.printStackTrace();
        }
        StickerLoadListener.countLoaded(editor);
    }
}
