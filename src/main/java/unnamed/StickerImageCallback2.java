/*
 * Receives the loaded bitmap for a frame image sticker and sets up the target CustomImageView from
 * the sticker's JSON: scaled bitmap, image URL, scale type, opacity and optional tint. The scaled
 * bitmap is also stored on the host StickerEditorFragment as patternBitmap. On success and on any
 * exception it hides the host's tool panel and progress indicator.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;

public final class StickerImageCallback2 implements DrawableCallback {

    public final StickerEditorFragment host;
    public final FrameImageStickerJson stickerJson;
    public final CustomImageView stickerView;
    public final android.view.View anchorView;

    public StickerImageCallback2(final StickerEditorFragment host, final FrameImageStickerJson frameImageStickerJson, final CustomImageView customImageView, final android.view.View view) {
        this.host = host;
        this.stickerJson = frameImageStickerJson;
        this.stickerView = customImageView;
        this.anchorView = view;
    }

    @Override
    public final void onResourceReady(final Object o) {
        final Bitmap bitmap = (Bitmap) o;
        try {
            // The quality flag picks between two host scalers; both get the anchor view's current
            // width and height as the target size.
            if (this.stickerJson.isQualitySolutionApply()) {
                final float width = this.anchorView.getWidth();
                final float height = this.anchorView.getHeight();
                this.host.patternBitmap = StickerEditorFragment.prepareBitmapForView(this.stickerView, bitmap, width, height);
            } else {
                final float width2 = this.anchorView.getWidth();
                final float height2 = this.anchorView.getHeight();
                this.host.patternBitmap = StickerEditorFragment.scaleBitmapToFit(bitmap, width2, height2);
            }

            this.stickerView.setUrl(this.stickerJson.getStickerImage());
            this.stickerView.setImage(this.host.patternBitmap);

            // Scale type codes 1, 2 and 3 map to FIT_CENTER, CENTER_CROP and MATRIX; any other
            // code leaves the view's scale type as it was.
            switch (this.stickerJson.getIsScaleType()) {
                case 1:
                    this.stickerView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                    break;
                case 2:
                    this.stickerView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                    break;
                case 3:
                    this.stickerView.setScaleType(android.widget.ImageView.ScaleType.MATRIX);
                    final Matrix matrix = new Matrix();
                    // Matrix.setValues reads the first nine floats as a 3x3 matrix and throws if
                    // fewer are given, which the catch below reports.
                    matrix.setValues(this.stickerJson.getValues());
                    this.stickerView.setImageMatrix(matrix);
                    break;
            }

            this.stickerView.setOpacity(this.stickerJson.getOpacity());
            this.stickerView.setStickerColorChange(this.stickerJson.getStickerColorChange());

            // The tint is applied only when color change is enabled and the stored color string is
            // non-empty; Color.parseColor throws on a malformed string.
            if (this.stickerJson.getStickerColorChange() && this.stickerJson.getColor() != null && !this.stickerJson.getColor().isEmpty()) {
                this.stickerView.setColor(Color.parseColor(AppUtils.ensureHashPrefix(this.stickerJson.getColor())));
                final StickerView frameStickerView = this.host.frameStickerView;
                final int parsedColor = Color.parseColor(AppUtils.ensureHashPrefix(this.stickerJson.getColor()));
                StickerView.applyStickerColor(parsedColor, this.stickerView);
            }

            this.host.hideToolPanel();
            this.host.dismissProgress();
            // Removes the loaded sticker's id from the host's removedIds, only when that list
            // exists and has entries.
            if (this.host.removedIds != null) {
                if (this.host.removedIds.size() > 0) {
                    this.host.removedIds.remove(this.stickerJson.getId());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a bad color string, is printed, and the tool panel and
            // progress indicator are still closed.
            e.printStackTrace();
            this.host.hideToolPanel();
            this.host.dismissProgress();
        }
    }

    @Override
    public void onLoadFailed(Event event) {

    }
}
