/*
 * Callback that receives a loaded bitmap and places it into the frame sticker slot matching the
 * first pending sticker id. It fills that slot's image view with a cropped bitmap and the JSON
 * position and size, then consumes the id and bumps the fragment's crop counter. Once the counter
 * equals the number of all stickers, progress is dismissed. The pending-id list and other lists
 * are the caller's own references, so removals here are visible to the caller.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class StickerBitmapCallback2 implements DrawableCallback {

    /**
     * Entries are cast to FrameImageStickerJson; null entries are skipped.
     */
    public final ArrayList stickerJsons;
    public final StickerEditorFragment activity;
    public final ArrayList stickerIds;
    public final String imageUrl;
    public final ArrayList allStickers;

    @Override
    public final void onLoadFailed(Event event) {
    }

    @Override
    public final void onResourceReady(Object bitmapObj) {
        Bitmap bitmap = (Bitmap) bitmapObj;
        for (int i = 0; i < stickerJsons.size(); i++) {
            FrameImageStickerJson frameImageStickerJson = (FrameImageStickerJson) stickerJsons.get(i);
            // Only the entry whose id matches the head of the pending-id list is handled, so each
            // callback serves one queued sticker.
            if (frameImageStickerJson != null && stickerIds.get(0) == frameImageStickerJson.getId()) {
                try {
                    // Ids are 1-based slot positions: id 3 maps to child index 2 of the sticker
                    // view.
                    View childAt = activity.frameStickerView.getChildAt(frameImageStickerJson.getId() - 1);
                    if (childAt == null) {
                        // A missing slot ends the callback without consuming the id or counting a
                        // crop.
                        return;
                    }
                    childAt.setVisibility(View.VISIBLE);
                    CustomImageView customImageView = childAt.findViewById(R.id.customImage);
                    FrameLayout frameLayout = childAt.findViewById(R.id.layAddImage);
                    ((RelativeLayout) childAt.findViewById(R.id.layEmptyImage)).setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    // The bitmap is fitted to the slot's current pixel size; a slot not yet laid
                    // out reports 0 for both.
                    activity.cropBitmap2 = StickerEditorFragment.prepareBitmapForView(customImageView, bitmap, childAt.getWidth(), childAt.getHeight());
                    activity.frameBorderLayout.setVisibility(View.GONE);
                    customImageView.setImageAdded(true);
                    customImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    customImageView.setUrl(imageUrl);
                    activity.imageLoader.addImageView(customImageView);
                    customImageView.setImage(activity.cropBitmap2);
                    customImageView.setIsQualitySolutionApply(true);
                    customImageView.setOpacity(100);
                    customImageView.setColor(-9714276);
                    // Position and scale come from the JSON entry, not from the bitmap.
                    customImageView.setXpos(frameImageStickerJson.getXPos());
                    customImageView.setYpos(frameImageStickerJson.getYPos());
                    customImageView.setScaleWidth(frameImageStickerJson.getWidth());
                    customImageView.setScaleHight(frameImageStickerJson.getHeight());
                    // The handled id no longer counts as removed.
                    if (activity.removedIds != null && activity.removedIds.size() > 0) {
                        activity.removedIds.remove(stickerIds.get(0));
                    }
                    // Consuming the head makes the next callback target the next queued id.
                    stickerIds.remove(0);
                    activity.recordFrameStickerChange(18, customImageView);
                    // cropTarget counts completed images across callbacks.
                    activity.cropTarget++;
                    activity.imageWidth = -1;
                    allStickers.size();
                    // Completion check: with 3 stickers, the third successful callback raises
                    // cropTarget to 3, which dismisses progress.
                    if (activity.cropTarget != 0 && allStickers.size() != 0 && activity.cropTarget == allStickers.size()) {
                        activity.dismissProgress();
                        if (activity.hasUnsavedChanges) {
                            activity.showMessage(activity.getString(R.string.err_img_too_large_sticker));
                        }
                        if (activity.autoSave2) {
                            activity.showMessage("Please select valid file");
                            return;
                        }
                        return;
                    }
                    // Returns after the first match, so at most one slot is filled per bitmap.
                    return;
                } catch (Throwable th) {
                    // On an error the loop goes on to later entries, which can only match if their
                    // id also equals the head.
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the caller's lists directly; stickerIds must be non-empty whenever a matching entry
     * exists, or get(0) throws.
     */
    public StickerBitmapCallback2(StickerEditorFragment activity, ArrayList stickerJsons, ArrayList stickerIds, String imageUrl, ArrayList allStickers) {
        this.activity = activity;
        this.stickerJsons = stickerJsons;
        this.stickerIds = stickerIds;
        this.imageUrl = imageUrl;
        this.allStickers = allStickers;
    }
}
