/*
 * Handles taps on the option rows of a saved design's bottom sheet, with one listener per row
 * holding the owning fragment, the sheet and a fixed action code. onClick dismisses the sheet and
 * then acts on the fragment's selectedDesign. It prints, previews or shares the stored sample
 * image, opens an editor, asks to confirm a delete, or duplicates the design. Actions that need
 * the sample image show an alert on the fragment when that path is missing or empty. Duplication
 * stores the design's JSON through the fragment's sessionStore and inserts the design at position
 * 1 of the fragment's list.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.content.Intent;
import android.view.View;

import com.core.pojo.JsonListObj;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.image.ui.activity.FullScreenActivity;
import com.onestory.storymaker.R;
import com.video.ui.activity.FullScreenActivityVideo;

/**
 * All fields are final, so the branch onClick runs is fixed when the listener is built, and a
 * sheet needs one instance per option.
 */
public final class DesignOptionsClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final DesignFragment fragment;
    /**
     * Codes not listed in the constructor's table, negatives included, all fall through to the
     * image-share branch.
     */
    public final int action;

    /**
     * Contains an int representing the action to be taken, dispatched inside onClick()
     *       0 == print
     *       1 == preview
     *       2 == edit video
     *       3 == delete
     *       4 == duplicate
     *       5 == share video preview
     *       6 == preview video
     *       7 == edit
     *       8 == delete
     *       9 == duplicate
     *       other == share image
     */
    public DesignOptionsClickListener(DesignFragment fragment2, BottomSheetDialog dialog, int a) {
        this.action = a;
        this.fragment = fragment2;
        this.dialog = dialog;
    }

    /**
     * Every branch dismisses the bottom sheet before anything else, so the sheet closes even when
     * the action then fails or only shows an alert.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                DesignFragment previewDesign = this.fragment;
                // The image loader is created lazily on the first print and kept on the fragment
                // for later requests.
                if (previewDesign.designCache == null) {
                    previewDesign.designCache = new ImageLoaderImpl(previewDesign.context);
                }
                JsonListObj ls = previewDesign.selectedDesign;
                String previewImg = "";
                // A null design, a null path and an empty path all leave previewImg empty, which
                // leads to the alert below.
                if (!(ls == null || ls.getSampleImg() == null || ls.getSampleImg().length() <= 0)) {
                    previewImg = ls.getSampleImg();
                }
                if (!previewImg.isEmpty()) {
                    // Paths that do not begin with "http" are taken as local files and turned into
                    // a file URI string before Glide loads them, while web addresses pass through
                    // unchanged.
                    if (!previewImg.startsWith("http") && !previewImg.startsWith("https")) {
                        previewImg = FileUtils.toFileUriString(previewImg);
                    }
                    // The print target takes a Bitmap, so the preview is loaded as one.
                    previewDesign.designCache.requestManager.asBitmap().load(previewImg)
                            .priority(Priority.IMMEDIATE)
                            .listener((com.bumptech.glide.request.RequestListener) new PlaceholderConfig(6))
                            .into(new ResourceTarget(previewDesign, 5));
                    return;
                }
                // Reached only when the design has no sample image, so nothing is printed.
                previewDesign.showAlertDialog("Print unavailable!", "Design preview was not generated so you can't print it.\nPlease save again to generate a new preview.");
                return;
            case 1:
                this.dialog.dismiss();
                DesignFragment fragment = this.fragment;
                JsonListObj listObj = fragment.selectedDesign;
                String sampleImg = "";
                if (listObj != null && listObj.getSampleImg() != null && listObj.getSampleImg().length() > 0) {
                    sampleImg = listObj.getSampleImg();
                }
                if (!sampleImg.isEmpty()) {
                    int orientation;
                    JsonListObj listObj1 = fragment.selectedDesign;
                    // Orientation 1 is chosen when width does not exceed height, so portrait and
                    // square designs get 1. For example, 1080 by 1920 gives 1080 - 1920 = -840,
                    // which is at most 0, so 1, while 1920 by 1080 gives 0. listObj is non-null
                    // here because a non-empty sampleImg could only come from it.
                    if (listObj1 != null && listObj.getWidth() - listObj.getHeight() <= 0.0f) {
                        orientation = 1;
                    } else {
                        orientation = 0;
                    }
                    Intent fullScreenIntent = new Intent(fragment.context, FullScreenActivity.class);
                    fullScreenIntent.putExtra("orientation", orientation);
                    fullScreenIntent.putExtra("img_path", sampleImg);
                    fragment.startActivity(fullScreenIntent);
                    return;
                } else {
                    fragment.showAlertDialog("Preview unavailable!", "Design preview was not generated so you can't preview it.\nPlease save again to generate a new preview.");
                }
                return;
            case 2:
                this.dialog.dismiss();
                this.fragment.gotoVideoEditScreen();
                return;
            case 3:
                DesignFragment del = this.fragment;
                this.dialog.dismiss();
                // Building or showing the dialog may throw; any Throwable is printed and no
                // confirmation appears.
                try {
                    AlertDialogFragment alertDialogFragment = DialogFactory.createConfirmDialog(
                        "Delete !!",
                        "Are you sure you want to delete this card? ",
                        "Yes",
                        "No"
                    );
                    // The user's answer is handled by the tagged callback, which receives this
                    // listener and the tag 23; this branch only shows the question.
                    alertDialogFragment.dialogListener = new TaggedCallback(this, 23);
                    // The confirmation is shown only while the fragment's activity is alive;
                    // otherwise the tap does nothing beyond closing the sheet.
                    if (AppUtils.isContextAlive(del.activity)) {
                        AlertDialogFragment.show(alertDialogFragment, del.activity);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                this.dialog.dismiss();
                DesignFragment fragment2 = this.fragment;
                // Without a sessionStore the branch ends after closing the sheet, with no message.
                if (fragment2.sessionStore != null) {
                    // The string returned by insertJson is parsed as the new id; a value that is
                    // not a number makes Integer.parseInt throw NumberFormatException, which
                    // nothing here catches.
                    int duplicateId = Integer.parseInt(fragment2.sessionStore.insertJson(fragment2.getGson().toJson(fragment2.selectedDesign, JsonListObj.class)));
                    // Only a positive id counts as success; 0 or a negative value shows the
                    // failure message instead.
                    if (duplicateId > 0) {
                        fragment2.selectedDesign.setReEdit_Id(duplicateId);
                        // The duplicate goes in at index 1, just after the first entry, so items
                        // must already hold at least one element. The adapter is told about that
                        // single inserted row rather than redrawing the whole list.
                        fragment2.items.add(1, fragment2.selectedDesign);
                        MyDesignAdapter gVar = fragment2.adapter;
                        if (gVar != null) {
                            gVar.notifyItemInserted(1);
                        }
                        DesignFragment.forwardToBusinessCard(fragment2, fragment2.getString(R.string.duplicate_design_msg));
                        return;
                    }
                    DesignFragment.forwardToBusinessCard(fragment2, "Failed to duplicate this template. please try Again Later.");
                    return;
                }
                return;
            case 5:
                this.dialog.dismiss();
                DesignFragment sharePreviewVideo = this.fragment;
                JsonListObj ls2 = sharePreviewVideo.selectedDesign;
                String shareImg = "";
                // Same missing-preview rule as print: a null or empty path shows the share alert
                // instead.
                if (!(ls2 == null || ls2.getSampleImg() == null || ls2.getSampleImg().length() <= 0)) {
                    shareImg = ls2.getSampleImg();
                }
                if (!shareImg.isEmpty()) {
                    AppUtils.shareVideoOrGif(sharePreviewVideo.context, shareImg, "");
                } else {
                    sharePreviewVideo.showAlertDialog("Share unavailable!", "Video preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
                return;
            case 6:
                this.dialog.dismiss();
                DesignFragment previewVideo = this.fragment;
                JsonListObj ls3 = previewVideo.selectedDesign;
                String videoImg = "";
                // Here the viewer is launched inside the check, so on a missing path control falls
                // past the block to the alert.
                if (!(ls3 == null || ls3.getSampleImg() == null || ls3.getSampleImg().length() <= 0)) {
                    videoImg = ls3.getSampleImg();
                    Intent fullScreen = new Intent(previewVideo.activity, FullScreenActivityVideo.class);
                    // Orientation uses the same rule as the image preview: 1 when width does not
                    // exceed height, else 0.
                    int orientation2 = ls3 != null && ls3.getWidth() - ls3.getHeight() <= 0.0f ? 1 : 0;
                    fullScreen.putExtra("orientation", orientation2);
                    fullScreen.putExtra("img_path", videoImg);
                    // Unlike the image preview, the video viewer also gets the design's width and
                    // height as extras.
                    fullScreen.putExtra("image_ratio_width", ls3.getWidth());
                    fullScreen.putExtra("image_ratio_height", ls3.getHeight());
                    previewVideo.startActivity(fullScreen);
                    return;
                }
                previewVideo.showAlertDialog("Preview unavailable!",
                        "Video preview was not generated so you can't preview it.\nPlease save again to generate a new preview."
                );
                return;
            case 7:
                this.dialog.dismiss();
                this.fragment.gotoEditScreen();
                return;
            case 8:
                DesignFragment baseFragment = this.fragment;
                this.dialog.dismiss();
                try {
                    // Same confirmation as action 3, but the answer goes to a TaggedWrapper with
                    // tag 20.
                    AlertDialogFragment alertDialogFragment2 = DialogFactory.createConfirmDialog("Delete !!", "Are you sure you want to delete this card? ", "Yes", "No");
                    alertDialogFragment2.dialogListener = new TaggedWrapper(this, 20);
                    if (AppUtils.isContextAlive(baseFragment.activity)) {
                        AlertDialogFragment.show(alertDialogFragment2, baseFragment.activity);
                        return;
                    }
                    return;
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    return;
                }
            // The default label sits before case 9, but Java matches labels by value, so action 9
            // still runs the duplicate branch below and only unlisted codes reach this image
            // share.
            default:
                this.dialog.dismiss();
                DesignFragment shareImage = this.fragment;
                JsonListObj ls4 = shareImage.selectedDesign;
                String shareImg2 = "";
                if (!(ls4 == null || ls4.getSampleImg() == null || ls4.getSampleImg().isEmpty())) {
                    shareImg2 = ls4.getSampleImg();
                }
                if (!shareImg2.isEmpty()) {
                    AppUtils.shareImage(shareImage.context, shareImg2, "");
                } else {
                    shareImage.showAlertDialog("Share unavailable!", "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
                return;
            case 9:
                this.dialog.dismiss();
                DesignFragment fragment3 = this.fragment;
                if (fragment3.sessionStore != null) {
                    int duplicateId2 = Integer.parseInt(fragment3.sessionStore.insertJson(fragment3.getGson().toJson(fragment3.selectedDesign, JsonListObj.class)));
                    if (duplicateId2 > 0) {
                        fragment3.selectedDesign.setReEdit_Id(duplicateId2);
                        fragment3.items.add(1, fragment3.selectedDesign);
                        MyDesignAdapter gVar2 = fragment3.adapter;
                        if (gVar2 != null) {
                            gVar2.notifyItemInserted(1);
                        }
                        DesignFragment.forwardToBusinessCard(fragment3, fragment3.getString(R.string.duplicate_design_msg));
                        return;
                    }
                    DesignFragment.forwardToBusinessCard(fragment3, "Failed to duplicate this template. please try Again Later.");
                    return;
                }
                return;
        }
    }
}
