/*
 * Handles the image load started for one frame of a template that is being opened. When the
 * resource arrives, the frame's url, opacity and colour go onto its image view. The resource is
 * turned into a Bitmap and handed to the editor's frame sticker view, together with the saved
 * position, canvas size, angle, scale type and matrix values. Success, a caught exception and a
 * failed load all end in countLoaded. countLoaded raises the editor's cropTarget and closes the
 * progress when it equals cropY, so each started load has to report once for the progress to
 * close. The three constructors differ only in argument order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;

/**
 * Puts the image of a frame of a template that is being loaded into its frame once it arrives,
 * with the frame's saved matrix (values and scale type), as the editor does at once for frames
 * whose image is an asset. Each loaded frame is counted; the progress closes when all are in.
 */
public final class StickerLoadListener implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final FrameImageStickerJson frame;
    public final CustomImageView imageView;
    public final View frameView;
    public final float width;
    public final float height;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int scaleType;
    public final float[] values;

    public StickerLoadListener(StickerEditorFragment editor, FrameImageStickerJson frame, CustomImageView imageView, float width, float height, View frameView, float xPos, float yPos, float canvasWidth, float canvasHeight, double angle, int scaleType, float[] values) {
        this.editor = editor;
        this.frame = frame;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        this.frameView = frameView;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.scaleType = scaleType;
        this.values = values;
    }

    /**
     * The same fields as the first constructor, with imageView placed before frame.
     */
    public StickerLoadListener(StickerEditorFragment editor, CustomImageView imageView, FrameImageStickerJson frame, float width, float height, View frameView, float xPos, float yPos, float canvasWidth, float canvasHeight, double angle, int scaleType, float[] values) {
        this(editor, frame, imageView, width, height, frameView, xPos, yPos, canvasWidth, canvasHeight, angle, scaleType, values);
    }

    /**
     * Here width and height come last; everything is forwarded in the first constructor's order.
     */
    public StickerLoadListener(StickerEditorFragment editor, CustomImageView imageView, FrameImageStickerJson frame, View frameView, float xPos, float yPos, float canvasWidth, float canvasHeight, double angle, int scaleType, float[] values, float width, float height) {
        this(editor, frame, imageView, width, height, frameView, xPos, yPos, canvasWidth, canvasHeight, angle, scaleType, values);
    }

    /** The frame's url, opacity and colour, for frames whose image was not local when the load began. */
    public static void applyFrameSettings(CustomImageView imageView, FrameImageStickerJson frame) {
        imageView.setUrl(frame.getStickerImage());
        imageView.setOpacity(frame.getOpacity());
        String color = frame.getColor();
        // A null or empty colour switches colour change off on both the frame and the view, so no
        // earlier tint stays active.
        frame.setStickerColorChange(color != null && !color.isEmpty());
        imageView.setStickerColorChange(color != null && !color.isEmpty());
        if (color != null && !color.isEmpty()) {
            // Color.parseColor needs the leading '#' form. A malformed value throws
            // IllegalArgumentException, which onResourceReady catches and prints.
            imageView.setColor(Color.parseColor(AppUtils.ensureHashPrefix(color)));
        }
    }

    public static Bitmap toBitmap(Object resource) {
        // Bitmaps and BitmapDrawables are returned without redrawing. Any other resource is cast
        // to Drawable, so a non-Drawable object throws ClassCastException.
        if (resource instanceof Bitmap) {
            return (Bitmap) resource;
        }
        if (resource instanceof BitmapDrawable) {
            return ((BitmapDrawable) resource).getBitmap();
        }
        Drawable drawable = (Drawable) resource;
        // Drawables without an intrinsic size report -1. Math.max keeps createBitmap from getting
        // a size below 1, so an intrinsic size of -1 by 40 gives a 1 by 40 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** One more frame is in; the progress closes when every frame with an image is. */
    public static void countLoaded(StickerEditorFragment editor) {
        editor.cropTarget++;
        // Nothing closes while cropY is still 0. Because the test is equality, only the call that
        // reaches cropY dismisses: with cropY 3, the third call dismisses and a fourth one does
        // nothing.
        if (editor.cropTarget != 0 && editor.cropY != 0 && editor.cropTarget == editor.cropY) {
            editor.dismissProgress();
        }
    }

    @Override
    public void onResourceReady(Object resource) {
        // This early return skips countLoaded, so a missing frame view or a null resource leaves
        // this frame uncounted.
        if (editor.frameStickerView == null || resource == null) {
            return;
        }
        // A failure while applying settings or adding the bitmap is printed, and the frame is
        // still counted afterwards.
        try {
            applyFrameSettings(imageView, frame);
            editor.frameStickerView.addQualityFrameBitmap(frameView, toBitmap(resource), imageView.getImgId(), xPos, yPos, canvasWidth, canvasHeight, StickerEditorFragment.baseScale, angle, scaleType, values, width, height);
            // The quality flag is set only after the bitmap was added without an exception.
            if (frame.isQualitySolutionApply()) {
                imageView.setIsQualitySolutionApply(true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        countLoaded(editor);
    }

    @Override
    public void onLoadFailed(Event event) {
        if (event != null && event.cause != null) {
            event.cause.printStackTrace();
        }
        // A failed load counts like a loaded one, so the progress can still close.
        countLoaded(editor);
    }
}
