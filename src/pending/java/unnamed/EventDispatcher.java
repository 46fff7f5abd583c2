package unnamed;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.image.ui.activity.ShareImgActivity;
import com.onestory.storymaker.R;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.video.ui.filtervideo.activity.TrimVideoActivity;
import com.video.ui.videcrop.VideoCropActivity;
import com.video.ui.videotrim.widget.VideoTrimmerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One class serving many listener roles. Where a method switches on kind, kind selects the
 * behaviour. target holds the object that role acts on and is cast per method. Calling a method
 * whose cast does not fit the stored target throws ClassCastException.
 */
public final class EventDispatcher implements DataProvider, StreamFactory, VideoInfoListener, ImagePickerCallback, ItemListListener, PreferenceStore, RequestFactory, ContentListener, android.content.DialogInterface.OnClickListener, DismissCallback, OnCompleteListener, MetadataSource, ShareListener, VideoSelectListener, AdListener2, Listener1 {
    public static EventDispatcher instance;
    public final int kind;
    public Object target;

    public EventDispatcher(AWSTranscribeAudioHandler handler) {
        this.kind = 9;
        this.target = (zzai) handler.target;
    }

    /**
     * Created on first call with kind 11 and a null target.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher(11);
        }
        return instance;
    }

    /**
     * False while target is null; otherwise true only when the config value is exactly "1". The
     * three checks below follow the same rule.
     */
    public boolean isBannerAdsEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        return firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_banner_ads_enable").equals("1");
    }

    public boolean isIhaAdsEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        return firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_iha_ads_enable").equals("1");
    }

    public boolean isInterstitialAdsEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        return firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_interstitial_ads_enable").equals("1");
    }

    /** Whether the sticker screens put the Pro tab right after the add-on tab (config value "1"). */
    public boolean isProOnly() {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        return firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_pro_only").equals("1");
    }

    public boolean isRewardAdsEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        return firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_reward_ads_enable").equals("1");
    }

    private void logMessage(String str) {
    }

    @Override
    public void dismiss() {
        ((androidx.fragment.app.z) this.target).a();
    }

    public String getFirstItemText() {
        // Throws when the list is empty.
        return ((BillingItem) ((zzai) this.target).get(0)).getText();
    }

    @Override
    public void onError(String message) {
        // Kind 0 throws a NullPointerException (throw null); every other kind ignores the error.
        switch (this.kind) {
            case 0:
                throw null;
            default:
                return;
        }
    }

    @Override
    public void onItemsChanged(List list) {
        int size;
        // The size is read inside the try, so a null list is printed and ignored.
        try {
            list.size();
            size = list.size();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        StickerImagePickerFragment fragment = (StickerImagePickerFragment) this.target;
        try {
            // An empty list shows the failed-pick message. Otherwise only the first image is used,
            // and it is passed to the UI thread only while the fragment is attached.
            if (size == 0) {
                fragment.showSnackbar(fragment.getString(R.string.err_failed_to_pick_img));
                return;
            }
            PickedImage pickedImage = (PickedImage) list.get(0);
            if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                fragment.activity.runOnUiThread(new BackgroundTask3(10, this, pickedImage));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The child is told it is detached and its animation is cleared before removal. A null child
     * skips that step, but removeViewAt still runs.
     */
    public void removeRecyclerViewChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public void scheduleUpdate(int value) {
        // new Handler() binds to the calling thread's looper, so the caller must be on a looper
        // thread.
        new Handler().post(new TaskRunnable(value, 16, this));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is -1 for the positive button and -2 for the negative button.
        switch (this.kind) {
            // Kind 1: negative only cancels. Positive cancels and opens this app's system settings
            // page. Other buttons do nothing.
            case 1:
                if (which == -2) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                        return;
                    }
                    return;
                } else {
                    if (which == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        String tag = ObFontMainActivity.TAG;
                        ObFontMainActivity activity = (ObFontMainActivity) this.target;
                        try {
                            if (ActivityUtils.isActivityValid(activity)) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(intent, 101);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    return;
                }
            // Kind 5: the same settings flow for the stock video preview, with its own request
            // code.
            case 5:
                if (which != -2) {
                    if (which == -1) {
                        dialogInterface.cancel();
                        int state = ObStockVidPreviewPortraitActivity.state;
                        ObStockVidPreviewPortraitActivity activity = (ObStockVidPreviewPortraitActivity) this.target;
                        try {
                            if (AppUtils.isActivityAlive(activity)) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(intent, 123);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            // Kind 6: the custom colour dialog (ChoiceDialog) of BackgroundPickImageFragment hands
            // over the picked colour as which.
            case 6:
                ((BackgroundPickImageFragment) this.target).applySelectedColor(which);
                return;
            // Kind 21: positive finishes the crop activity; other buttons do nothing.
            case 21:
                if (which == -1) {
                    try {
                        ((VideoCropActivity) this.target).finish();
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // Positive deletes the video first, then calls correctActivity.
                if (which == -1) {
                    VideoSaveFragment videoSaveFragment = (VideoSaveFragment) this.target;
                    VideoSaveFragment.deleteVideo(videoSaveFragment);
                    VideoSaveFragment.correctActivity(videoSaveFragment);
                    return;
                }
                return;
        }
    }

    @Override
    public StreamFetcher openStream(Uri uri) {
        return new ContentStreamFetcher((ContentResolver) this.target, uri, 0);
    }

    @Override
    public DataFlow getData() {
        return ((PreferenceStore) this.target).getData();
    }

    @Override
    public Object updateData(BinaryFunction binaryFunction, CoroutineCallback callback) {
        return ((PreferenceStore) this.target).updateData(new TransformWrapper(binaryFunction, null), callback);
    }

    @Override
    public String getPath() {
        return (String) this.target;
    }

    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public ImageSourceLoader create(ImageLoader imageLoader) {
        // Kind 12 decodes from the Resources held in target; other kinds load from a Uri through
        // this.
        switch (this.kind) {
            case 12:
                return new DrawableLoader((Resources) this.target, DecodeOptions.DEFAULT);
            default:
                return new UriSourceLoader(this);
        }
    }

    @Override
    public void onFetchResult(FetchResult fetchResult) {
    }

    @Override
    public void onImageResult(ImageResult imageResult) {
        int state = VideoTrimmerView.state;
        MainThreadUtils.runOnUi(new BackgroundTask3(20, this, imageResult));
    }

    @Override
    public void onComplete(Task task) {
        // The exception is checked first, so a failed task never reaches getResult. Failure
        // resumes with the wrapped exception, cancellation cancels, and success resumes with the
        // result.
        Exception exception = task.getException();
        if (exception == null) {
            boolean isCanceled = task.isCanceled();
            SuspendedTask suspendedTask = (SuspendedTask) this.target;
            if (!isCanceled) {
                suspendedTask.resumeWith(TaskResult.constructor_impl(task.getResult()));
                return;
            } else {
                suspendedTask.cancel(null);
                return;
            }
        }
        ((SuspendedTask) this.target).resumeWith(TaskResult.constructor_impl(IntentUtils.createFailure(exception)));
    }

    @Override
    public void sendFeedback(String message) {
        String tag = ShareImgActivity.TAG;
        ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
        AppUtils.sendEmailWithToast(shareImgActivity, "FeedBack (" + shareImgActivity.getString(R.string.app_name) + ")", message);
    }

    @Override
    public void onRetry() {
        String tag = ShareImgActivity.TAG;
    }

    @Override
    public void onShare() {
        String tag = ShareImgActivity.TAG;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void subscribe(ValueEmitter emitter) {
        // Key 9 is METADATA_KEY_DURATION, in milliseconds as a string, and may be null.
        String duration = ((MediaMetadataRetriever) ((TrimVideoActivity) this.target).retrieverHolder.value).extractMetadata(9);
        if (!TextUtils.isEmpty(duration)) {
            // This only validates the format: a non-numeric value throws here before anything is
            // emitted. The raw string, possibly null, is what gets emitted.
            Long.valueOf(duration).longValue();
        }
        emitter.onNext(duration);
        emitter.onComplete();
    }

    @Override
    public void onVideoLoaded(boolean showInfo, StockItem video) {
        CaptionEditHandler captionEditHandler = (CaptionEditHandler) this.target;
        // Only the first call acts; every later call returns at once.
        if (captionEditHandler.isCallbackHandled) {
            return;
        }
        captionEditHandler.isCallbackHandled = true;
        Handler handler = captionEditHandler.handler;
        if (handler != null && captionEditHandler.delayRunnable != null) {
            // Posts the delay runnable after 500 ms.
            handler.postDelayed(captionEditHandler.delayRunnable, 500L);
        }
        // When showInfo is false, the video is stored. If purchased the editor opens; otherwise an
        // interstitial is shown first. A null video stops here.
        if (!showInfo) {
            captionEditHandler.selectedVideo = video;
            if (video != null) {
                IntentUtils.log();
                if (ConfigBuilder.getInstance().isPurchased) {
                    captionEditHandler.openEditor();
                    return;
                } else {
                    if (AppUtils.isActivityAlive(captionEditHandler.activity)) {
                        AdManager.getInstance().showInterstitialAd(captionEditHandler.activity, captionEditHandler, AdPlacement.INSIDE_EDITOR, false);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        int state = CaptionEditHandler.state;
        IntentUtils.log();
        try {
            if ((video instanceof StockItem) && AppUtils.isActivityAlive(captionEditHandler.activity) && video != null) {
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(captionEditHandler.activity, R.style.obStockVidCustomDialogStyle);
                View inflate = captionEditHandler.getLayoutInflater().inflate(R.layout.ob_stock_vid_info_dialog, null);
                alertDialogBuilder.setView(inflate);
                alertDialogBuilder.setCancelable(false);
                captionEditHandler.txtSource = (TextView) inflate.findViewById(R.id.txtSource);
                captionEditHandler.txtBy = (TextView) inflate.findViewById(R.id.txtBy);
                captionEditHandler.listTags = (RecyclerView) inflate.findViewById(R.id.txtTag);
                TextView textView = (TextView) inflate.findViewById(R.id.btnClose);
                // Splits tags on commas and trims surrounding spaces, e.g. "sea , sky,sun" gives
                // sea, sky, sun.
                ArrayList arrayList = new ArrayList(Arrays.asList(video.getTags().split("\\s*,\\s*")));
                captionEditHandler.listTags.setLayoutManager(new LinearLayoutManager(captionEditHandler.activity, 0, false));
                TextTagAdapter textTagAdapter = new TextTagAdapter(arrayList, 1);
                captionEditHandler.tagAdapter = textTagAdapter;
                captionEditHandler.listTags.setAdapter(textTagAdapter);
                captionEditHandler.tagAdapter.notifyDataSetChanged();
                captionEditHandler.txtBy.setText(video.getUser());
                captionEditHandler.txtSource.setText("Pixabay");
                // 8 is Paint.UNDERLINE_TEXT_FLAG, OR-ed in so existing flags are kept.
                captionEditHandler.txtBy.setPaintFlags(captionEditHandler.txtBy.getPaintFlags() | 8);
                captionEditHandler.txtSource.setPaintFlags(captionEditHandler.txtSource.getPaintFlags() | 8);
                // A one-element array lets every listener below share the same dialog reference.
                AppDialog[] dialogs = {alertDialogBuilder.create()};
                dialogs[0].show();
                dialogs[0].setCancelable(false);
                captionEditHandler.tagAdapter.clickListener = new MultiTypeHolder(captionEditHandler, 28, dialogs, false);
                captionEditHandler.txtBy.setOnClickListener(new ClickDispatcher(captionEditHandler, 21, video, dialogs));
                captionEditHandler.txtSource.setOnClickListener(new ClickListener(28, captionEditHandler, dialogs));
                textView.setOnClickListener(new DialogCloseListener(dialogs, 1));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
