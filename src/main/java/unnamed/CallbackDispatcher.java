/*
 * Routes callbacks from many listener interfaces to one target held as a plain Object, cast in
 * each method to the class that method expects. Methods that serve several screens, such as
 * onClick, sendFeedback and onResult, branch on the type code, while single-purpose methods ignore
 * it. The WebView methods wrap a WebViewProviderFactoryBoundaryInterface, and the layout methods
 * measure along the horizontal axis of a RecyclerView.LayoutManager. Image results are handed to
 * BackgroundTask3 together with this dispatcher and run on the main or UI thread. The no-argument
 * constructor sets up the 8-byte buffer that update reuses across calls.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.image.ui.activity.ShareImgActivity;
import com.onestory.storymaker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.video.ui.activity.PreviewActivityVideo;
import com.video.ui.activity.ShareImgActivityVideo;
import com.video.ui.filtervideo.activity.TrimVideoActivity;
import com.video.ui.videcrop.VideoCropActivity;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

// Forwards callbacks of several listener interfaces to the stored target.
// Where one interface serves several targets, the 'type' code selects the behaviour.

public final class CallbackDispatcher implements com.bumptech.glide.load.Option.CacheKeyUpdater, TaskListener, WebViewSupport, WebFeatureSupport, ItemListListener, AdListener2, ContentListener, LayoutOrientationHelper, ResultListener, Listener1, FrameListener {

    /**
     * Fixed by the constructor; it selects the branch in the multi-target methods and is ignored
     * elsewhere.
     */
    public final int type;

    /**
     * Each method casts this to its own expected class, so calling a method whose class does not
     * match the stored object throws ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Captures the holder's value field (type=13)
    public CallbackDispatcher(StringHolder holder) {
        this.type = 13;
        // The holder's value is read once here, so later changes to holder.value are not seen by
        // this dispatcher.
        this.target = holder.value;
    }

    // Buffer-backed constructor (type=21)
    public CallbackDispatcher() {
        this.type = 21;
        // Eight bytes hold exactly one long, which is all that update writes into the buffer.
        this.target = ByteBuffer.allocate(8);
    }

    // Intentional no-ops
    private void release() {}

    private void reset() {}

    // Resets the buffer and writes a long value, then updates the digest
    @Override
    public void update(byte[] digestArray, Object param, MessageDigest digest) {
        // Feeds the digest the given bytes first, then the long's 8 bytes in the buffer's default
        // big-endian order; for example, value 1 adds seven zero bytes followed by 0x01.
        ByteBuffer buffer = (ByteBuffer) target;
        // A null param fails when unboxed in putLong, before the buffer is touched.
        Long longValue = (Long) param;
        digest.update(digestArray);
        // The shared buffer is locked so that concurrent callers cannot interleave the rewind, the
        // write and the array read.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            // The position is rewound first because putLong on a buffer already at position 8
            // would throw BufferOverflowException on the second call.
            digest.update(buffer.putLong(longValue).array());
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        // The factory's raw result is adapted to the support-library boundary interface through
        // the reflection util; getStatics and getWebkitToCompatConverter adapt their results the
        // same way.
        return ((WebViewProviderBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webview)));
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return ((StaticsBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics()));
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return ((WebkitToCompatConverterBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter()));
    }

    // Dispatch on type: 10=image picker choice, 11=crop dialog, 15=delete file and finish,
    // default=filter dialog that starts the video processing
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 11: {
                // -1 is DialogInterface.BUTTON_POSITIVE: it opens the crop screen for the target's
                // paths and ratios, with request code 200 for the result.
                if (which == -1) {
                    ((PreviewActivityVideo) target).startActivityForResult(VideoCropActivity.createIntent(((PreviewActivityVideo) target), ((PreviewActivityVideo) target).inputPath, ((PreviewActivityVideo) target).outputPath, ((PreviewActivityVideo) target).heightRatio, ((PreviewActivityVideo) target).widthRatio), 200);
                    return;
                }
                // -2 is BUTTON_NEGATIVE; any other button value does nothing.
                if (which != -2) {
                    return;
                }
                // With no dialog to dismiss, proceedWithInput is skipped as well.
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
                ((PreviewActivityVideo) target).proceedWithInput(((PreviewActivityVideo) target).inputPath);
                return;
            }
            case 10: {
                // Choice 1 builds a picker with mode 1 and stores it in cameraHandler; choice 0
                // falls to the block below, and any other index is ignored.
                if (which != 0) {
                    if (which != 1) {
                        return;
                    }
                    if (!AppUtils.isContextAlive(((ImagePickerFragment) target).activity)) {
                        return;
                    }
                    ((ImagePickerFragment) target).cameraHandler = new ImagePicker(((ImagePickerFragment) target).activity, 1);
                    ((ImagePickerFragment) target).cameraHandler.callback = ((ImagePickerFragment) target).resultCallback;
                    ((ImagePickerFragment) target).cameraHandler.cropEnabled = false;
                    ((ImagePickerFragment) target).cameraHandler.multiSelect = false;
                    ((ImagePickerFragment) target).cameraHandler.pickImage();
                    return;
                }
                if (!AppUtils.isContextAlive(((ImagePickerFragment) target).activity)) {
                    return;
                }
                // Only choice 0 checks for a camera; without one it shows a snackbar and creates
                // no picker.
                if (!ActivityUtils.hasCamera(((ImagePickerFragment) target).activity)) {
                    ((ImagePickerFragment) target).showSnackbar("Your device doesn't support camera");
                    return;
                }
                ((ImagePickerFragment) target).galleryHandler = new ImagePicker(((ImagePickerFragment) target).activity, 0);
                ((ImagePickerFragment) target).galleryHandler.callback = ((ImagePickerFragment) target).resultCallback;
                ((ImagePickerFragment) target).galleryHandler.cropEnabled = false;
                ((ImagePickerFragment) target).galleryHandler.multiSelect = false;
                ((ImagePickerFragment) target).imagePath = ((ImagePickerFragment) target).galleryHandler.pickImage();
                return;
            }
            case 15: {
                // Only the positive button deletes the file and finishes the activity; other
                // buttons just return.
                if (which == -1) {
                    FileUtils.deleteFileAt(((ShareImgActivity) target).filePath);
                    ((ShareImgActivity) target).finishAfterTransition();
                }
                return;
            }
        }
    }

    // Dispatch on type: 12=feedback mail from the sheet's activity,
    // default=feedback mail from the video share screen
    @Override
    public void sendFeedback(String feedback) {
        switch (type) {
            case 12: {
                // Only this branch checks that the activity is alive; the mail subject is
                // "FeedBack (" followed by the app_name string and ")".
                if (!AppUtils.isContextAlive(((PurchaseSuccessSheet) target).activity)) {
                    return;
                }
                AppUtils.sendEmail(((PurchaseSuccessSheet) target).activity, "FeedBack (" + ((PurchaseSuccessSheet) target).activity.getResources().getString(R.string.app_name) + ")", feedback);
                return;
            }
            default: {
                int code = ShareImgActivityVideo.REQUEST_CODE;
                AppUtils.sendEmail(((ShareImgActivityVideo) target), "FeedBack (" + ((ShareImgActivityVideo) target).getString(R.string.app_name) + ")", feedback);
                return;
            }
        }
    }

    @Override
    public View getChildAt(int position) {
        return ((RecyclerView.LayoutManager) target).getChildAt(position);
    }

    @Override
    public int getDecoratedStart(View child) {
        // Start is the left edge minus the left margin, e.g. left 40 and margin 8 give 32.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Start is the decorated left edge minus the left margin.
        return ((RecyclerView.LayoutManager) target).getDecoratedLeft(child) - params.leftMargin;
    }

    @Override
    public int getDecoratedEnd(View child) {
        // End is taken at the child's right edge plus its right margin, e.g. right 300 and
        // margin 8 give 308.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // End is the decorated right edge plus the right margin.
        return ((RecyclerView.LayoutManager) target).getDecoratedRight(child) + params.rightMargin;
    }

    @Override
    public int getEndAfterPadding() {
        // Usable end is the width minus the right padding, e.g. width 1080 and padding 16 give
        // 1064.
        return ((RecyclerView.LayoutManager) target).getWidth() - ((RecyclerView.LayoutManager) target).getPaddingRight();
    }

    @Override
    public int getStartAfterPadding() {
        // Usable start is the left padding.
        return ((RecyclerView.LayoutManager) target).getPaddingLeft();
    }

    // Dispatch on type: 1 and 2 = settings screens, default = font list;
    // each stops its loading state while its activity is still attached
    @Override
    public void onResult(Object allowed) {
        // Only type 1 acts here; any other type falls out of the switch and returns without
        // effect.
        switch (type) {
            case 1: {
                Boolean allowedBool = (Boolean) allowed;
                ErrorReporter.report();
                // The progress bar is hidden only while the base activity is attached; otherwise
                // the call just returns.
                if (ActivityUtils.isAttached(((SettingsFragment) target).baseActivity)) {
                    ((SettingsFragment) target).hideProgressBar();
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * No type has any effect here: case 12 returns, and the default branch only reads a constant.
     */
    public void onEmpty() {
        switch (type) {
            case 12: {
                return;
            }
            default: {
                int code = ShareImgActivityVideo.REQUEST_CODE;
            }
        }
    }

    public void onRetry() {
        switch (type) {
            case 12: {
                return;
            }
            default: {
                int code = ShareImgActivityVideo.REQUEST_CODE;
            }
        }
    }

    // Hands the result over to the main thread
    @Override
    public void onImageResult(ImageResult result) {
        // Task code 19 carries this dispatcher and the result, so the result is handled on the
        // main thread.
        ThreadUtils.runOnMainThread(new BackgroundTask3(19, this, result));
    }

    public void onSearchTextChanged(String text) {
        return;
    }

    // Uses the first picked image, or reports an error when nothing was picked
    @Override
    public void onItemsChanged(List images) {
        // The target must be a BackgroundPickImageFragment; any failure below, including a null
        // list, is caught and printed.
        BackgroundPickImageFragment fragment = (BackgroundPickImageFragment) target;
        try {
            images.size();
            // An empty pick reports the failure string instead of using a picked image.
            if (images.size() == 0) {
                fragment.showSnackbar(fragment.getString(R.string.err_failed_to_pick_img));
                return;
            }
            PickedImage first = (PickedImage) images.get(0);
            // Only the first image is used, and only while the host activity is alive and the
            // fragment is added; task code 9 runs it on the UI thread.
            if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                fragment.hostActivity.runOnUiThread(new BackgroundTask3(9, this, first));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public void onStockTagSelected(String selectedTag) {
        // A null tag is ignored.
        if (selectedTag == null) {
            return;
        }
        ObStockVidPreviewLandscapeActivity activity = (ObStockVidPreviewLandscapeActivity) target;
        int listType = activity.selectionMode;
        // In mode 1 the tag is saved and the list activity is reopened; mode 0 returns the tag to
        // the caller; any other mode does nothing.
        if (listType != 0) {
            if (listType != 1) {
                return;
            }
            int code = ObStockVidPreviewLandscapeActivity.REQUEST_CODE;
            IntentUtils.clearCache();
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", activity.orientation);
            bundle.putString("stockTag", selectedTag);
            ConfigBuilder.get().setTag(selectedTag);
            // Orientation 1 opens the portrait list, and any other value opens the landscape list.
            Intent intent = activity.orientation == 1 ? new Intent(activity, ObStockVidListPortraitActivity.class) : new Intent(activity, ObStockVidListLandscapeActivity.class);
            intent.putExtra("bundle", bundle);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        int code = ObStockVidPreviewLandscapeActivity.REQUEST_CODE;
        IntentUtils.clearCache();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("stockTag", selectedTag);
        // Result code 199 with the "stockTag" extra is how the calling screen receives the choice.
        activity.setResult(199, resultIntent);
        activity.finish();
        return;
    }

    // Clears the saved stock tag, then notifies the fragment
    @Override
    public void onContentLoaded() {
        // The saved tag is cleared before notifying, so onTagCleared already sees the emptied
        // setting.
        ConfigBuilder.get().setTag("");
        int code = ContentFragment.REQUEST_CODE;
        ((ContentFragment) target).onTagCleared();
    }
}
