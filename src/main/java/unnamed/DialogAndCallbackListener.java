/*
 * One class serves many callback interfaces. The int kind chosen at construction picks the branch
 * a shared method runs, and target holds the object that branch acts on, cast to the type that
 * kind expects. Its callbacks cover dialog clicks, Play review and Firebase Remote Config task
 * results, video trim results, picked images, refresh requests, consent results and a Glide model
 * loader factory. The creator must pair each kind with a target of the matching type, or the cast
 * inside the callback throws ClassCastException. Some constructors build the target themselves
 * instead of taking one.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.image.ui.activity.ShareImgActivity;
import com.onestory.storymaker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.video.ui.filtervideo.activity.TrimVideoActivity;
import com.video.ui.videcrop.VideoCropActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;

public final class DialogAndCallbackListener implements ConsentListener, AdListener2, TextListener, OnCompleteListener, ErrorListener, com.bumptech.glide.load.model.ModelLoaderFactory, ContentListener, CompletionListener, Listener1 {
    /**
     * Chooses the branch in onClick, onComplete and onRefreshRequested; a value not named in a
     * switch falls to its default branch.
     */
    public final int kind;
    /**
     * Left null by the int-only constructor; depending on kind it is read as a fragment, an
     * activity, a dialog, a reloader, a Resources object or an AdManager.
     */
    public Object target;
    public DialogAndCallbackListener(int kind) {
        this.kind = kind;
    }

    /**
     * For kinds 1 and 5, i is the dialog button (-1 positive, -2 negative); for kind 15 it is the
     * list position chosen. Any other kind finishes the VideoCropActivity target whatever was
     * clicked.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 1:
                // Positive button: the dialog is closed first, then the system details page for
                // this app's package is opened for a result.
                if (i == -1) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    ImageEditorFragment imageEditorFragment = (ImageEditorFragment) this.target;
                    // A dead activity or an empty package name leaves the dialog closed with
                    // nothing opened, because the package name is the data of the settings intent.
                    if (!AppUtils.isContextAlive(imageEditorFragment.activity) || imageEditorFragment.activity.getPackageName() == null || imageEditorFragment.activity.getPackageName().isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", imageEditorFragment.activity.getPackageName(), null));
                    imageEditorFragment.activity.startActivityForResult(intent, 123);
                    return;
                }
                if (i == -2 && dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                }
                return;
            case 5:
                if (i == -1) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.target;
                    obCShapeMainActivity.getClass();
                    // Same settings request as kind 1, but any throwable from starting it is
                    // caught and printed instead of reaching the dialog.
                    try {
                        if (AppUtils.isActivityAlive(obCShapeMainActivity)) {
                            Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent2.setData(Uri.fromParts("package", obCShapeMainActivity.getPackageName(), null));
                            obCShapeMainActivity.startActivityForResult(intent2, 123);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                if (i == -2 && dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                }
                return;
            case 15:
                StickerImagePickerFragment stickerImagePickerFragment = (StickerImagePickerFragment) this.target;
                // Position 0 first checks for a camera and shows a snackbar when there is none,
                // else picks with an ImagePicker of mode 0 and keeps the returned path in
                // imagePath. Position 1 uses mode 1 and drops the return value. Both report to the
                // fragment's resultListener with crop and multiple selection off.
                if (i == 0) {
                    if (AppUtils.isContextAlive(stickerImagePickerFragment.activity)) {
                        if (!ActivityUtils.hasCameraFeature(stickerImagePickerFragment.activity)) {
                            stickerImagePickerFragment.showSnackbar("Your device doesn't support camera");
                            return;
                        }
                        stickerImagePickerFragment.pickHandler = new ImagePicker(stickerImagePickerFragment.activity, 0);
                        stickerImagePickerFragment.pickHandler.callback = stickerImagePickerFragment.resultListener;
                        stickerImagePickerFragment.pickHandler.cropEnabled = false;
                        stickerImagePickerFragment.pickHandler.multiSelect = false;
                        stickerImagePickerFragment.imagePath = stickerImagePickerFragment.pickHandler.pickImage();
                        return;
                    }
                    return;
                }
                if (i == 1 && AppUtils.isContextAlive(stickerImagePickerFragment.activity)) {
                    stickerImagePickerFragment.captureHandler = new ImagePicker(stickerImagePickerFragment.activity, 1);
                    stickerImagePickerFragment.captureHandler.callback = stickerImagePickerFragment.resultListener;
                    stickerImagePickerFragment.captureHandler.cropEnabled = false;
                    stickerImagePickerFragment.captureHandler.multiSelect = false;
                    stickerImagePickerFragment.captureHandler.pickImage();
                    return;
                }
                return;
            default:
                ((VideoCropActivity) this.target).finish();
                return;
        }
    }

    /**
     * A form error is only logged. Either way the consent state is read from the shared
     * ConsentManager for the AdManager target's context, and whether ads may be requested is only
     * logged, not acted on.
     */
    @Override
    public void onConsentGathered(FormError formError) {
        if (formError != null) {
            AppLogger.log("jM", " ** consentGatheringComplete: Getting Error  --> ");
            AppLogger.log("jM", formError.getErrorCode() + ": " + formError.getMessage());
        }
        ConsentManager consentManager = ConsentManager.getInstance(((AdManager) this.target).context);
        consentManager.getClass();
        AppLogger.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            AppLogger.log("jM", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            AppLogger.log("jM", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    /**
     * Only a non-null tag is handled. isFromFive 0 returns the tag to the caller under "stockTag"
     * with result code 199 and finishes; 1 records the tag in ConfigBuilder, opens the portrait
     * list when orientation is 1 and the landscape list otherwise, then finishes; any other value
     * does nothing.
     */
    @Override
    public void onTagSelected(String str) {
        switch (this.kind) {
            default:
                if (str != null) {
                    ObStockVidPreviewPortraitActivity obStockVidPreviewPortraitActivity = (ObStockVidPreviewPortraitActivity) this.target;
                    if (obStockVidPreviewPortraitActivity.isFromFive == 0) {
                        AppLogger.log("ObStockVidPreviewPortra", "isFromFive: 0");
                        Intent intent = new Intent();
                        intent.putExtra("stockTag", str);
                        obStockVidPreviewPortraitActivity.setResult(199, intent);
                        obStockVidPreviewPortraitActivity.finish();
                    } else if (obStockVidPreviewPortraitActivity.isFromFive == 1) {
                        AppLogger.log("ObStockVidPreviewPortra", "isFromFive: 1");
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", obStockVidPreviewPortraitActivity.orientation);
                        bundle.putString("stockTag", str);
                        ConfigBuilder.getInstance().addTag(str);
                        if (obStockVidPreviewPortraitActivity.orientation == 1) {
                            Intent intent2 = new Intent(obStockVidPreviewPortraitActivity, ObStockVidListPortraitActivity.class);
                            intent2.putExtra("bundle", bundle);
                            obStockVidPreviewPortraitActivity.startActivity(intent2);
                        } else {
                            Intent intent3 = new Intent(obStockVidPreviewPortraitActivity, ObStockVidListLandscapeActivity.class);
                            intent3.putExtra("bundle", bundle);
                            obStockVidPreviewPortraitActivity.startActivity(intent3);
                        }
                        obStockVidPreviewPortraitActivity.finish();
                    }
                }
                break;
        }
    }

    public void onUnusedCallback() {
        String str = ShareImgActivity.TAG;
    }

    /**
     * Kind 11 handles a Play review request: on success the ReviewInfo is stored on the
     * RatingDialog and the review flow is launched with three MultiCallbackListener handlers, and
     * on failure reviewInfo is cleared. Every other kind treats target as an EventDispatcher whose
     * target is FirebaseRemoteConfig and activates its fetched values when the task succeeded.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        switch (kind) {
            case 11:
                if (task.isSuccessful()) {
                    RatingDialog ratingDialog = (RatingDialog) this.target;
                    ratingDialog.reviewInfo = (ReviewInfo) task.getResult();
                    ReviewInfo reviewInfo = ratingDialog.reviewInfo;
                    // The flow needs both the review info and a review manager; if either is
                    // missing nothing is shown.
                    if (reviewInfo == null || ratingDialog.reviewManager == null) {
                        return;
                    }
                    ratingDialog.reviewManager.launchReviewFlow(ratingDialog.activity, reviewInfo).addOnCompleteListener(new MultiCallbackListener(27)).addOnSuccessListener(new MultiCallbackListener(26)).addOnFailureListener(new MultiCallbackListener(25));
                    return;
                }
                ((RatingDialog) this.target).reviewInfo = null;
                Log.i("bT", "onComplete: Error ");
                return;
            default:
                if (task.isSuccessful()) {
                    ((FirebaseRemoteConfig) ((EventDispatcher) this.target).target).activate();
                    return;
                }
                return;
        }
    }

    /**
     * A failed trim dismisses the progress dialog and shows a short toast, but unlike onNext
     * leaves the activity open.
     */
    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        th.toString();
        ProgressDialogUtils.dismiss();
        Toast.makeText((TrimVideoActivity) this.target, "\nVideo compression failed", 0).show();
    }

    /**
     * Receives a video path, takes one frame through the MediaMetadataRetriever held by
     * TaggedWrapper and writes it as a JPEG into the small_video folder, then closes the progress
     * dialog and finishes the activity. A null or empty path returns at once, with the dialog
     * still showing.
     */
    @Override
    public void onNext(Object obj) {
        String str = (String) obj;
        TrimVideoActivity trimVideoActivity = (TrimVideoActivity) this.target;
        if (str == null || str.length() <= 0) {
            return;
        }
        try {
            trimVideoActivity.metadataHolder = new TaggedWrapper(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A video the retriever refuses leaves target null: no thumbnail is written then.
        MediaMetadataRetriever retriever = (MediaMetadataRetriever) trimVideoActivity.metadataHolder.target;
        Bitmap frameAtTime = retriever == null ? null : retriever.getFrameAtTime();
        FileHelper.folderName = "small_video";
        // The directory path is built only once, while it is still empty. mkdirs also creates any
        // missing parent folders.
        if (FileHelper.directoryPath.equals("")) {
            FileHelper.directoryPath = FileHelper.baseDirectory.getAbsolutePath() + File.separator + "sampleapp" + File.separator + FileHelper.folderName;
            File file = new File(FileHelper.directoryPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        String directoryPath = FileHelper.directoryPath;
        // The time in milliseconds makes the name, giving files such as picture_<millis>.jpg in
        // the stored directory.
        long currentTimeMillis = System.currentTimeMillis();
        String sb = RequestQueueHelper.stringBuilderOf(directoryPath).append(File.separator).append("picture_").append(currentTimeMillis).append(".jpg").toString();
        if (frameAtTime != null) {
            // try-with-resources closes both streams even when compress or flush throws; quality
            // 100 is the highest JPEG setting.
            try (FileOutputStream fileOutputStream = new FileOutputStream(sb);
                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
                frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        // The frame is recycled once written, freeing its pixel memory without waiting for garbage
        // collection.
        if (frameAtTime != null && !frameAtTime.isRecycled()) {
            frameAtTime.recycle();
        }
        ProgressDialogUtils.dismiss();
        trimVideoActivity.finish();
    }

    /**
     * Every subscription is collected in the activity's subscriptions list.
     */
    @Override
    public void onSubscribe(Subscription subscription) {
        ((TrimVideoActivity) this.target).subscriptions.add(subscription);
    }

    /**
     * The result is handled on the main thread: it is passed, with this listener, to a
     * BackgroundTask3 of kind 18 posted there.
     */
    @Override
    public void onImageResult(ImageResult imageResult) {
        ThreadUtils.runOnMainThread(new BackgroundTask3(18, this, imageResult));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Kind 7 reloads a ListReloader target; every other kind reloads a ContentReloader.
     */
    @Override
    public void onRefreshRequested() {
        switch (kind) {
            case 7:
                ((ListReloader) this.target).reload();
                return;
            default:
                ((ContentReloader) this.target).reload();
                return;
        }
    }

    /**
     * Resource ids are loaded as streams through the loader that glide has for Uris.
     */
    @Override
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        return new com.bumptech.glide.load.model.ResourceLoader((Resources) this.target, multiFactory.build(Uri.class, InputStream.class));
    }

    /**
     * Nothing is held, so nothing is released.
     */
    @Override
    public void teardown() {
    }

    public void onExtraEvent() {
        String str = ShareImgActivity.TAG;
    }

    /**
     * Opens an email with the user's text, with a subject built from the app name, e.g. "FeedBack
     * (Name)" for an app named Name.
     */
    @Override
    public void sendFeedback(String str) {
        String str2 = ShareImgActivity.TAG;
        ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
        AppUtils.sendEmail(shareImgActivity, "FeedBack (" + shareImgActivity.getString(R.string.app_name) + ")", str);
    }

    public DialogAndCallbackListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 22 with an empty LinkedHashSet as target, which keeps insertion order and drops
     * duplicates.
     */
    public DialogAndCallbackListener() {
        this.kind = 22;
        this.target = new LinkedHashSet();
    }

    /**
     * Kind 25 for a view: on API 30 and up the target is the view's compat insets controller,
     * below that an ActionHandler of kind 20 wrapping the view.
     */
    public DialogAndCallbackListener(View view) {
        this.kind = 25;
        if (Build.VERSION.SDK_INT >= 30) {
            // The controller of the window the view is attached to (null while detached).
            this.target = androidx.core.view.ViewCompat.getWindowInsetsController(view);
        } else {
            this.target = new ActionHandler(view, 20);
        }
    }

    /**
     * Shares kind 25 with the View constructor, but wraps the given controller, without a view.
     */
    public DialogAndCallbackListener(WindowInsetsController windowInsetsController) {
        this.kind = 25;
        this.target = androidx.core.view.WindowInsetsControllerCompat.toWindowInsetsControllerCompat(windowInsetsController);
    }
}
