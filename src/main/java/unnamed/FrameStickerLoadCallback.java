/*
 * Applies a loaded sticker bitmap to the sticker editor's image view, and kind picks which editor
 * field keeps the scaled copy: 0 backgroundBitmap3, 1 frameBitmap, 2 borderBitmap, any other value
 * changedFrameBitmap. Each path scales the bitmap to the parent view's current width and height
 * and stores it on the editor. It then swaps the placeholder for the content layout, hides the
 * editor's frame border layout, and copies the sticker's URL, scale type, opacity and optional
 * tint onto the view before closing the tool panel and progress. The default path also drops the
 * sticker's id from the editor's removedIds list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;

import java.util.ArrayList;

public final class FrameStickerLoadCallback implements DrawableCallback {

    /**
     * Supplies the image URL, scale mode, matrix values, opacity and tint that are applied to the
     * view.
     */
    public final FrameImageStickerJson sticker;
    /**
     * Owns the bitmap fields, frameBorderLayout, tool panel and progress that this callback
     * updates.
     */
    public final StickerEditorFragment editor;
    /**
     * The view that receives the image; it is also passed to prepareBitmapForView when the quality
     * option is on.
     */
    public final CustomImageView imageView;
    /**
     * Its width and height set the scaling target and are read when the resource arrives, not when
     * the callback is built.
     */
    public final View parentView;
    /**
     * Stays visible until an image has been applied successfully.
     */
    public final RelativeLayout placeholderLayout;
    public final FrameLayout contentLayout;
    public final int kind;

    public FrameStickerLoadCallback(
            StickerEditorFragment editor,
            FrameImageStickerJson sticker,
            CustomImageView imageView,
            View parentView,
            RelativeLayout placeholderLayout,
            FrameLayout contentLayout,
            int i) {
        this.kind = i;
        this.editor = editor;
        this.sticker = sticker;
        this.imageView = imageView;
        this.parentView = parentView;
        this.placeholderLayout = placeholderLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * A failed load leaves the placeholder, progress and editor fields untouched.
     */
    @Override
    public final void onLoadFailed(Event event) {
    }

    private final void handleError(Event event) {
    }

    private final void handleStart(Event event) {
    }

    private final void handleStop(Event event) {
    }

    private final void handleDone(Event event) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        View view = parentView;
        CustomImageView imageView = this.imageView;
        switch (kind) {
            case 0: {
                // The cast happens before the try block, so a result that is not a Bitmap throws
                // out of the callback.
                Bitmap bitmapResource = (Bitmap) obj;
                try {
                    // The quality flag picks the scaler: prepareBitmapForView also receives the
                    // image view, while scaleBitmapToFit gets only the bitmap and the target size.
                    if (sticker.isQualitySolutionApply()) {
                        editor.backgroundBitmap3 = StickerEditorFragment.prepareBitmapForView(
                                imageView, bitmapResource, (float) view.getWidth(),
                                (float) view.getHeight());

                    } else {
                        // Width and height are passed as floats and are 0 before the parent has
                        // been laid out.
                        editor.backgroundBitmap3 = StickerEditorFragment.scaleBitmapToFit(bitmapResource,
                                (float) view.getWidth(), (float) view.getHeight());

                    }
                    // Views are switched only after scaling succeeds; if scaling throws, the catch
                    // returns and the placeholder stays.
                    view.setVisibility(View.VISIBLE);
                    placeholderLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // The editor's frame border layout is hidden on every successful path,
                    // whatever the kind.
                    editor.frameBorderLayout.setVisibility(View.GONE);

                    imageView.setImageAdded(true);
                    imageView.setUrl(sticker.getStickerImage());
                    // The view gets the value just stored in backgroundBitmap3, not the raw
                    // resource.
                    imageView.setImage(editor.backgroundBitmap3);
                    // Scale codes are 1 FIT_CENTER, 2 CENTER_CROP and 3 MATRIX with the saved
                    // values; any other code keeps the view's current scale type.
                    switch (sticker.getIsScaleType()) {
                        case 1:
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                        case 2:
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            break;
                        case 3:
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            // Matrix.setValues reads nine floats, so shorter saved values throw,
                            // and the catch then ends the update before opacity, tint and progress
                            // are handled.
                            matrix.setValues(sticker.getValues());
                            imageView.setImageMatrix(matrix);
                            break;
                    }

                    imageView.setOpacity(sticker.getOpacity());

                    // The color-change flag is copied even when no color is set; the tint itself
                    // is applied only for a non-empty color string.
                    imageView.setStickerColorChange(sticker.getStickerColorChange());
                    if (sticker.getStickerColorChange()
                            && sticker.getColor() != null
                            && !sticker.getColor().isEmpty()) {
                        ActivityCheck.ensureHashPrefix(sticker.getColor());
                        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException otherwise, which the catch absorbs after the
                        // image is already set.
                        imageView.setColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())));
                        // The same parsed color goes both to the view's own color field and to
                        // StickerView.applyStickerColor.
                        StickerView.applyStickerColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())),
                                imageView);
                    }
                    // These run last, so any exception above leaves the tool panel and progress
                    // indicator showing.
                    editor.hideToolPanel();
                    editor.dismissProgress();
                    return;
                } catch (Exception e) {
                    // The failure is only printed, and the caller gets no signal.
                    e.printStackTrace();
                    return;
                }
            }
            // Same steps as kind 0, but the scaled result goes to frameBitmap.
            case 1: {
                Bitmap bitmapResource = (Bitmap) obj;
                try {
                    if (sticker.isQualitySolutionApply()) {
                        editor.frameBitmap = StickerEditorFragment.prepareBitmapForView(
                                imageView, bitmapResource,
                                (float) view.getWidth(),
                                (float) view.getHeight());
                    } else {
                        editor.frameBitmap = StickerEditorFragment.scaleBitmapToFit(bitmapResource,
                                (float) view.getWidth(),
                                (float) view.getHeight());
                    }

                    // Unlike the other kinds, this path leaves the parent view's visibility as it
                    // was.
                    placeholderLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    editor.frameBorderLayout.setVisibility(View.GONE);
                    imageView.setImageAdded(true);
                    imageView.setUrl(sticker.getStickerImage());
                    // The view shows the copy kept in frameBitmap for this kind.
                    imageView.setImage(editor.frameBitmap);
                    switch (sticker.getIsScaleType()) {
                        case 1:
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                        case 2:
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            break;
                        case 3:
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            matrix.setValues(sticker.getValues());
                            imageView.setImageMatrix(matrix);
                            break;
                    }

                    imageView.setOpacity(sticker.getOpacity());
                    imageView.setStickerColorChange(sticker.getStickerColorChange());
                    if (sticker.getStickerColorChange()
                            && sticker.getColor() != null
                            && !sticker.getColor().isEmpty()) {
                        imageView.setColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())));
                        StickerView.applyStickerColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())),
                                imageView);
                    }
                    editor.hideToolPanel();
                    editor.dismissProgress();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Border variant: the result goes to borderBitmap, and like kind 0 it makes the parent
            // view visible.
            case 2: {
                Bitmap bitmapResource = (Bitmap) obj;
                try {
                    if (sticker.isQualitySolutionApply()) {
                        editor.borderBitmap = StickerEditorFragment.prepareBitmapForView(
                                imageView, bitmapResource,
                                (float) view.getWidth(),
                                (float) view.getHeight());
                    } else {
                        editor.borderBitmap = StickerEditorFragment.scaleBitmapToFit(bitmapResource,
                                (float) view.getWidth(),
                                (float) view.getHeight());
                    }
                    view.setVisibility(View.VISIBLE);
                    placeholderLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    editor.frameBorderLayout.setVisibility(View.GONE);
                    imageView.setImageAdded(true);
                    imageView.setUrl(sticker.getStickerImage());
                    imageView.setImage(editor.borderBitmap);
                    switch (sticker.getIsScaleType()) {
                        case 1:
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                        case 2:
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            break;
                        case 3:
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            matrix.setValues(sticker.getValues());
                            imageView.setImageMatrix(matrix);
                            break;
                    }
                    imageView.setOpacity(sticker.getOpacity());

                    imageView.setStickerColorChange(sticker.getStickerColorChange());
                    if (sticker.getStickerColorChange()
                            && sticker.getColor() != null
                            && !sticker.getColor().isEmpty()) {
                        imageView.setColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())));
                        StickerView.applyStickerColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())),
                                imageView);
                    }
                    editor.hideToolPanel();
                    editor.dismissProgress();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Reached for every kind other than 0, 1 and 2; the result goes to changedFrameBitmap.
            default: {
                Bitmap bitmapResource = (Bitmap) obj;
                try {
                    if (sticker.isQualitySolutionApply()) {
                        editor.changedFrameBitmap = StickerEditorFragment.prepareBitmapForView(
                                imageView, bitmapResource,
                                (float) view.getWidth(),
                                (float) view.getHeight());
                    } else {
                        editor.changedFrameBitmap = StickerEditorFragment.scaleBitmapToFit(bitmapResource,
                                (float) view.getWidth(),
                                (float) view.getHeight());
                    }

                    // Only this path checks for a null scaling result, and returning here leaves
                    // the placeholder, progress and removedIds unchanged.
                    if (editor.changedFrameBitmap == null) {
                        return;
                    }
                    view.setVisibility(View.VISIBLE);
                    placeholderLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    editor.frameBorderLayout.setVisibility(View.GONE);
                    imageView.setImageAdded(true);
                    imageView.setUrl(sticker.getStickerImage());
                    imageView.setImage(editor.changedFrameBitmap);
                    switch (sticker.getIsScaleType()) {
                        case 1:
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                        case 2:
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            break;
                        case 3:
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            matrix.setValues(sticker.getValues());
                            imageView.setImageMatrix(matrix);
                            break;
                    }
                    imageView.setOpacity(sticker.getOpacity());

                    imageView.setStickerColorChange(sticker.getStickerColorChange());
                    if (sticker.getStickerColorChange()
                            && sticker.getColor() != null
                            && !sticker.getColor().isEmpty()) {
                        imageView.setColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())));
                        StickerView.applyStickerColor(
                                Color.parseColor(ActivityCheck.ensureHashPrefix(sticker.getColor())),
                                imageView);
                    }
                    editor.hideToolPanel();
                    editor.dismissProgress();
                } catch (Exception e) {
                    // A failure in the view update returns before the removedIds step, so the id
                    // stays listed.
                    e.printStackTrace();
                    return;
                }
                // Reached only after a successful view update; the list is read from the editor
                // now, not when the callback was built.
                ArrayList removedIds = editor.removedIds;
                if (removedIds == null) {
                    return;
                }
                try {
                    // Removal is tried only on a non-empty list, and its failure is printed
                    // without undoing the view update above.
                    if (removedIds.size() > 0) {
                        removedIds.remove(sticker.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
