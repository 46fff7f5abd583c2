/*
 * Runs one deferred action on a StickerEditorFragment, chosen by an integer code fixed at
 * construction, so a single Runnable type can be posted for many editor tasks. Codes 3 and 5
 * capture the design: they clear selections and the tool panel, draw cardView into a new bitmap
 * scaled from the view's on-screen size to the design's size, hand the bitmap to a BitmapSaveTask
 * and then restore the views they changed. Both capture paths restore those views in their catch
 * blocks as well, so a failed draw does not leave the editor in its capture state. The other codes
 * forward to single fragment methods or set a flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.core.pojo.JsonListObj;
import com.onestory.storymaker.R;

public final class ViewCaptureTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 6 have their own cases and any other value shows the
     * lock-position tooltip.
     */
    public final int action;
    /**
     * Fragment whose fields and methods every branch reads or changes; run copies it into a local
     * once.
     */
    public final StickerEditorFragment target;

    public ViewCaptureTask(StickerEditorFragment stickerEditorFragment, int i) {
        this.action = i;
        this.target = stickerEditorFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StickerEditorFragment stickerEditorFragment = this.target;
        switch (this.action) {
            case 0:
                // Code 0 opens the share screen with the fragment's pending title and current
                // text, read when run executes rather than when the task was built.
                StickerEditorFragment.openShareImage(stickerEditorFragment, stickerEditorFragment.pendingTitle, stickerEditorFragment.currentText);
                return;
            case 1:
                // Codes 1 and 2 do the same thing: both refresh the undo and redo buttons.
                stickerEditorFragment.updateUndoRedoButtons();
                return;
            case 2:
                stickerEditorFragment.updateUndoRedoButtons();
                return;
            case 3:
                // Clears the tool panel and the image, sticker and text selections before the draw
                // below; the frame sticker view's selection is not reset here, unlike code 5.
                stickerEditorFragment.setSoftwareLayer(false);
                stickerEditorFragment.hideToolPanel();
                stickerEditorFragment.imageStickerView.resetSelection(true);
                stickerEditorFragment.stickerView.resetSelection(true);
                stickerEditorFragment.textStickerView.resetSelection(true);
                if (stickerEditorFragment.watermarkButton != null) {
                    stickerEditorFragment.watermarkButton.setVisibility(View.GONE);
                }
                // The watermark layout is shown unless the session reports the ad-free purchase,
                // and hidden otherwise; the watermark button is hidden in both cases.
                if (!SessionManager.getInstance().isPurchasedAdFree()) {
                    String apiValue = ApiConstants.value;
                    View bottomView = stickerEditorFragment.watermarkScreenshotLayout;
                    if (bottomView != null) {
                        bottomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view = stickerEditorFragment.watermarkScreenshotLayout;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                // An imageWidth of -1 means no width is set; otherwise the frame stickers are
                // refreshed at that width and the selected image view is cleared before empty
                // frames are hidden.
                if (stickerEditorFragment.imageWidth != -1) {
                    stickerEditorFragment.refreshFrameStickers(stickerEditorFragment.imageWidth);
                    stickerEditorFragment.selectedImageView = null;
                }
                stickerEditorFragment.hideEmptyFrames();
                try {
                    View view2 = stickerEditorFragment.cardView;
                    if (view2 != null) {
                        view2.setDrawingCacheEnabled(true);
                        stickerEditorFragment.cardView.buildDrawingCache(true);
                        // Drawing happens only when the drawing cache was built and has not been
                        // recycled; otherwise nothing is captured and no save task starts.
                        if (stickerEditorFragment.cardView.getDrawingCache() != null && !stickerEditorFragment.cardView.getDrawingCache().isRecycled()) {
                            View view3 = stickerEditorFragment.cardView;
                            Canvas canvas = new Canvas();
                            // The bitmap has the design's size rather than the view's, so the
                            // canvas is scaled by design size over view size: a 1080-wide design
                            // shown in a 540-pixel view gives a factor of 2.0, and the view's draw
                            // fills the whole bitmap.
                            stickerEditorFragment.originalBitmap2 = Bitmap.createBitmap((int) stickerEditorFragment.designJson.getWidth(), (int) stickerEditorFragment.designJson.getHeight(), Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(stickerEditorFragment.originalBitmap2);
                            canvas.scale((stickerEditorFragment.designJson.getWidth() / view3.getWidth()) * 1.0f, (stickerEditorFragment.designJson.getHeight() / view3.getHeight()) * 1.0f);
                            view3.draw(canvas);
                            // Save task mode 1 receives this capture and is kept in loadTask; the
                            // drawing cache is released only after the bitmap has been drawn.
                            BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(stickerEditorFragment, 1);
                            stickerEditorFragment.loadTask = bitmapSaveTask;
                            bitmapSaveTask.execute(stickerEditorFragment.originalBitmap2);
                            stickerEditorFragment.cardView.destroyDrawingCache();
                            ImageView imageView = stickerEditorFragment.bgTransparentImage;
                            if (imageView != null) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                            stickerEditorFragment.setSoftwareLayer(true);
                        }
                    }
                    return;
                } catch (Throwable th) {
                    stickerEditorFragment.setSoftwareLayer(true);
                    ImageView imageView2 = stickerEditorFragment.bgTransparentImage;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    th.printStackTrace();
                    return;
                }
            case 4:
                // Code 4 applies the fragment's pending item.
                stickerEditorFragment.applyPendingItem();
                return;
            case 5:
                try {
                    // With blendMode 1 and a fully transparent background colour "#00000000", the
                    // background view is painted white for the capture and set back to transparent
                    // (0) after the save task starts, or in the catch block.
                    stickerEditorFragment.setSoftwareLayer(false);
                    if (stickerEditorFragment.blendMode == 1 && stickerEditorFragment.currentJson != null && stickerEditorFragment.currentJson.getBackgroundJson() != null && stickerEditorFragment.currentJson.getBackgroundJson().getBackgroundColor() != null && stickerEditorFragment.currentJson.getBackgroundJson().getBackgroundColor().equals("#00000000") && stickerEditorFragment.backgroundImageView2 != null) {
                        stickerEditorFragment.backgroundImageView2.setBackgroundColor(stickerEditorFragment.getResources().getColor(R.color.white));
                    }
                    stickerEditorFragment.hideToolPanel();
                    stickerEditorFragment.imageStickerView.resetSelection(true);
                    stickerEditorFragment.stickerView.resetSelection(true);
                    stickerEditorFragment.textStickerView.resetSelection(true);
                    // Unlike code 3, the frame sticker view's selection is also reset here.
                    stickerEditorFragment.frameStickerView.resetSelection(true);
                    View view4 = stickerEditorFragment.cardView;
                    if (view4 != null) {
                        view4.setDrawingCacheEnabled(true);
                        stickerEditorFragment.cardView.buildDrawingCache(true);
                        if (stickerEditorFragment.cardView.getDrawingCache() != null && !stickerEditorFragment.cardView.getDrawingCache().isRecycled()) {
                            View view5 = stickerEditorFragment.cardView;
                            Canvas canvas2 = new Canvas();
                            // Output size is the design size times exportMode, and the scale is
                            // multiplied by it too: with a 1080x1920 design, a 540-wide view and
                            // exportMode 2, the bitmap is 2160x3840 and the horizontal scale is
                            // 2.0 × 2 = 4.0.
                            stickerEditorFragment.originalBitmap = Bitmap.createBitmap((((int) stickerEditorFragment.designJson.getWidth()) * stickerEditorFragment.exportMode), (((int) stickerEditorFragment.designJson.getHeight()) * stickerEditorFragment.exportMode), Bitmap.Config.ARGB_8888);
                            canvas2.setBitmap(stickerEditorFragment.originalBitmap);
                            canvas2.scale((stickerEditorFragment.designJson.getWidth() / view5.getWidth()) * ((float) stickerEditorFragment.exportMode), (stickerEditorFragment.designJson.getHeight() / view5.getHeight()) * ((float) stickerEditorFragment.exportMode));
                            view5.draw(canvas2);
                            // With auto-save off, a second capture goes into bitmapBackground
                            // after the watermark layout and button are hidden, so the save task
                            // gets one bitmap drawn with them as they were and one drawn without
                            // them.
                            if (!stickerEditorFragment.autoSaveEnabled) {
                                if (stickerEditorFragment.watermarkScreenshotLayout != null) {
                                    stickerEditorFragment.watermarkScreenshotLayout.setVisibility(View.GONE);
                                }
                                if (stickerEditorFragment.watermarkButton != null) {
                                    stickerEditorFragment.watermarkButton.setVisibility(View.GONE);
                                }
                                View view6 = stickerEditorFragment.cardView;
                                Canvas canvas3 = new Canvas();
                                stickerEditorFragment.bitmapBackground = Bitmap.createBitmap((((int) stickerEditorFragment.designJson.getWidth()) * stickerEditorFragment.exportMode), (((int) stickerEditorFragment.designJson.getHeight()) * stickerEditorFragment.exportMode), Bitmap.Config.ARGB_8888);
                                canvas3.setBitmap(stickerEditorFragment.bitmapBackground);
                                canvas3.scale((stickerEditorFragment.designJson.getWidth() / view6.getWidth()) * ((float) stickerEditorFragment.exportMode), (stickerEditorFragment.designJson.getHeight() / view6.getHeight()) * ((float) stickerEditorFragment.exportMode));
                                view6.draw(canvas3);
                            }
                            stickerEditorFragment.setSoftwareLayer(true);
                            stickerEditorFragment.designJson.getHeight();
                            stickerEditorFragment.designJson.getWidth();
                            view5.getHeight();
                            view5.getWidth();
                            stickerEditorFragment.originalBitmap.getHeight();
                            stickerEditorFragment.originalBitmap.getWidth();
                            // exportMode 1 shows the please-wait message and any other mode shows
                            // the save-image message; the progress bar is not hidden in this
                            // method.
                            if (stickerEditorFragment.exportMode == 1) {
                                stickerEditorFragment.getString(R.string.please_wait);
                                stickerEditorFragment.showDefaultProgressBarWithoutHide(stickerEditorFragment.getString(R.string.please_wait));
                            } else {
                                stickerEditorFragment.getString(R.string.save_image_msg);
                                stickerEditorFragment.showDefaultProgressBarWithoutHide(stickerEditorFragment.getString(R.string.save_image_msg));
                            }
                            // Save task mode 0 is stored in opacityPanelLeft and gets both
                            // bitmaps, or the first bitmap plus null when auto-save is on.
                            BitmapSaveTask bitmapSaveTask2 = new BitmapSaveTask(stickerEditorFragment, 0);
                            stickerEditorFragment.opacityPanelLeft = bitmapSaveTask2;
                            if (!stickerEditorFragment.autoSaveEnabled) {
                                bitmapSaveTask2.execute(stickerEditorFragment.originalBitmap, stickerEditorFragment.bitmapBackground);
                            } else {
                                bitmapSaveTask2.execute(stickerEditorFragment.originalBitmap, null);
                            }
                            if (stickerEditorFragment.blendMode == 1 && stickerEditorFragment.currentJson != null && stickerEditorFragment.currentJson.getBackgroundJson() != null && stickerEditorFragment.currentJson.getBackgroundJson().getBackgroundColor() != null && stickerEditorFragment.currentJson.getBackgroundJson().getBackgroundColor().equals("#00000000") && stickerEditorFragment.backgroundImageView2 != null) {
                                stickerEditorFragment.backgroundImageView2.setBackgroundColor(0);
                            }
                            // Once the save has started, the drawing cache is released, ad
                            // visibility is refreshed and the transparent background image is
                            // shown again.
                            stickerEditorFragment.cardView.destroyDrawingCache();
                            stickerEditorFragment.updateAdVisibility();
                            ImageView imageView3 = stickerEditorFragment.bgTransparentImage;
                            if (imageView3 != null) {
                                imageView3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    return;
                } catch (Throwable th2) {
                    // On failure the transparent background colour, the background image, the
                    // software layer and ad visibility are restored as on success, and the error
                    // is logged.
                    if (stickerEditorFragment.blendMode == 1 && stickerEditorFragment.currentJson != null && stickerEditorFragment.currentJson.getBackgroundJson() != null && stickerEditorFragment.currentJson.getBackgroundJson().getBackgroundColor() != null && stickerEditorFragment.currentJson.getBackgroundJson().getBackgroundColor().equals("#00000000") && stickerEditorFragment.backgroundImageView2 != null) {
                        stickerEditorFragment.backgroundImageView2.setBackgroundColor(0);
                    }
                    ImageView imageView4 = stickerEditorFragment.bgTransparentImage;
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.VISIBLE);
                    }
                    stickerEditorFragment.setSoftwareLayer(true);
                    stickerEditorFragment.updateAdVisibility();
                    th2.printStackTrace();
                    return;
                }
            case 6:
                stickerEditorFragment.hasShownHint = false;
                return;
            default:
                stickerEditorFragment.showTooltip("Click on lock icon to fix position");
                return;
        }
    }
}
