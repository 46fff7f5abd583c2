/*
 * One class plays many unrelated callback and helper roles. Each instance carries an int kind and
 * two untyped slots, primary and secondary, and each role's methods cast those slots to the types
 * that role expects. It implements many listener interfaces, so one instance can be passed
 * wherever a Glide encoder, a billing, rating, search or emoji callback, or a Runnable is wanted.
 * The constructors only set kind and the slots. kind changes behaviour only in equals, hashCode,
 * toString and onResult, and every other method depends on its caller having placed matching
 * objects in the slots.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.emoji2.text.EmojiMetadata;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoaderRegistry;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.core.pojo.JsonListObj;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.image.ui.view.MyCardViewNew;
import com.onestory.storymaker.R;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class MultiTypeHolder implements DataListener, ResourceEncoder, PipelineListener, ActionListener, FetchListener, Listener11, OnCompleteListener, ExecutionListener, ResultListener, TaskListener, com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built holder, never a
     * half-built one.
     */
    public static volatile MultiTypeHolder instance;
    public static MultiTypeHolder defaultInstance;
    public static final Object instanceLock = new Object();
    // Selects which of the shared behaviours this holder takes part in.
    public final int kind;
    /**
     * These slots have no type. The same field is a SharedPreferences, Intent, Animator, list or
     * fragment depending on the role, so a holder built for one role and then called through
     * another's method fails with a ClassCastException.
     */
    public Object primary;
    public Object secondary;

    public MultiTypeHolder(int kind) {
        this.kind = kind;
    }

    /**
     * The first call builds a kind 1 holder that keeps the context only through a WeakReference,
     * so the holder does not keep an activity alive. Later calls ignore their context argument.
     */
    public static MultiTypeHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    MultiTypeHolder holder = new MultiTypeHolder(1);
                    holder.primary = new WeakReference<>(context);
                    instance = holder;
                }
            }
        }
        return instance;
    }

    public static MultiTypeHolder getDefaultInstance() {
        if (defaultInstance == null) {
            // The kind 26 holder starts with both slots null.
            defaultInstance = new MultiTypeHolder(26);
        }
        return defaultInstance;
    }

    public synchronized ArrayList E(Class cls) {
        // Copies the registry's data classes for cls into a new list, so a caller can change the
        // result without touching the registry. The method is synchronized on this holder.
        return new ArrayList(((ModelLoaderRegistry) this.primary).getDataClasses(cls));
    }

    public String getFontListJson() {
        // Returns an empty string when no font list has been saved under this key, the same key
        // saveFontListJson writes.
        return ((SharedPreferences) this.primary).getString("ob_font_list_json_new", "");
    }

    public ArrayList<String> getRecentHistoryList() {
        String string = ((SharedPreferences) this.primary).getString("recent_history_list", "");
        ArrayList<String> arrayList = new ArrayList<>();
        if (string != null) {
            // A stored value of "a,b" gives the list [a, b]. TextUtils.split gives an empty array
            // for an empty string, so nothing saved yields an empty list, not one blank entry.
            arrayList.addAll(Arrays.asList(TextUtils.split(string, ",")));
        }
        return arrayList;
    }

    public void I(Context context, Uri uri) {
        // The one Intent in primary is reused, so each call replaces its data before the start.
        // The Bundle in secondary is passed as the start options.
        Intent intent = (Intent) this.primary;
        intent.setData(uri);
        ContextCompat.startActivity(context, intent, (Bundle) this.secondary);
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult purchaseResult) {
        String message = purchaseResult.getDebugMessage();
        int code = purchaseResult.getResponseCode();
        FlowSource source = (FlowSource) this.primary;
        BillingManager billingManager = (BillingManager) this.secondary;
        // A response code of 0 acknowledges the purchase. Any other code reports failure to the
        // billing manager and then sends a log to Crashlytics.
        if (code == 0) {
            billingManager.onAcknowledged(true, source);
        } else {
            billingManager.onAcknowledged(false, source);
            // The log records the response code's name and number and the billing manager's
            // logSource.
            String log = AppUtils.buildErrorLog("InAppBilling", "handlePurchase()", "onAcknowledgePurchaseResponse", BillingManager.getResponseName(purchaseResult.getResponseCode()), purchaseResult.getResponseCode(), String.valueOf(billingManager.logSource), "This error will come when Acknowledge Purchase is fail.");
            if (FirebaseCrashlytics.getInstance() != null) {
                RequestQueueHelper.logException(log, FirebaseCrashlytics.getInstance());
            }
        }
    }

    public void saveFontListJson(String json) {
        // secondary must be the Editor. apply writes in the background, so a read straight
        // afterwards through a separate preferences object is not guaranteed to see the new value.
        ErrorReporter.log();
        ((SharedPreferences.Editor) this.secondary).putString("ob_font_list_json_new", json);
        ((SharedPreferences.Editor) this.secondary).apply();
    }

    public void saveRefreshList(boolean refresh) {
        // Stores the flag under "is_refresh_list" in the same way as the font list.
        ErrorReporter.log();
        ((SharedPreferences.Editor) this.secondary).putBoolean("is_refresh_list", refresh);
        ((SharedPreferences.Editor) this.secondary).apply();
    }

    public void onSearchQuery(String str) {
        ItemParser parser = (ItemParser) this.secondary;
        // The query text is parsed as JSON and then turned into a list of items. Results are
        // dropped when no ApiService is set.
        ArrayList arrayList = parser.toItemList(parser.parseJson(str));
        ApiService apiService = (ApiService) this.primary;
        if (apiService != null) {
            apiService.onItemsFound(arrayList);
        }
    }

    public void onCancel() {
        ((Animator) this.primary).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + this.secondary + " has been canceled.");
        }
    }

    @Override
    public void openStockVideoPreview() {
        int requestCode = ObStockVidPreviewPortraitActivity.requestCode;
        ObStockVidPreviewPortraitActivity activity = (ObStockVidPreviewPortraitActivity) this.secondary;
        // The path string in primary is handed to the activity held in secondary.
        activity.loadVideo((String) this.primary);
    }

    /**
     * For kind 20 the holder equals only an androidx Pair whose first and second match primary and secondary, with null
     * matching null. Other kinds keep identity equality.
     */
    @Override
    public boolean equals(Object other) {
        switch (this.kind) {
            case 20: {
                boolean equal = false;
                if (other instanceof androidx.core.util.Pair) {
                    androidx.core.util.Pair pair = (androidx.core.util.Pair) other;
                    Object first = pair.first;
                    Object ownFirst = this.primary;
                    // first == ownFirst covers two nulls. Otherwise equals is called on the Pair's
                    // value, so Pair("a", null) matches a holder whose primary is "a" and whose
                    // secondary is null.
                    if (first == ownFirst || first != null && first.equals(ownFirst)) {
                        Object ownSecond = this.secondary;
                        Object second = pair.second;
                        if (second == ownSecond || second != null && second.equals(ownSecond)) {
                            equal = true;
                        }
                    }
                }
                return equal;
            }
            default:
                return super.equals(other);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        ApiService apiService = (ApiService) this.primary;
        if (apiService != null) {
            apiService.onSearchFailed();
        }
    }

    @Override
    public Object getResult() {
        return (Spannable) this.primary;
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 20:
                // This formula matches the one androidx Pair uses, so a holder and an equal Pair
                // produce the same hash. With primary "a" and secondary null the result is 97 ^ 0
                // = 97.
                return (this.primary == null ? 0 : this.primary.hashCode()) ^ (this.secondary != null ? this.secondary.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    @Override
    public void onStatusChanged(int i) {
        VideoEditorFragment fragment = (VideoEditorFragment) this.secondary;
        // Status 0 restarts the work. Retries are reset, video is turned off, the file whose path
        // is in primary is deleted and the AsyncLoader runs again on the fragment's inputPath.
        if (i == 0) {
            fragment.retryCount = 0;
            fragment.enableVideo = false;
            FileUtils.deleteFileAt((String) this.primary);
            System.currentTimeMillis();
            new AsyncLoader(fragment, 1).execute(new String[]{fragment.inputPath});
        } else if (i != 255) {
            fragment.dismissDialog();
            fragment.isExporting = false;
            MyCardViewNew myCardViewNew = fragment.cardView;
            if (myCardViewNew != null) {
                AppUtils.showSnackbarResId(fragment.activity, myCardViewNew, R.string.err_process_video);
            }
        } else {
            // Status 255 only resets the retry count and leaves the dialog and the export state as
            // they are.
            fragment.retryCount = 0;
        }
    }

    /**
     * Always returns true. (The skip for emoji flagged to render with the system font needs
     * emoji2 1.4; the 1.2.0 on the class path has no such flag, so every match gets a span.)
     */
    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiMetadata metadata) {
        if (this.primary == null) {
            // The spannable is made on the first emoji only. An input that is already Spannable
            // gets its spans added in place, and any other input is first copied into a
            // SpannableString. getResult returns null when no emoji was handled.
            this.primary = charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence);
        }
        TypefaceEmojiSpan span = new TypefaceEmojiSpan(metadata);
        ((Spannable) this.primary).setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public void onNetworkResult(NetworkResult networkResult) {
        ObStockVidPreviewPortraitActivity activity = (ObStockVidPreviewPortraitActivity) this.secondary;
        activity.hideProgressBar();
        // The progress bar is hidden first. The no-internet message is built from a format string
        // and the application name, and every other failure shows the fixed server message.
        if (networkResult.noInternet) {
            ObStockVidPreviewPortraitActivity.showErrorMessage(activity,
                    String.format(activity.getString(R.string.obstockvideo_err_no_internet),
                    activity.getString(R.string.obstockvideo_application)));
        } else {
            ObStockVidPreviewPortraitActivity.showErrorMessage(activity, "We are unable to connect with server. Tap to retry!");
        }
    }

    @Override
    public void onComplete(Task task) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        RatingDialog ratingDialog = (RatingDialog) this.secondary;
        // This measures how long the review flow stayed open. Example: reviewStartTime 1000, now
        // 1500 and minReviewDuration 2000 give 500 < 2000, so the flow is treated as not shown and
        // this app's own rating dialog opens.
        long j = elapsedRealtime - ratingDialog.reviewStartTime;
        int dialogType = RatingDialog.dialogType;
        Log.i("bT", ">>> onComplete : diff <<< " + j);
        long j2 = ratingDialog.config.minReviewDuration;
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.primary;
        if (j < j2) {
            Log.i("bT", ">>> onComplete : SHOW OUR OTHER RATING DIALOG AS GOOGLE RATING NOT SHOWN 0 <<< ");
            if (ratingDialog.ratingType == AnimationType.HOPE_RATING) {
                BotdRatingDialogView ratingView = ratingDialog.config.ratingView;
                if (ratingView != null) {
                    ratingView.reset();
                }
                // A HOPE_RATING dialog resets its rating view before it shows again on the same
                // bottom sheet. Every other rating type shows the internal rating.
                ratingDialog.showHopeDialog(bottomSheetDialog);
            } else {
                ratingDialog.showInternalRating();
            }
        } else {
            Log.i("bT", ">>> onComplete : DO NOTHING AS GOOGLE RATING SHOWN <<< ");
            BotdRatingDialogView ratingView = ratingDialog.config.ratingView;
            RatingDialog.dismissSheet(ratingDialog, bottomSheetDialog);
        }
        // The flag is cleared after either branch, so a new review request can start.
        ratingDialog.isRequestingReview = false;
    }

    /**
     * The obj argument is unused; primary is the list delivered. Kind 16 targets a
     * HighLightEditorFragment and every other kind a StickerEditorFragment. The UI task is posted only
     * while the activity is available and the fragment is added.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 16:
                ((HighLightEditorFragment) this.secondary).onListLoaded((JsonListObj) this.primary);
                if (AppUtils.isActivityAlive(((HighLightEditorFragment) this.secondary).activity) && ((HighLightEditorFragment) this.secondary).isAdded()) {
                    ((HighLightEditorFragment) this.secondary).activity.runOnUiThread(new ViewTaskRunnable((HighLightEditorFragment) this.secondary, 2));
                    return;
                }
                return;
            default:
                ((StickerEditorFragment) this.secondary).onListLoaded((JsonListObj) this.primary);
                if (AppUtils.isActivityAlive(((StickerEditorFragment) this.secondary).activity) && ((StickerEditorFragment) this.secondary).isAdded()) {
                    ((StickerEditorFragment) this.secondary).activity.runOnUiThread(new ViewCaptureTask((StickerEditorFragment) this.secondary, 4));
                    return;
                }
                return;
        }
    }

    /**
     * Null catalogs are skipped. A font whose typeface fails to load is skipped and the exception
     * is only printed. Typefaces load one by one on the calling thread.
     */
    @Override
    public void run() {
        ArrayList arrayList = (ArrayList) this.primary;
        if (arrayList != null) {
            try {
                if (arrayList.size() > 0) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        FontCatalog fontCatalog = (FontCatalog) it.next();
                        if (fontCatalog != null) {
                            Iterator<FontItem> it2 = fontCatalog.getFontList().iterator();
                            while (it2.hasNext()) {
                                FontItem next = it2.next();
                                try {
                                    // Each font's own try means one bad URL skips only that font.
                                    // The outer catch stops the whole walk if the iteration itself
                                    // throws.
                                    next.setTypeface(((FontListFragment2) this.secondary).loadTypeface(next.getFontUrl()));
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public boolean encode(Object object, File file, Options options) {
        // The drawable's bitmap is rewrapped as a BitmapResource backed by the pool in primary,
        // and the bitmap encoder in secondary writes it.
        Bitmap bitmap = ((BitmapDrawable) ((Resource) object).get()).getBitmap();
        BitmapPool pool = (BitmapPool) this.primary;
        BitmapResource bitmapResource = new BitmapResource(bitmap, pool);
        return ((ResourceEncoder) this.secondary).encode(bitmapResource, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Uses the same delegate as encode, so the strategy always matches the encoder that does
        // the writing.
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15: {
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                GroupedLinkedEntry head = (GroupedLinkedEntry) this.primary;
                GroupedLinkedEntry entry = head.next;
                boolean z = false;
                // The entries form a ring. The walk starts after the head and stops on reaching it
                // again, and each entry is printed as "{key:count}" with a null value list counted
                // as 0.
                while (!entry.equals(head)) {
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    ArrayList arrayList = entry.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    entry = entry.next;
                    z = true;
                }
                if (z) {
                    // Removes the last ", ". Entries a holding 2 values and b holding none give
                    // "GroupedLinkedMap( {a:2}, {b:0} )", and an empty ring gives
                    // "GroupedLinkedMap(  )".
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            }
            case 17: {
                StringBuffer stringBuffer = new StringBuffer();
                String str = (String) this.primary;
                // Keeps only the text after the last occurrence of character code 45, or the whole
                // string when there is none, followed by secondary in brackets.
                int lastIndexOf = str.lastIndexOf(45);
                return stringBuffer.append(lastIndexOf != -1 ? str.substring(lastIndexOf + 1) : str).append("(")
                        .append(this.secondary).append(")").toString();
            }
            case 20:
                // Prints both slots after "Pair{" with one space between them, "null" included.
                return "Pair{" + this.primary + " " + this.secondary + "}";
            default:
                return super.toString();
        }
    }

    public MultiTypeHolder(int kind, Object primary, Object secondary) {
        // This general form serves every role whose slots the caller supplies directly.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiTypeHolder(Object secondary, int kind, Object primary, boolean ignored) {
        // Sets the same fields as the three-argument constructor, taking secondary first. The
        // boolean is not stored.
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiTypeHolder(PluginFactory pluginFactory) {
        // Kind 18 starts with an empty HashMap in primary and keeps the plugin factory in
        // secondary.
        this.kind = 18;
        this.primary = new HashMap<>();
        this.secondary = pluginFactory;
    }

    public MultiTypeHolder(androidx.core.util.Pools.Pool pool) {
        // Kind 19 is the form E reads, and it leaves secondary null.
        this.kind = 19;
        // The registry keeps its own loader cache next to the factory.
        this.primary = new ModelLoaderRegistry(pool);
    }

    /**
     * Kind 15 starts with a GroupedLinkedEntry head, which the toString walk uses as its start and end marker.
     */
    public MultiTypeHolder() {
        this.kind = 15;
        this.primary = new GroupedLinkedEntry(null);
        this.secondary = new HashMap<>();
    }
}
