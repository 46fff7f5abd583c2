/*
 * Runs one editor action on a HighLightEditorFragment, chosen by the mode fixed at construction,
 * so the action can be posted as a Runnable. Modes 1, 4 and 5 hide the selection borders, edit
 * options and sticker views. They then draw the capture view into a new ARGB_8888 bitmap and start
 * a BitmapTask with kind 2, 0 or 1, which runs through AsyncTask. Modes 0, 2 and 3 each forward to
 * a single fragment method, and any other mode shows a hint message. The bitmaps are stored in
 * fragment fields (previewBitmap, shareBitmap, outputBitmap, cleanBitmap) and passed to those
 * tasks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import com.onestory.storymaker.R;

public final class ViewTaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 5 have their own actions, and every other value falls
     * to the hint message.
     */
    public final int mode;
    /**
     * Fragment whose views, fields and bitmaps every branch reads or changes.
     */
    public final HighLightEditorFragment activity;

    public ViewTaskRunnable(HighLightEditorFragment fragment, int mode) {
        this.mode = mode;
        this.activity = fragment;
    }

    public final void run() {
        HighLightEditorFragment bottomSheetFragment = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 only refreshes the editor.
                bottomSheetFragment.refreshEditor();
                return;
            // Mode 1 builds a preview bitmap at the cover's own size, after the editing UI,
            // overlay and badge are hidden.
            case 1:
                bottomSheetFragment.setEditControlsVisible(false);
                bottomSheetFragment.hideSelectionBorders();
                bottomSheetFragment.hideEditOptions();
                if (bottomSheetFragment.overlayView != null) {
                    bottomSheetFragment.overlayView.setVisibility(View.GONE);
                }
                bottomSheetFragment.stickerView.setVisible(false);
                bottomSheetFragment.textStickerView.setVisible(false);
                bottomSheetFragment.imageStickerView.setVisible(false);
                if (bottomSheetFragment.badgeView != null) {
                    bottomSheetFragment.badgeView.setVisibility(View.GONE);
                }
                // Watermark visibility is set from the ad-free purchase state before drawing, so
                // the watermark appears in the preview only when ad-free has not been bought.
                if (!SessionManager.getInstance().isPurchasedAdFree()) {
                    String appValue = ApiConstants.TAG;
                    if (bottomSheetFragment.watermarkView != null) {
                        bottomSheetFragment.watermarkView.setVisibility(View.VISIBLE);
                    }
                } else if (bottomSheetFragment.watermarkView != null) {
                    bottomSheetFragment.watermarkView.setVisibility(View.GONE);
                }
                if (bottomSheetFragment.captureView != null) {
                    try {
                        // The drawing cache is built only to check that a usable cache exists. The
                        // image itself comes from view.draw into a fresh canvas, and a null or
                        // recycled cache skips the capture.
                        bottomSheetFragment.captureView.setDrawingCacheEnabled(true);
                        bottomSheetFragment.captureView.buildDrawingCache(true);
                        if (!(bottomSheetFragment.captureView.getDrawingCache() == null || bottomSheetFragment.captureView.getDrawingCache().isRecycled())) {
                            View view = bottomSheetFragment.captureView;
                            Canvas canvas2 = new Canvas();
                            // The bitmap takes the cover's size, not the view's size on screen.
                            canvas2.setBitmap(bottomSheetFragment.previewBitmap = Bitmap.createBitmap((int) bottomSheetFragment.coverJson.getWidth(), (int) bottomSheetFragment.coverJson.getHeight(), Bitmap.Config.ARGB_8888));
                            // The scale maps view pixels to cover pixels. For example, a cover
                            // 1080 wide and a view 540 wide gives 1080 / 540 * 1.0 = 2.0, so the
                            // view fills the 1080-pixel bitmap.
                            canvas2.scale((bottomSheetFragment.coverJson.getWidth() / view.getWidth()) * 1.0f, (bottomSheetFragment.coverJson.getHeight() / view.getHeight()) * 1.0f);
                            view.draw(canvas2);
                            bottomSheetFragment.setEditControlsVisible(false);
                            // A kind 2 task receives the preview bitmap and is kept in previewTask
                            // on the fragment.
                            bottomSheetFragment.previewTask = new BitmapTask(bottomSheetFragment, 2);
                            bottomSheetFragment.previewTask.execute(new Bitmap[]{bottomSheetFragment.previewBitmap});
                            // The cache was only needed for the check above, so it is freed once
                            // the bitmap has been drawn.
                            bottomSheetFragment.captureView.destroyDrawingCache();
                            if (bottomSheetFragment.actionIconView != null) {
                                bottomSheetFragment.actionIconView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Throwable th) {
                        // On any failure the action icon is shown again and the edit controls stay
                        // hidden.
                        if (bottomSheetFragment.actionIconView != null) {
                            bottomSheetFragment.actionIconView.setVisibility(View.VISIBLE);
                        }
                        bottomSheetFragment.setEditControlsVisible(false);
                        th.printStackTrace();
                    }
                }
                return;
            case 2:
                // Mode 2 only updates the layout.
                bottomSheetFragment.updateLayout();
                return;
            case 3:
                // The fragment must set pendingLayer and pendingValue before this mode is posted,
                // because they are read only when it runs.
                HighLightEditorFragment.applyPendingLayer(bottomSheetFragment, bottomSheetFragment.pendingLayer, bottomSheetFragment.pendingValue);
                return;
            case 4:
                // Mode 4 captures a share bitmap at the view's own size with factor 1.0. For
                // example, a 720x1280 view gives a 720x1280 bitmap with no canvas scaling.
                try {
                    bottomSheetFragment.setEditControlsVisible(false);
                    bottomSheetFragment.hideSelectionBorders();
                    bottomSheetFragment.hideEditOptions();
                    bottomSheetFragment.stickerView.setVisible(false);
                    bottomSheetFragment.textStickerView.setVisible(false);
                    bottomSheetFragment.imageStickerView.setVisible(false);
                    if (bottomSheetFragment.captureView != null) {
                        bottomSheetFragment.captureView.setDrawingCacheEnabled(true);
                        bottomSheetFragment.captureView.setDrawingCacheEnabled(true);
                        bottomSheetFragment.captureView.buildDrawingCache(true);
                        if (!(bottomSheetFragment.captureView.getDrawingCache() == null || bottomSheetFragment.captureView.getDrawingCache().isRecycled())) {
                            View view2 = bottomSheetFragment.captureView;
                            Canvas canvas3 = new Canvas();
                            canvas3.setBitmap(bottomSheetFragment.shareBitmap = Bitmap.createBitmap((int) (((float) view2.getWidth()) * 1.0f), (int) (((float) view2.getHeight()) * 1.0f), Bitmap.Config.ARGB_8888));
                            view2.draw(canvas3);
                            // Edit controls are shown again right after drawing. The result of
                            // prepareBitmap replaces shareBitmap before the kind 0 task gets it.
                            bottomSheetFragment.setEditControlsVisible(true);
                            bottomSheetFragment.shareBitmap = HighLightEditorFragment.prepareBitmap(bottomSheetFragment.shareBitmap);
                            AsyncTask task = new BitmapTask(bottomSheetFragment, 0);
                            task.execute(new Bitmap[]{bottomSheetFragment.shareBitmap});
                        }
                    }
                } catch (Throwable th3) {
                    // Any failure only restores the edit controls, so no message is shown.
                    th3.printStackTrace();
                    bottomSheetFragment.setEditControlsVisible(true);
                }
                return;
            case 5:
                // Mode 5 exports the design, optionally at a larger size, and also renders a
                // second bitmap without the watermark and badge.
                if (bottomSheetFragment.captureView != null) {
                    try {
                        bottomSheetFragment.setEditControlsVisible(false);
                        // In editorMode 1, when the cover's background color equals "#00000000",
                        // backgroundView is painted with the white color resource during capture.
                        // It is reset to 0 after the task starts and also in the catch block.
                        if (bottomSheetFragment.editorMode == 1 && !(bottomSheetFragment.coverJson == null || bottomSheetFragment.coverJson.getBackgroundJson() == null || bottomSheetFragment.coverJson.getBackgroundJson().getBackgroundColor() == null || !bottomSheetFragment.coverJson.getBackgroundJson().getBackgroundColor().equals("#00000000"))) {
                            if (bottomSheetFragment.backgroundView != null) {
                                bottomSheetFragment.backgroundView.setBackgroundColor(bottomSheetFragment.getResources().getColor(R.color.white));
                            }
                        }
                        bottomSheetFragment.hideSelectionBorders();
                        bottomSheetFragment.hideEditOptions();
                        bottomSheetFragment.stickerView.setVisible(false);
                        bottomSheetFragment.textStickerView.setVisible(false);
                        bottomSheetFragment.imageStickerView.setVisible(false);
                        if (bottomSheetFragment.overlayView != null) {
                            bottomSheetFragment.overlayView.setVisibility(View.GONE);
                        }
                        bottomSheetFragment.captureView.setDrawingCacheEnabled(true);
                        bottomSheetFragment.captureView.buildDrawingCache(true);
                        if (!(bottomSheetFragment.captureView.getDrawingCache() == null || bottomSheetFragment.captureView.getDrawingCache().isRecycled())) {
                            View view3 = bottomSheetFragment.captureView;
                            Canvas canvas4 = new Canvas();
                            // exportScale multiplies both the bitmap size and the canvas scale.
                            // For example, a 1080x1920 cover with scale 2 gives a 2160x3840
                            // bitmap, and a 540-wide view is drawn at (1080 / 540) * 2 = 4.0.
                            int scale = bottomSheetFragment.exportScale;
                            int width = ((int) bottomSheetFragment.coverJson.getWidth()) * scale;
                            int height = ((int) bottomSheetFragment.coverJson.getHeight()) * scale;
                            canvas4.setBitmap(bottomSheetFragment.outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                            canvas4.scale((bottomSheetFragment.coverJson.getWidth() / view3.getWidth()) * ((float) scale), (bottomSheetFragment.coverJson.getHeight() / view3.getHeight()) * ((float) scale));
                            view3.draw(canvas4);
                            // Unless skipCleanRender is set, the view is drawn a second time into
                            // cleanBitmap, at the same size and scale, after the watermark and
                            // badge are hidden.
                            if (!bottomSheetFragment.skipCleanRender) {
                                if (bottomSheetFragment.watermarkView != null) {
                                    bottomSheetFragment.watermarkView.setVisibility(View.GONE);
                                }
                                if (bottomSheetFragment.badgeView != null) {
                                    bottomSheetFragment.badgeView.setVisibility(View.GONE);
                                }
                                // Second render without the watermark and badge
                                View view4 = bottomSheetFragment.captureView;
                                Canvas canvas = new Canvas();
                                canvas.setBitmap(bottomSheetFragment.cleanBitmap = Bitmap.createBitmap(((int) bottomSheetFragment.coverJson.getWidth()) * scale, ((int) bottomSheetFragment.coverJson.getHeight()) * scale, Bitmap.Config.ARGB_8888));
                                canvas.scale((bottomSheetFragment.coverJson.getWidth() / view4.getWidth()) * ((float) scale), (bottomSheetFragment.coverJson.getHeight() / view4.getHeight()) * ((float) scale));
                                view4.draw(canvas);
                            }
                            bottomSheetFragment.setEditControlsVisible(true);
                            bottomSheetFragment.coverJson.getHeight();
                            bottomSheetFragment.coverJson.getWidth();
                            view3.getHeight();
                            view3.getWidth();
                            bottomSheetFragment.outputBitmap.getHeight();
                            bottomSheetFragment.outputBitmap.getWidth();
                            // An exportScale of 1 shows the please_wait text in the progress bar,
                            // and any other scale shows save_image_msg.
                            if (bottomSheetFragment.exportScale == 1) {
                                bottomSheetFragment.getString(R.string.please_wait);
                                bottomSheetFragment.showDefaultProgressBarWithoutHide(bottomSheetFragment.getString(R.string.please_wait));
                            } else {
                                bottomSheetFragment.getString(R.string.save_image_msg);
                                bottomSheetFragment.showDefaultProgressBarWithoutHide(bottomSheetFragment.getString(R.string.save_image_msg));
                            }
                            BitmapTask saveTask = new BitmapTask(bottomSheetFragment, 1);
                            bottomSheetFragment.saveTask = saveTask;
                            // The kind 1 task always gets a two-element array. The second element
                            // is null when skipCleanRender is set, so the task must accept null at
                            // index 1.
                            if (bottomSheetFragment.skipCleanRender) {
                                saveTask.execute(new Bitmap[]{bottomSheetFragment.outputBitmap, null});
                            } else {
                                saveTask.execute(new Bitmap[]{bottomSheetFragment.outputBitmap, bottomSheetFragment.cleanBitmap});
                            }
                            if (bottomSheetFragment.editorMode == 1 && !(bottomSheetFragment.coverJson == null || bottomSheetFragment.coverJson.getBackgroundJson() == null || bottomSheetFragment.coverJson.getBackgroundJson().getBackgroundColor() == null || !bottomSheetFragment.coverJson.getBackgroundJson().getBackgroundColor().equals("#00000000"))) {
                                if (bottomSheetFragment.backgroundView != null) {
                                    bottomSheetFragment.backgroundView.setBackgroundColor(0);
                                }
                            }
                            // The cache is released and the editor state restored once the save
                            // task has been queued, while it is still running.
                            bottomSheetFragment.captureView.destroyDrawingCache();
                            bottomSheetFragment.restoreEditorState();
                            if (bottomSheetFragment.actionIconView != null) {
                                bottomSheetFragment.actionIconView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Throwing here sends a missing or recycled cache into the catch
                            // block, which shows err_save_img. Modes 1 and 4 skip that case
                            // without a message.
                            throw new IllegalStateException("Drawing cache unavailable");
                        }
                    } catch (Throwable th4) {
                        // On failure, edit controls, background and editor state are restored
                        // just as on success, and a message is shown.
                        if (bottomSheetFragment.actionIconView != null) {
                            bottomSheetFragment.actionIconView.setVisibility(View.VISIBLE);
                        }
                        // The same background condition as before the capture decides whether the
                        // background color is reset to 0.
                        if (bottomSheetFragment.editorMode == 1 && !(bottomSheetFragment.coverJson == null || bottomSheetFragment.coverJson.getBackgroundJson() == null || bottomSheetFragment.coverJson.getBackgroundJson().getBackgroundColor() == null || !bottomSheetFragment.coverJson.getBackgroundJson().getBackgroundColor().equals("#00000000"))) {
                            if (bottomSheetFragment.backgroundView != null) {
                                bottomSheetFragment.backgroundView.setBackgroundColor(0);
                            }
                        }
                        bottomSheetFragment.setEditControlsVisible(true);
                        bottomSheetFragment.restoreEditorState();
                        bottomSheetFragment.showMessage(bottomSheetFragment.getString(R.string.err_save_img));
                        th4.printStackTrace();
                    }
                }
                return;
            default:
                // Any mode outside 0 to 5 only shows this fixed hint text.
                bottomSheetFragment.showMessage("Click on lock icon to fix position");
                return;
        }
    }
}
