/*
 * Routes callbacks from many UI listener interfaces to one of several fragments or activities,
 * chosen by the integer kind fixed when the holder is built. Most callbacks switch on kind, cast
 * the untyped target to the class that kind expects, and call into its fields and methods; a
 * target of another class fails with ClassCastException at the first cast. A few callbacks, such
 * as onRangeChanged and onItemsChanged, ignore kind and always cast target to one class. Work that
 * touches views is queued onto the UI thread through View.post or runOnUiThread, using small task
 * objects that receive this holder. A lazily created shared instance holds kind 0 with
 * FilterType.NONE as its target.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.JsonListObj;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.jaygoo.widget.RangeSeekBar;
import com.onestory.storymaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

// Shared callback implementation; the role an instance plays is selected by its kind.
public final class TintHolder
        implements AdListener2, PageAppendListener,
                   TaskListener, ResultCallback, ItemListListener,
                   SwipeRefreshLayout.OnRefreshListener, FooterHolder, AdEventListener,
                   ListScrollCallback, com.jaygoo.widget.RangeSeekBar.OnRangeChangedListener {

    /**
     * Filled lazily by getDefault and then reused for the rest of the process.
     */
    public static TintHolder defaultInstance;
    public static TintHolder secondaryInstance;

    /**
     * Selects the target class and branch in every switch below; it is final, so a holder keeps
     * one role for its whole life.
     */
    public final int kind;
    /**
     * Untyped; callbacks cast it to the class their kind expects, so it must be assigned before
     * any callback fires.
     */
    public Object target;

    /**
     * Leaves target null, so the caller has to assign it before this holder is registered as a
     * listener.
     */
    public TintHolder(int kind, boolean pick) { this.kind = kind; }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each building a holder.
     */
    public static TintHolder getDefault() {
        if (defaultInstance == null) {
            synchronized (TintHolder.class) {
                if (defaultInstance == null) {
                    TintHolder holder = new TintHolder(0, false);
                    // The target is assigned before the holder is stored in the shared field.
                    holder.target = FilterType.NONE;
                    defaultInstance = holder;
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Main constructor: fixes the role and the object that the callbacks act on.
     */
    public TintHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 21 drives an ImageListFragment whose button may be null; every other kind assumes a
     * SearchTagFragment with a non-null button. Visibility is only set when it differs, avoiding
     * redundant setVisibility calls.
     */
    @Override
    public void setButtonVisible(boolean visible) {
        switch (kind) {
            case 21: {
                ImageListFragment fragment = (ImageListFragment) target;
                if (visible) {
                    View btn = fragment.bottomTopButton;
                    if (btn != null && btn.getVisibility() != View.VISIBLE) {
                        fragment.bottomTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    View btn = fragment.bottomTopButton;
                    if (btn != null && btn.getVisibility() != View.GONE) {
                        fragment.bottomTopButton.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default: {
                SearchTagFragment fragment = (SearchTagFragment) target;
                if (visible) {
                    if (fragment.btnTagBottomTop.getVisibility() != View.VISIBLE) {
                        fragment.btnTagBottomTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.btnTagBottomTop.getVisibility() != View.GONE) {
                        fragment.btnTagBottomTop.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Queues an ItemUpdateTask on the list view's message queue rather than running it now, so it
     * runs later on the UI thread. Kind 21 posts code 4 to ImageListFragment.imageList; any other
     * kind posts code 9 to SearchTagFragment.listTag.
     */
    @Override
    public void onPageAppendClick(int index) {
        switch (kind) {
            case 21: {
                ImageListFragment fragment = (ImageListFragment) target;
                fragment.imageList.post(new ItemUpdateTask(index, 4, this));
                break;
            }
            default: {
                SearchTagFragment fragment = (SearchTagFragment) target;
                fragment.listTag.post(new ItemUpdateTask(index, 9, this));
                break;
            }
        }
    }

    /**
     * Kind 20 reloads a SearchFragment; any other kind refreshes a HighlightListFragment.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 20: {
                SearchFragment fragment = (SearchFragment) target;
                String category = fragment.categoryName;
                fragment.resetSampleSearch();
                break;
            }
            default: {
                HighlightListFragment fragment = (HighlightListFragment) target;
                fragment.refresh();
                break;
            }
        }
    }

    /**
     * Ignores every event name.
     */
    public void onMessage(String eventName) { }

    /**
     * Kind 16 refreshes a FontListFragment and restores its scroll positions; any other kind
     * treats target as a FontListFragment2.
     */
    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 16: {
                Boolean loading = (Boolean) result;
                FontListAdapter adapter = ((FontListFragment) target).fontAdapter;
                // A fragment whose adapter has not been created yet gets no refresh at all.
                if (adapter != null) {
                    // Fades the outer list in over 700 ms, played once with no repeats, while the
                    // data is refreshed.
                    YoYo.with(Techniques.FadeIn)
                        .duration(700L)
                        .repeat(0)
                        .playOn(adapter.recyclerView);
                    adapter.notifyDataSetChanged();
                    RecyclerView recycler = adapter.recyclerView;
                    // Restores the outer list to the saved AppSettings.scrollPosition before
                    // looking up the holder at that row.
                    recycler.scrollToPosition(AppSettings.scrollPosition);
                    // findViewHolderForAdapterPosition returns null when that row is not laid out
                    // yet; the null check then skips the nested scroll instead of failing.
                    RecyclerView.ViewHolder scrollHolder =
                            recycler.findViewHolderForAdapterPosition(
                                    AppSettings.scrollPosition);
                    if (scrollHolder != null && scrollHolder instanceof FontCategoryViewHolder) {
                        RecyclerView nested = ((FontCategoryViewHolder) scrollHolder).fontRecyclerView;
                        int scrollTarget = AppSettings.scrollTarget;
                        // -1 marks that no inner position is saved; any other value smooth-scrolls
                        // the nested font row to it.
                        if (scrollTarget != -1) {
                            nested.smoothScrollToPosition(scrollTarget);
                        }
                    }
                }
                break;
            }
            default: {
                Boolean loading = (Boolean) result;
                FontListFragment2 fragment = (FontListFragment2) target;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.fontAdapter;
                // Existing rows are redrawn first, then fetchFonts(true) requests the font list
                // again.
                if (adapter != null) adapter.notifyDataSetChanged();
                fragment.fetchFonts(true);
                break;
            }
        }
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeBar) {
        // The first state's value is truncated to int, so only exact stops match. For example, 50
        // calls onTextUpdated(3, tag), while 49.9 becomes 49, matches no case and sends nothing.
        // The stops 0, 25, 50, 75 and 100 map to levels 1 to 5.
        int position = (int) rangeBar.getRangeSeekBarState()[0].b;
        // Every kind is treated as a BackgroundEditFragment here, and a missing listener simply
        // gets no update.
        BackgroundEditFragment fragment = (BackgroundEditFragment) target;
        switch (position) {
            case 0: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onTextUpdated(1, fragment.tag);
                break;
            }
            case 25: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onTextUpdated(2, fragment.tag);
                break;
            }
            case 50: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onTextUpdated(3, fragment.tag);
                break;
            }
            case 75: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onTextUpdated(4, fragment.tag);
                break;
            }
            case 100: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onTextUpdated(5, fragment.tag);
                break;
            }
        }
    }

    /**
     * Only kind 23 reacts to checks; every other kind ignores them.
     */
    @Override
    public void onItemChecked(int position, Boolean allChecked) {
        switch (kind) {
            case 23: {
                DesignFragment fragment = (DesignFragment) target;
                try {
                    // A 500 ms debounce on the monotonic clock. With lastActionTime at 1000 and
                    // the clock at 1400, the difference is 400, so the tap is dropped. The
                    // timestamp is updated before the checks below, so even a rejected position
                    // starts a new window.
                    if (SystemClock.elapsedRealtime() - fragment.lastActionTime > 500L) {
                        fragment.lastActionTime = SystemClock.elapsedRealtime();
                        // The list must exist and be non-empty and the row non-null; any
                        // exception, including one from an out-of-range position, is printed and
                        // swallowed by the catch.
                        if (position != -1
                                && fragment.items != null
                                && !fragment.items.isEmpty()
                                && fragment.items.get(position) != null) {
                            // Stores a clone of the row rather than the list element itself, then
                            // opens the video menu or the design menu according to isVideo.
                            fragment.selectedDesign =
                                    ((JsonListObj) fragment.items.get(position)).clone();
                            fragment.position = position;
                            if (fragment.selectedDesign.isVideo()) {
                                DesignFragment.showVideoDesignMenu(fragment);
                            } else {
                                DesignFragment.showDesignMenu(fragment);
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }
            default: break;
        }
    }

    @Override
    public void onItemClick(int position, String category) {
        switch (kind) {
            case 23:
                // Only row 1 reacts, opening BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP set
                // to 2.
                if (position == 1) {
                    DesignFragment fragment = (DesignFragment) target;
                    Intent loginIntent = new Intent(fragment.activity,
                            com.image.ui.activity.BaseFragmentActivity.class);
                    loginIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
                    fragment.startActivity(loginIntent);
                }
                break;
            default: break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {}

    /**
     * Kind 23 picks a design and refreshes the host activity; any other kind handles a template
     * tap on a SearchTagFragment.
     */
    @Override
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 23: {
                DesignFragment fragment = (DesignFragment) target;
                // A null item ends handling before any cast.
                if (item == null) break;
                try {
                    Object parcelable = item;
                    if (parcelable != null && parcelable instanceof JsonListObj) {
                        parcelable.toString();
                        // Stored as is, unlike onItemChecked, which stores a clone.
                        fragment.selectedDesign = (JsonListObj) parcelable;
                        // The host must still be alive. It is cast to NEWBusinessCardMainActivity,
                        // and a host of another class throws ClassCastException, which the catch
                        // prints.
                        if (AppUtils.isContextAlive(fragment.activity)) {
                            NEWBusinessCardMainActivity businessCard =
                                    (NEWBusinessCardMainActivity) fragment.activity;
                            businessCard.refreshBusinessCard();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }
            default: {
                SearchTagFragment fragment = (SearchTagFragment) target;
                try {
                    // Break inside the try leaves the switch, so null items and items that are not
                    // JsonListObj are ignored.
                    if (item == null) break;
                    if (!(item instanceof JsonListObj)) break;
                    item.toString();
                    JsonListObj jsonObject = (JsonListObj) item;
                    int isFree = jsonObject.getIsFree();
                    try {
                        // A template with isFree 0 shown to a user without the ad-free purchase
                        // opens the export sheet tagged home_search_pro_template. A free template,
                        // or any template for an ad-free user, is stored and shown after the
                        // item-click ad. Both paths first log the same image_search_template
                        // click.
                        if (isFree == 0
                                && !SessionManager.getInstance().isPurchasedAdFree()) {
                            String lang = jsonObject.getLanguageCode();
                            String category = fragment.categoryName;
                            ActivityTaskHelper.logTemplateClick(
                                    jsonObject, lang, "image_search_template");
                            FragmentActivity context = fragment.getActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "home_search_pro_template");
                            ActionHandler.getInstance().showBottomExportSheet(
                                    context, bundle, new PremiumCallback(23));
                        } else {
                            String lang = jsonObject.getLanguageCode();
                            String category = fragment.categoryName;
                            ActivityTaskHelper.logTemplateClick(
                                    jsonObject, lang, "image_search_template");
                            fragment.selectedJsonListObj = jsonObject;
                            fragment.showItemClickAd();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onItemsChanged(List pickedImages) {
        int size;
        // A null list throws on size(), and the catch returns before the fragment is touched.
        try {
            pickedImages.size();
            size = pickedImages.size();
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        PickImageFragment fragment = (PickImageFragment) target;
        try {
            // An empty pick shows the failed-to-pick error instead of a result.
            if (size == 0) {
                fragment.showError(fragment.getString(R.string.err_failed_to_pick_img));
            } else {
                // Only the first picked image is used, even when several arrive.
                PickedImage pickedImage = (PickedImage) pickedImages.get(0);
                // Activity liveness and fragment attachment are checked only when posting;
                // runOnUiThread runs the ResultPoster at once if already on the UI thread and
                // queues it otherwise.
                if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                    fragment.hostActivity.runOnUiThread(
                            new ResultPoster(17, this, pickedImage));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Kind 2 handles an AboutUsFragment cache dialog, 13 a HighLightEditActivity app-settings
     * prompt, 15 an EraserFragment2 exit, and any other kind an EraserToolbarFragment reset.
     */
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        switch (kind) {
            case 2: {
                AboutUsFragment fragment = (AboutUsFragment) target;
                switch (arg1) {
                    // Positive and negative both clear the request-queue cache and set
                    // is_cache_cleared. They differ only in is_api_caching_enabled: false for
                    // positive, true for negative.
                    case DialogInterface.BUTTON_POSITIVE: {
                        if (AppUtils.isContextAlive(fragment.activity)) {
                            MultiRoleHandler.getInstance(
                                    fragment.activity.getApplicationContext())
                                .getRequestQueue().getCache().clear();
                            // Each flag is saved with apply, which updates the in-memory
                            // preferences at once and writes to disk in the background.
                            SessionManager sessionManager = SessionManager.getInstance();
                            ((SharedPreferences.Editor) sessionManager.editor).putBoolean("is_cache_cleared", true);
                            ((SharedPreferences.Editor) sessionManager.editor).apply();
                            SessionManager session2 = SessionManager.getInstance();
                            ((SharedPreferences.Editor) session2.editor).putBoolean("is_api_caching_enabled", false);
                            ((SharedPreferences.Editor) session2.editor).apply();
                        } else {
                            String TAG = AboutUsFragment.TAG;
                        }
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE: {
                        if (AppUtils.isContextAlive(fragment.activity)) {
                            MultiRoleHandler.getInstance(fragment.activity.getApplicationContext())
                                    .getRequestQueue().getCache().clear();
                            SessionManager sessionManager = SessionManager.getInstance();
                            ((SharedPreferences.Editor) sessionManager.editor).putBoolean("is_cache_cleared", true);
                            ((SharedPreferences.Editor) sessionManager.editor).apply();
                            SessionManager session2 = SessionManager.getInstance();
                            ((SharedPreferences.Editor) session2.editor).putBoolean("is_api_caching_enabled", true);
                            ((SharedPreferences.Editor) session2.editor).apply();
                        } else {
                            String TAG = AboutUsFragment.TAG;
                        }
                        break;
                    }
                    // Neutral only dismisses, with a null check on the dialog.
                    case DialogInterface.BUTTON_NEUTRAL:
                        if (arg0 != null) {
                            arg0.dismiss();
                        }
                        break;
                }
                break;
            }
            case 13: {
                switch (arg1) {
                    // Negative only cancels the dialog; positive cancels it first and then tries
                    // to open settings.
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (arg0 != null) arg0.cancel();
                        break;
                    case DialogInterface.BUTTON_POSITIVE: {
                        if (arg0 != null) arg0.cancel();
                        int i = HighLightEditActivity.requestState;
                        HighLightEditActivity activity = (HighLightEditActivity) target;
                        activity.getClass();
                        try {
                            // This break leaves only the inner switch, so the settings launch is
                            // skipped when the activity is gone or has no package name.
                            if (!AppUtils.isContextAlive(activity)
                                    || activity.getPackageName() == null
                                    || activity.getPackageName().isEmpty()) break;
                            // Opens this app's system details screen; the outcome returns to the
                            // activity's onActivityResult with request code 123.
                            Intent intent = new Intent(
                                    "android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(intent, 123);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            }
            case 15: {
                // Only the positive button acts. The host gets RESULT_OK with an img_path extra
                // and then finishes, provided it is alive and the fragment is added.
                if (arg1 == DialogInterface.BUTTON_POSITIVE) {
                    EraserFragment2 fragment = (EraserFragment2) target;
                    if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        Intent resultIntent = new Intent();
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("img_path", "");
                        resultIntent.putExtras(resultBundle);
                        fragment.activity.setResult(Activity.RESULT_OK, resultIntent);
                        fragment.activity.finish();
                    }
                }
                break;
            }
            default: {
                // The positive button resets the image through the EraserToolbarFragment's
                // callback, when one is set.
                if (arg1 == DialogInterface.BUTTON_POSITIVE) {
                    EraserToolbarFragment fragment = (EraserToolbarFragment) target;
                    BrushChangeListener callback = fragment.callback;
                    if (callback != null) callback.resetImage();
                }
                break;
            }
        }
    }

}
