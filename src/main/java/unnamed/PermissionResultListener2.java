/*
 * Receives Dexter's answer to a multi-permission request and passes it back to the screen that
 * made the request, which is held in target. The rationale callback only asks Dexter to continue.
 * onPermissionsChecked casts target according to requestType and then either runs that screen's
 * granted action or, on a permanent denial, shows a dialog that points to app settings. Several
 * branches behave differently on API 33 and later: they check one permission directly and use the
 * report only to decide on the settings dialog. Both fields are fixed at construction, so one
 * instance serves one screen and one request kind.
 */
package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.onestory.storymaker.R;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;

import java.util.List;

/**
 * One Dexter multi-permission callback shared by many screens. requestType picks both the class
 * that target is cast to and the follow-up: 0 DetailFragment, 1 HighLightEditActivity, 2
 * HighLightEditActivity, 3 MyArtFragment, 4 ImageEditorFragment, 5 VideoEditorFragment, 6
 * ObCShapeMainActivity, 7 ObFontMainActivity, 8 MusicListFragment, 9 MusicPickerFragment, 10 and
 * 11 the landscape and portrait stock video previews, 12 TtsFragment, 13
 * StickerImagePickerFragment, any other value ImagePickerFragment. A mismatched pair fails with
 * ClassCastException when results arrive.
 */
public final class PermissionResultListener2 implements MultiplePermissionsListener {
    /**
     * The screen that asked for the permissions. Every branch casts it without checking, so its
     * runtime class has to match requestType.
     */
    public final Object target;
    /**
     * Selects the branch in both callbacks. Values 0 to 13 have their own cases, and any other
     * value, negatives included, reaches the default branch.
     */
    public final int requestType;

    /**
     * Takes the target first and the request type second and stores both unchanged. Nothing ties
     * the two together at this point.
     */
    public PermissionResultListener2(Object obj, int i) {
        this.requestType = i;
        this.target = obj;
    }

    /**
     * Every case does the same thing: it continues the request at once. No custom rationale is
     * shown, and the system permission prompt appears again.
     */
    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.requestType) {
            case 0: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 1: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 2: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 3: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 4: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 5: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 6: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 7: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 8: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 9: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 10: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 11: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 12: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 13: {
                permissionToken.continuePermissionRequest();
                return;
            }
            default: {
                permissionToken.continuePermissionRequest();
                return;
            }
        }
    }

    /**
     * Each branch casts target before it acts on any permission. On the report-driven paths, the
     * granted action and the permanent-denial dialog are tested separately. A fully granted report
     * has no permanently denied entries, so at most one of them acts.
     */
    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.requestType) {
            case 0: {
                // From API 33, only READ_MEDIA_AUDIO decides the outcome. A direct self-check that
                // returns 0 counts as granted even if other permissions in the report were
                // refused. When that permission is not granted, only a permanent denial leads
                // anywhere; an ordinary denial does nothing.
                int sdkInt = Build.VERSION.SDK_INT;
                DetailFragment detailFragment = (DetailFragment) this.target;
                if (sdkInt >= 33) {
                    // If the fragment's activity is no longer valid, the whole API 33 check is
                    // skipped and the result is dropped.
                    if (ActivityUtils.isActivityValid(detailFragment.baseActivity)) {
                        if (ColorCompat.checkSelfPermission(detailFragment.baseActivity, "android.permission.READ_MEDIA_AUDIO") == 0) {
                            DetailFragment.onAudioPermissionGranted(detailFragment);
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            // 2202 goes to the fragment's handler unchanged, and the pre-33 path
                            // below passes the same value.
                            DetailFragment.onPermissionPermanentlyDenied(detailFragment, 2202);
                        }
                    }
                    return;
                }
                // Below API 33, the report must show every requested permission as granted before
                // audio access goes ahead.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    DetailFragment.onAudioPermissionGranted(detailFragment);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    DetailFragment.onPermissionPermanentlyDenied(detailFragment, 2202);
                    return;
                }
                return;
            }
            case 1: {
                // The editor gallery opens only on a full grant. The permanent-denial check below
                // runs whether or not this block ran.
                boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                HighLightEditActivity editActivity = (HighLightEditActivity) this.target;
                if (areAllPermissionsGranted) {
                    String tag = ApiConstants.TAG;
                    // The card JSON is read here for setCardData and read again below to count
                    // stickers.
                    JsonListObj currentJson = editActivity.getCardJson();
                    try {
                        ImageLoaderImpl imageLoader = new ImageLoaderImpl(editActivity);
                        int color = ColorCompat.getColor(editActivity, R.color.white);
                        // The gallery library is set up through GalleryLib.init before a builder
                        // is taken from it. The setup uses a white toolbar, a back icon and an
                        // image loader bound to this activity.
                        GalleryConfig.Builder headerConfig = new GalleryConfig.Builder().setImageLoader(imageLoader);
                        headerConfig.setContext(editActivity);
                        headerConfig.setToolbarColor(color);
                        headerConfig.setBackIcon(R.drawable.ic_editor_back_white);
                        GalleryLib.init(headerConfig.build());
                        // Only non-null sticker entries are counted: a list of [sticker, null,
                        // sticker] gives 2. A null list makes the loop throw, and the catch below
                        // turns that into the toast.
                        int stickerCount = 0;
                        for (ImageStickerJson next : editActivity.getCardJson().getImageStickerJson()) {
                            if (next != null) {
                                stickerCount++;
                            }
                        }
                        GalleryLib builder = GalleryLib.with(editActivity);
                        builder.setOrientation(-1);
                        builder.setImageCount(stickerCount);
                        builder.setType(ApiConstants.EDIT_TYPE);
                        builder.setLimit(1);
                        builder.setCardData(currentJson);
                        builder.setReEditId(editActivity.getReEditId());
                        // The limit of 1, the edit type, the card data and the re-edit id are all
                        // set on the builder before it starts with request code 223.
                        builder.startForResult(223);
                    } catch (Throwable th) {
                        // Any failure while opening the editor is printed and shown to the user
                        // as a short message, so it never escapes the permission callback.
                        th.printStackTrace();
                        Toast.makeText(editActivity, "Unable to open the editor. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
                // On a permanent denial, the settings dialog is built but shown only while the
                // activity is alive. Otherwise it is dropped without notice.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    int initMarker = HighLightEditActivity.INIT_MARKER;
                    AlertDialogFragment dialogFragment = DialogFactory.createPermissionDialog("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
                    dialogFragment.dialogListener = new TintHolder(editActivity, 13);
                    if (AppUtils.isActivityAlive(editActivity)) {
                        AlertDialogFragment.showDialog(dialogFragment, editActivity);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                HighLightEditActivity highLightEditActivity = (HighLightEditActivity) this.target;
                if (areAllPermissionsGranted) {
                    String tag = ApiConstants.TAG;
                    // Resumes the request the activity stored in pendingRequest, so the action
                    // that continues is whatever that field holds when the results arrive.
                    highLightEditActivity.continueAfterPermission(highLightEditActivity.pendingRequest);
                }
                // The same permanent-denial handling as the branch above, but the dialog's
                // listener is a different handler with its own code.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    int initMarker = HighLightEditActivity.INIT_MARKER;
                    AlertDialogFragment dialogFragment = DialogFactory.createPermissionDialog("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
                    dialogFragment.dialogListener = new MultiRoleHandler(highLightEditActivity, 17);
                    if (AppUtils.isActivityAlive(highLightEditActivity)) {
                        AlertDialogFragment.showDialog(dialogFragment, highLightEditActivity);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                MyArtFragment myArtFragment = (MyArtFragment) this.target;
                // A full grant starts the image picker. The settings dialog is shown on the
                // fragment's activity, and only while that activity is alive.
                if (areAllPermissionsGranted) {
                    myArtFragment.startImagePicker();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    AlertDialogFragment dialogFragment = DialogFactory.createPermissionDialog("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
                    dialogFragment.dialogListener = new FragmentActionHandler(myArtFragment, 25);
                    if (AppUtils.isActivityAlive(myArtFragment.activity)) {
                        AlertDialogFragment.showDialog(dialogFragment, myArtFragment.activity);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                ImageEditorFragment imageEditorFragment = (ImageEditorFragment) this.target;
                // Same shape as the MyArtFragment branch: a full grant opens the picker, and a
                // permanent denial shows the settings dialog on the fragment's activity.
                if (areAllPermissionsGranted) {
                    imageEditorFragment.openImagePicker();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    AlertDialogFragment dialogFragment = DialogFactory.createPermissionDialog("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
                    dialogFragment.dialogListener = new DialogAndCallbackListener(imageEditorFragment, 1);
                    if (AppUtils.isActivityAlive(imageEditorFragment.activity)) {
                        AlertDialogFragment.showDialog(dialogFragment, imageEditorFragment.activity);
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                int sdkInt = Build.VERSION.SDK_INT;
                VideoEditorFragment videoEditorFragment = (VideoEditorFragment) this.target;
                // On API 33 and later, only CAMERA is checked directly and the rest of the report
                // is ignored. Below 33, every requested permission must be granted.
                if (sdkInt >= 33) {
                    if (AppUtils.isActivityAlive(videoEditorFragment.activity)) {
                        if (ColorCompat.checkSelfPermission(videoEditorFragment.activity, "android.permission.CAMERA") == 0) {
                            videoEditorFragment.onCameraPermissionGranted();
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            // On API 33 and later, an ordinary camera denial gets no feedback;
                            // only a permanent one shows the fragment's dialog.
                            VideoEditorFragment.showPermissionDialog(videoEditorFragment);
                        }
                    }
                    return;
                }
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    videoEditorFragment.onCameraPermissionGranted();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    VideoEditorFragment.showPermissionDialog(videoEditorFragment);
                    return;
                }
                return;
            }
            case 6: {
                int initMarker = ObCShapeMainActivity.INIT_MARKER;
                // Logs at info priority under the shape-crop activity's class name before the
                // report is read.
                Log.println(4, "com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity", "onPermissionsChecked: ");
                boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.target;
                if (areAllPermissionsGranted) {
                    // A full grant resumes the request the activity recorded in pendingRequest.
                    obCShapeMainActivity.continueAfterPermission(obCShapeMainActivity.pendingRequest);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    // Unlike the earlier branches, this dialog does not go through
                    // AlertDialogFragment.showDialog. Its Dialog is created directly with
                    // onCreateDialog and shown, and a null Dialog is only logged.
                    AlertDialogFragment dialogFragment = DialogFactory.newInstance("Need Permissions", "This app needs permission to use this feature. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
                    dialogFragment.dialogListener = new DialogAndCallbackListener(obCShapeMainActivity, 5);
                    // The Dialog is created only while the activity is valid; otherwise the
                    // permanent denial produces nothing.
                    if (ActivityUtils.isActivityValid(obCShapeMainActivity)) {
                        Dialog dialog = dialogFragment.onCreateDialog(obCShapeMainActivity);
                        if (dialog != null) {
                            dialog.show();
                            return;
                        }
                        AppInitializer.log("BaseDialogFragment", "show: dialog getting null.");
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                String tag = ObFontMainActivity.TAG;
                ErrorReporter.log();
                ObFontMainActivity obFontMainActivity = (ObFontMainActivity) this.target;
                // The pending request is resumed inside the same null check that toggles the
                // permission view. With a null permissionView, a full grant neither changes the
                // view nor resumes pendingRequest.
                if (obFontMainActivity.permissionView != null) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        obFontMainActivity.permissionView.setVisibility(View.GONE);
                        obFontMainActivity.continueAfterPermission(obFontMainActivity.pendingRequest);
                    } else {
                        // Any result short of a full grant keeps the permission view visible.
                        obFontMainActivity.permissionView.setVisibility(View.VISIBLE);
                    }
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied() && ActivityUtils.isActivityAlive(obFontMainActivity)) {
                    // Activity liveness is checked before the dialog strings are built and again
                    // before the Dialog is created. The text comes from the font picker's string
                    // resources.
                    AlertDialogFragment dialogFragment = DialogFactory.newInstance(obFontMainActivity.getString(R.string.ob_font_need_permission), obFontMainActivity.getString(R.string.ob_font_permission_mgs), obFontMainActivity.getString(R.string.ob_font_go_to_setting), obFontMainActivity.getString(R.string.ob_font_cancel));
                    dialogFragment.dialogListener = new EventDispatcher(obFontMainActivity, 1);
                    if (ActivityUtils.isActivityAlive(obFontMainActivity)) {
                        Dialog dialog = dialogFragment.onCreateDialog(obFontMainActivity);
                        if (dialog != null) {
                            dialog.show();
                            return;
                        }
                        ErrorReporter.log();
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                int sdkInt = Build.VERSION.SDK_INT;
                MusicListFragment musicListFragment = (MusicListFragment) this.target;
                // On API 33 and later, a direct READ_MEDIA_AUDIO grant returns at once. Otherwise
                // the fragment is first told about the denial, and the settings dialog follows
                // only for a permanent denial.
                if (sdkInt >= 33) {
                    if (ActivityUtils.isActivityValid(musicListFragment.activity)) {
                        if (ColorCompat.checkSelfPermission(musicListFragment.activity, "android.permission.READ_MEDIA_AUDIO") == 0) {
                            musicListFragment.onAudioPermissionGranted();
                            return;
                        }
                        musicListFragment.onAudioPermissionDenied();
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            MusicListFragment.showPermissionDialog(musicListFragment);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Below API 33, the fragment gets exactly one of the granted or denied callbacks.
                // After a denial, a permanent one can also show the dialog.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    musicListFragment.onAudioPermissionGranted();
                    AnimationBase.w();
                } else {
                    musicListFragment.onAudioPermissionDenied();
                    AnimationBase.w();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    MusicListFragment.showPermissionDialog(musicListFragment);
                    return;
                }
                return;
            }
            case 9: {
                int sdkInt = Build.VERSION.SDK_INT;
                MusicPickerFragment musicPickerFragment = (MusicPickerFragment) this.target;
                // Same API 33 rule as the music list branch: the direct audio check decides, and
                // the fragment hears about the denial before any dialog.
                if (sdkInt >= 33) {
                    if (ActivityUtils.isActivityValid(musicPickerFragment.activity)) {
                        if (ColorCompat.checkSelfPermission(musicPickerFragment.activity, "android.permission.READ_MEDIA_AUDIO") == 0) {
                            musicPickerFragment.onAudioPermissionGranted();
                            return;
                        }
                        musicPickerFragment.onAudioPermissionDenied();
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            MusicPickerFragment.showPermissionDialog(musicPickerFragment);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    musicPickerFragment.onAudioPermissionGranted();
                    AnimationBase.w();
                    // Only this pre-33 grant path reloads the picker's data; the API 33 grant path
                    // returns without reloading.
                    musicPickerFragment.reloadData();
                } else {
                    musicPickerFragment.onAudioPermissionDenied();
                    AnimationBase.w();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    MusicPickerFragment.showPermissionDialog(musicPickerFragment);
                    return;
                }
                return;
            }
            // The landscape and portrait preview branches differ only in their logging call and
            // dialog listener. Neither has an API 33 special case, so onPermissionsGranted needs a
            // full grant on every API level.
            case 10: {
                int initMarker = ObStockVidPreviewLandscapeActivity.INIT_MARKER;
                IntentUtils.log();
                boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                ObStockVidPreviewLandscapeActivity obStockVidPreviewLandscapeActivity = (ObStockVidPreviewLandscapeActivity) this.target;
                if (areAllPermissionsGranted) {
                    obStockVidPreviewLandscapeActivity.onPermissionsGranted();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    // The dialog needs a permanent denial, a live activity and a non-null Dialog
                    // from onCreateDialog. A null Dialog is only logged.
                    if (AppUtils.isActivityAlive(obStockVidPreviewLandscapeActivity)) {
                        AlertDialogFragment dialogFragment = DialogFactory.newInstance(obStockVidPreviewLandscapeActivity.getString(R.string.obstockvideo_need_permissions), obStockVidPreviewLandscapeActivity.getString(R.string.obstockvideo_permissions_msg), obStockVidPreviewLandscapeActivity.getString(R.string.obstockvideo_goto_settings), obStockVidPreviewLandscapeActivity.getString(R.string.obstockvideo_cancel));
                        dialogFragment.dialogListener = new ActionHandler(obStockVidPreviewLandscapeActivity, 10);
                        Dialog dialog = dialogFragment.onCreateDialog(obStockVidPreviewLandscapeActivity);
                        if (dialog != null) {
                            dialog.show();
                            return;
                        } else {
                            IntentUtils.log();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 11: {
                int initMarker = ObStockVidPreviewPortraitActivity.INIT_MARKER;
                AppLogger.log("ObStockVidPreviewPortra", "onPermissionsChecked: ");
                boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                ObStockVidPreviewPortraitActivity obStockVidPreviewPortraitActivity = (ObStockVidPreviewPortraitActivity) this.target;
                if (areAllPermissionsGranted) {
                    obStockVidPreviewPortraitActivity.onPermissionsGranted();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    // Same gating as the landscape branch: permanent denial, live activity, then a
                    // Dialog created directly and shown only if not null.
                    if (AppUtils.isActivityAlive(obStockVidPreviewPortraitActivity)) {
                        AlertDialogFragment dialogFragment = DialogFactory.newInstance(obStockVidPreviewPortraitActivity.getString(R.string.obstockvideo_need_permissions), obStockVidPreviewPortraitActivity.getString(R.string.obstockvideo_permissions_msg), obStockVidPreviewPortraitActivity.getString(R.string.obstockvideo_goto_settings), obStockVidPreviewPortraitActivity.getString(R.string.obstockvideo_cancel));
                        dialogFragment.dialogListener = new EventDispatcher(obStockVidPreviewPortraitActivity, 5);
                        Dialog dialog = dialogFragment.onCreateDialog(obStockVidPreviewPortraitActivity);
                        if (dialog != null) {
                            dialog.show();
                            return;
                        } else {
                            IntentUtils.log();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 12: {
                int sdkInt = Build.VERSION.SDK_INT;
                TtsFragment ttsFragment = (TtsFragment) this.target;
                // Same rule as the DetailFragment branch: READ_MEDIA_AUDIO decides on API 33 and
                // later, while below 33 the whole report must be granted.
                if (sdkInt >= 33) {
                    if (ActivityUtils.isActivityValid(ttsFragment.activity)) {
                        if (ColorCompat.checkSelfPermission(ttsFragment.activity, "android.permission.READ_MEDIA_AUDIO") == 0) {
                            ttsFragment.onAudioPermissionGranted();
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            TtsFragment.showPermissionDialog(ttsFragment);
                        }
                    }
                    return;
                }
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    ttsFragment.onAudioPermissionGranted();
                    AnimationBase.w();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    TtsFragment.showPermissionDialog(ttsFragment);
                    return;
                }
                return;
            }
            case 13: {
                int sdkInt = Build.VERSION.SDK_INT;
                StickerImagePickerFragment stickerImagePickerFragment = (StickerImagePickerFragment) this.target;
                // On API 33 and later, a granted CAMERA alone opens the image source dialog, even
                // if other permissions in the report were refused.
                if (sdkInt >= 33) {
                    if (AppUtils.isActivityAlive(stickerImagePickerFragment.activity)) {
                        if (ColorCompat.checkSelfPermission(stickerImagePickerFragment.activity, "android.permission.CAMERA") == 0) {
                            StickerImagePickerFragment.showImageSourceDialog(stickerImagePickerFragment);
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            StickerImagePickerFragment.showPermissionDialog(stickerImagePickerFragment);
                        }
                    }
                    return;
                }
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    StickerImagePickerFragment.showImageSourceDialog(stickerImagePickerFragment);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    StickerImagePickerFragment.showPermissionDialog(stickerImagePickerFragment);
                    return;
                }
                return;
            }
            default: {
                // Any requestType outside 0 to 13 ends here and treats target as an
                // ImagePickerFragment. The logic matches the sticker picker branch.
                int sdkInt = Build.VERSION.SDK_INT;
                ImagePickerFragment imagePickerFragment = (ImagePickerFragment) this.target;
                if (sdkInt >= 33) {
                    if (AppUtils.isActivityAlive(imagePickerFragment.activity)) {
                        if (ColorCompat.checkSelfPermission(imagePickerFragment.activity, "android.permission.CAMERA") == 0) {
                            ImagePickerFragment.showImageSourceDialog(imagePickerFragment);
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            ImagePickerFragment.showPermissionDialog(imagePickerFragment);
                        }
                    }
                    return;
                }
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    ImagePickerFragment.showImageSourceDialog(imagePickerFragment);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    ImagePickerFragment.showPermissionDialog(imagePickerFragment);
                    return;
                }
                return;
            }
        }
    }
}
