/*
 * Routes callbacks from several screens through one class whose kind number picks the behaviour
 * and whose untyped target is cast to whatever the called method needs. That is a
 * FirebaseRemoteConfig for the ad and Pro flags and a StickerImagePickerFragment for picked
 * images. Dialog buttons use ObFontMainActivity, ObStockVidPreviewPortraitActivity,
 * BackgroundPickImageFragment or VideoCropActivity; feedback uses ShareImgActivity and the
 * duration emitter uses TrimVideoActivity. The caller must pair the kind and target that match the
 * method it invokes, because a mismatched target fails with ClassCastException at the cast.
 */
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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.image.ui.activity.ShareImgActivity;
import com.onestory.storymaker.R;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.video.ui.filtervideo.activity.TrimVideoActivity;
import com.video.ui.videcrop.VideoCropActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EventDispatcher implements ItemListListener, ContentListener, android.content.DialogInterface.OnClickListener, AdListener2 {
    /**
     * Created on the first getInstance call and then shared, so whatever is stored in its target
     * is seen by every later caller.
     */
    public static EventDispatcher instance;
    public final int kind;
    /**
     * Cast on each use to the type the calling method expects; stays null when the one-argument
     * constructor is used.
     */
    public Object target;

    /**
     * Returns the shared instance built with kind 11 and a null target, so every flag getter below
     * answers false until a FirebaseRemoteConfig is stored in target.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher(11);
        }
        return instance;
    }

    /**
     * Each flag getter reads one remote config string and is true only when it equals "1"; a null
     * config or any other value such as "0" or "true" gives false.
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

    /**
     * For kind 0 this throws a NullPointerException through throw null; every other kind ignores
     * the message.
     */
    public void onError(String message) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                return;
        }
    }

    /**
     * The size is read inside its own try, so a list that fails on size() ends the call quietly.
     * An empty result shows the pick-failed snackbar. Otherwise only the first PickedImage is
     * handed to a BackgroundTask3 on the UI thread, and only while the fragment's activity is
     * alive and the fragment is added.
     */
    @Override
    public void onItemsChanged(List list) {
        int size;
        try {
            list.size();
            size = list.size();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        StickerImagePickerFragment fragment = (StickerImagePickerFragment) this.target;
        try {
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
     * Button codes follow DialogInterface: -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Kinds
     * other than 1, 5, 6 and 21 ignore the click.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
                // Negative cancels the dialog. Positive cancels it and opens this app's system
                // details screen, built from a package URI of getPackageName, with request code
                // 101, so the result returns to the activity under that code.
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
            case 5:
                // Same flow as kind 1 but with request code 123 and an activity-alive check; this
                // path expects a non-null dialog because it cancels it without a check.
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
            case 21:
                // Only the positive button closes the crop screen; any Throwable from finish() is
                // printed and ignored.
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
        }
    }

    /**
     * Target stays null, so methods that cast and use it need the two-argument constructor or a
     * later assignment to target.
     */
    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Sends the message through AppUtils with a subject of "FeedBack (" plus the app_name string
     * plus ")".
     */
    @Override
    public void sendFeedback(String message) {
        String tag = ShareImgActivity.TAG;
        ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
        AppUtils.sendEmailWithToast(shareImgActivity, "FeedBack (" + shareImgActivity.getString(R.string.app_name) + ")", message);
    }

    public void onRetry() {
        String tag = ShareImgActivity.TAG;
    }

    public void onShare() {
        String tag = ShareImgActivity.TAG;
    }

    public void onStart() {
    }

    /**
     * Reads metadata key 9, METADATA_KEY_DURATION, from the MediaMetadataRetriever held in the
     * TrimVideoActivity's metadataHolder, then emits that string once and completes.
     */
    public void subscribe(ErrorListener emitter) {
        String duration = ((MediaMetadataRetriever) ((TrimVideoActivity) this.target).metadataHolder.target).extractMetadata(9);
        // Long.valueOf throws NumberFormatException on non-numeric text, so such a value ends the
        // call before onNext; an empty or null value skips the parse and is emitted as is.
        if (!TextUtils.isEmpty(duration)) {
            Long.valueOf(duration).longValue();
        }
        emitter.onNext(duration);
        emitter.onComplete();
    }

    /**
     * Used when the method to be called reads target; the object passed must match what that
     * kind's branch casts it to.
     */
    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
