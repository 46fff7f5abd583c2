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

import com.cjt2325.cameralibrary.CaptureLayout;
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
        implements AdListener2, ContentDelegate, RequestFactory,
                   DismissCallback, PageAppendListener, AnimationCallbacks,
                   ValueObserver, ViewFactory,
                   TaskListener, ResultCallback, ItemListListener,
                   SwipeRefreshLayout.OnRefreshListener, FooterHolder, AdEventListener,
                   TouchCallback, ListScrollCallback, com.bumptech.glide.load.data.DataRewinder {

    /**
     * Set once by getDefault; holds a kind 0 holder whose target is FilterType.NONE.
     */
    public static TintHolder defaultInstance;
    public static TintHolder secondaryInstance;

    public final int kind;
    public Object target;

    /**
     * The pick flag is ignored, and target stays null until it is assigned.
     */
    public TintHolder(int kind, boolean pick) { this.kind = kind; }

    /**
     * Creates the shared holder on the first call only; the lock keeps concurrent first calls from
     * each assigning their own instance.
     */
    public static TintHolder getDefault() {
        if (defaultInstance == null) {
            synchronized (TintHolder.class) {
                if (defaultInstance == null) {
                    TintHolder holder = new TintHolder(0, false);
                    holder.target = FilterType.NONE;
                    defaultInstance = holder;
                }
            }
        }
        return defaultInstance;
    }

    public TintHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 26 gets a MultiRoleHandler target, which create() wraps in its default branch;
     * every other kind gets an empty ArrayDeque, the stack pushTree works on.
     */
    public TintHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26: this.target = new MultiRoleHandler((byte) 0, 25); break;
            default: this.target = new ArrayDeque<>(); break;
        }
    }

    /**
     * Kind 14; a null view is rejected before the helper is built.
     */
    public TintHolder(TextView view) {
        this.kind = 14;
        Checks.checkNotNull(view, "textView cannot be null");
        this.target = new TextViewHelper(view);
    }

    /**
     * Kind 10; null is rejected here, so the ContentInfo getters and toString never see a null
     * target.
     */
    public TintHolder(ContentInfo info) {
        this.kind = 10;
        if (info == null) throw new NullPointerException();
        this.target = info;
    }

    /**
     * Kind 27. Marks the start with a 5 MiB read limit (5242880 = 5 * 1024 * 1024) so rewindAndGet
     * can reset to it; reading past that limit before a reset may invalidate the mark.
     */
    public TintHolder(InputStream input, ArrayPool pool) {
        this.kind = 27;
        RecyclableBufferedInputStream fis = new RecyclableBufferedInputStream(input, pool);
        this.target = fis;
        fis.mark(5242880);
    }

    /**
     * Kind 11. The buffer is stored as given, so reads and skips here advance its position for
     * anyone else holding it.
     */
    public TintHolder(ByteBuffer buf) {
        this.kind = 11;
        this.target = buf;
        buf.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 5 expects an AssetManager target and kind 12 a Context; any other kind must hold a
     * MultiRoleHandler or the cast fails.
     */
    @Override
    public ResourceLoader create(ImageLoader imageLoader) {
        switch (kind) {
            case 5:
                return new DrawableLoader(
                        0, (AssetManager) target, this);
            case 12:
                return new DrawableLoader(
                        (Context) target, this);
            default:
                return new MultiRoleLoader((MultiRoleHandler) target);
        }
    }

    @Override
    public Class getDescriptorClass() { return AssetFileDescriptor.class; }

    @Override
    public void closeDescriptor(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public Object openRawResource(Resources res, int id, Resources.Theme theme) {
        return res.openRawResourceFd(id);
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
                    View btn = fragment.btnBottomTop;
                    if (btn != null && btn.getVisibility() != View.VISIBLE) {
                        fragment.btnBottomTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    View btn = fragment.btnBottomTop;
                    if (btn != null && btn.getVisibility() != View.GONE) {
                        fragment.btnBottomTop.setVisibility(View.GONE);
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
     * Posting to the list runs the update from the view's message queue, after work already queued
     * there.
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

    // Splits unbalanced ropes into their parts and merges balanced pieces onto the stack by depth.
    public void pushTree(ByteRope rope) {
        if (rope.isBalanced()) {
            int ropeLength = rope.size();
            // minLengthByDepth must be sorted ascending for binarySearch. A miss returns
            // -(insertionPoint) - 1, which the next line turns into insertionPoint - 1, the index
            // of the largest entry below the length; an exact hit keeps its own index. For
            // example, with entries {1, 2, 3, 5, 8} and length 4, the search returns -4, giving
            // index 2 (value 3).
            int minLengthIndex = Arrays.binarySearch(
                    ConcatRope.minLengthByDepth, ropeLength);
            if (minLengthIndex < 0)
                minLengthIndex = -(minLengthIndex + 1) - 1;
            // This is the bound one depth above the rope's own, 5 in the example above. The table
            // needs an entry beyond the found index, or this read runs past the end.
            int minLength =
                    ConcatRope.minLengthByDepth[minLengthIndex + 1];
            ArrayDeque<ByteRope> byteRopes = (ArrayDeque<ByteRope>) target;
            // The rope is pushed as is when the stack is empty or the top piece already reaches
            // that bound.
            if (byteRopes.isEmpty() || byteRopes.peek().size() >= minLength) {
                byteRopes.push(rope);
                return;
            }

            // This repeats the same search, but newMinLength is the rope's own depth bound, not
            // the next one.
            int newLengthIndex =
                    Arrays.binarySearch(ConcatRope.minLengthByDepth, ropeLength);
            if (newLengthIndex < 0)
                newLengthIndex = -(newLengthIndex + 1) - 1;
            int newMinLength = ConcatRope.minLengthByDepth[newLengthIndex];
            // Popped pieces came earlier in the sequence, so they always become the left operand;
            // this keeps the bytes in order.
            ByteRope newTree = byteRopes.pop();
            while (!byteRopes.isEmpty()
                    && byteRopes.peek().size() < newMinLength)
                newTree = new ConcatRope(byteRopes.pop(), newTree, null);
            // The incoming rope comes last, so it goes on the right.
            newTree = new ConcatRope(newTree, rope, null);

            // Keep folding lower pieces into the tree until the next piece down reaches the bound
            // one depth above the tree's current size; then the tree is pushed.
            while (!byteRopes.isEmpty()) {
                int balanceLength = newTree.size();
                int balanceLengthIndex =
                        Arrays.binarySearch(ConcatRope.minLengthByDepth,
                                            balanceLength);
                if (balanceLengthIndex < 0)
                    balanceLengthIndex = -(balanceLengthIndex + 1) - 1;
                int balanceLengthNewValue =
                        ConcatRope.minLengthByDepth[balanceLengthIndex + 1];
                if (byteRopes.peek().size() >= balanceLengthNewValue)
                    break;
                newTree = new ConcatRope(byteRopes.pop(), newTree, null);
            }
            byteRopes.push(newTree);
        } else if (rope instanceof ConcatRope) {
            // Unbalanced concatenations are split left before right, so pieces reach the stack in
            // byte order.
            ConcatRope concatRope = (ConcatRope) rope;
            pushTree(concatRope.left);
            pushTree(concatRope.right);
        } else {
            // Any other unbalanced rope type has no parts to split.
            throw new IllegalArgumentException(
                    "Has a new type of ByteString been created? Found "
                            + rope.getClass());
        }
    }

    @Override
    public Object rewindAndGet() throws IOException {
        // Resets to the mark set in the constructor, so each caller reads the stream from its
        // start.
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) target;
        stream.reset();
        return stream;
    }

    @Override
    public void cleanup() { ((RecyclableBufferedInputStream) target).release(); }

    @Override
    public void onMessage(String eventName) { }

    @Override
    public void onResult(Object result) {
        // Kind 16 refreshes a FontListFragment's adapter with a 700 ms fade-in and restores the
        // saved scroll position; other kinds refresh a FontCategoryFragment's adapter and refetch
        // its fonts.
        switch (kind) {
            case 16: {
                Boolean loading = (Boolean) result;
                FontListAdapter adapter = ((FontListFragment) target).fontAdapter;
                if (adapter != null) {
                    YoYo.with(Techniques.FadeIn)
                        .duration(700L)
                        .repeat(0)
                        .playOn(adapter.recyclerView);
                    adapter.notifyDataSetChanged();
                    RecyclerView recycler = adapter.recyclerView;
                    recycler.scrollToPosition(AppSettings.scrollPosition);
                    // The holder is only found if that position is already laid out; otherwise the
                    // nested list is not scrolled. A scrollTarget of -1 means there is no nested
                    // position to restore.
                    RecyclerView.ViewHolder scrollHolder =
                            recycler.findViewHolderForAdapterPosition(
                                    AppSettings.scrollPosition);
                    if (scrollHolder != null && scrollHolder instanceof FontItemHolder) {
                        RecyclerView nested = ((FontItemHolder) scrollHolder).recycler;
                        int scrollTarget = AppSettings.scrollTarget;
                        if (scrollTarget != -1) {
                            nested.smoothScrollToPosition(scrollTarget);
                        }
                    }
                }
                break;
            }
            default: {
                Boolean loading = (Boolean) result;
                FontCategoryFragment fragment = (FontCategoryFragment) target;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.fontAdapter;
                if (adapter != null) adapter.notifyDataSetChanged();
                fragment.fetchFonts(true);
                break;
            }
        }
    }

    @Override
    public FontSource openTypeface(AssetManager assets, String path) {
        return new AssetFontSource(assets, path, 0);
    }

    /**
     * Only the exact stops 0, 25, 50, 75 and 100 map to options 1 to 5. The cast truncates, so
     * 24.9 becomes 24 and selects nothing; every other value is ignored.
     */
    public void onRangeChanged(RangeSeekBar rangeBar) {
        int position = (int) rangeBar.getRangeSeekBarState()[0].b;
        BackgroundEditFragment fragment = (BackgroundEditFragment) target;
        switch (position) {
            case 0: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onOptionSelected(1, fragment.tag);
                break;
            }
            case 25: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onOptionSelected(2, fragment.tag);
                break;
            }
            case 50: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onOptionSelected(3, fragment.tag);
                break;
            }
            case 75: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onOptionSelected(4, fragment.tag);
                break;
            }
            case 100: {
                BackgroundEditorListener listener = fragment.listener;
                if (listener != null) listener.onOptionSelected(5, fragment.tag);
                break;
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean allChecked) {
        switch (kind) {
            case 23: {
                DesignFragment fragment = (DesignFragment) target;
                try {
                    // Clicks within 500 ms of the last accepted one are dropped. The timestamp is
                    // taken before the item checks, so a rejected position still starts a new
                    // window.
                    if (SystemClock.elapsedRealtime() - fragment.lastActionTime > 500L) {
                        fragment.lastActionTime = SystemClock.elapsedRealtime();
                        if (position != -1
                                && fragment.items != null
                                && !fragment.items.isEmpty()
                                && fragment.items.get(position) != null) {
                            // The selection is a clone rather than the list entry itself.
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

    /**
     * These CaptureLayout callbacks forward to its AnimationCallbacks listener when one is set;
     * that listener must be a TintHolder or the cast throws.
     */
    public void onZoom(float zoom) {
        CaptureLayout layout = (CaptureLayout) target;
        AnimationCallbacks listener = layout.a;
        if (listener != null) ((TintHolder) listener).onZoom(zoom);
    }

    @Override
    public void onItemClick(int position, String category) {
        switch (kind) {
            case 23:
                // Only position 1 is acted on; it opens BaseFragmentActivity with
                // EXTRA_FRAGMENT_SIGNUP set to 2.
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

    @Override
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 23: {
                DesignFragment fragment = (DesignFragment) target;
                // Null or non-JsonListObj items are ignored.
                if (item == null) break;
                try {
                    Object parcelable = item;
                    if (parcelable != null && parcelable instanceof JsonListObj) {
                        parcelable.toString();
                        fragment.selectedDesign = (JsonListObj) parcelable;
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
                    if (item == null) break;
                    if (!(item instanceof JsonListObj)) break;
                    item.toString();
                    JsonListObj jsonObject = (JsonListObj) item;
                    int isFree = jsonObject.getIsFree();
                    try {
                        // Templates with isFree 0 open the export sheet for users without the
                        // ad-free purchase. Otherwise the item is stored and the click ad is
                        // shown. Both paths log the click first.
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
        // A null list lands in the catch and returns without touching the fragment.
        try {
            pickedImages.size();
            size = pickedImages.size();
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        PickImageFragment fragment = (PickImageFragment) target;
        try {
            // An empty list is reported as an error; otherwise only the first picked image is
            // used.
            if (size == 0) {
                fragment.showError(String.valueOf(R.string.err_failed_to_pick_img));
            } else {
                PickedImage pickedImage = (PickedImage) pickedImages.get(0);
                // The result is posted to the UI thread, and only while the host activity is alive
                // and the fragment is added.
                if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                    fragment.hostActivity.runOnUiThread(
                            new ResultPoster(17, this, pickedImage));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View v, WindowInsetsHolder insets) {
        // Kept so the end of the method can tell whether the top inset was changed.
        int originalTopInset = insets.getTop();
        ContentHost actionBarOverlay = (ContentHost) target;
        int parsedTopInset = insets.getTop();
        boolean enabled = false;

        if (actionBarOverlay.anchorView != null
                && actionBarOverlay.anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            boolean needsLayoutUpdate = false;
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) actionBarOverlay.anchorView.getLayoutParams();
            if (actionBarOverlay.anchorView.isShown()) {
                if (actionBarOverlay.insetRect == null) {
                    actionBarOverlay.insetRect = new Rect();
                    actionBarOverlay.tempRect = new Rect();
                }
                Rect insets2 = actionBarOverlay.insetRect;
                Rect tmp = actionBarOverlay.tempRect;
                insets2.set(insets.getLeft(), insets.getTop(),
                        insets.getRight(), insets.getBottom());
                ViewGroup decor = actionBarOverlay.contentGroup;
                // Both branches pass insets2 and tmp to the decor's fit-system-windows
                // computation. Below API 29 it is reached by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = FitSystemWindowsHelper.initialized;
                    ViewUtilsApi29.computeInsets(decor, insets2, tmp);
                } else {
                    // initialized is set before the lookup, so a failed lookup leaves method null
                    // and is never retried; the invoke below is then skipped.
                    if (!FitSystemWindowsHelper.initialized) {
                        FitSystemWindowsHelper.initialized = true;
                        try {
                            Class<?> clazz = View.class;
                            FitSystemWindowsHelper.method = clazz.getDeclaredMethod(
                                    "computeFitSystemWindows", Rect.class, Rect.class);
                            if (!FitSystemWindowsHelper.method.isAccessible()) {
                                FitSystemWindowsHelper.method.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils",
                                    "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitSystemWindowsHelper.method;
                    if (method != null) {
                        try {
                            method.invoke(decor, insets2, tmp);
                        } catch (Exception e) {
                            Log.d("ViewUtils",
                                    "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int leftInset = insets2.left;
                int rightInset = insets2.right;
                WindowInsetsHolder rootInset = ViewCompatHelper.getRootInsets(actionBarOverlay.contentGroup);
                int leftSystemWindowInset = rootInset == null ? 0 : rootInset.getLeft();
                int rightSystemWindowInset = rootInset == null ? 0 : rootInset.getRight();
                int topInset = insets2.top;
                // Margins are only reassigned when they differ, so setLayoutParams and its
                // relayout run only on real changes.
                if (lp.topMargin != topInset || lp.leftMargin != leftInset
                        || lp.rightMargin != rightInset) {
                    needsLayoutUpdate = true;
                    lp.topMargin = topInset;
                    lp.leftMargin = leftInset;
                    lp.rightMargin = rightInset;
                }
                Context context = actionBarOverlay.context;
                // A guard view is created only once the top inset is positive. After that it is
                // resized to the top margin on each pass.
                if (topInset <= 0 || actionBarOverlay.statusGuard != null) {
                    View statusGuard = actionBarOverlay.statusGuard;
                    if (statusGuard != null) {
                        ViewGroup.MarginLayoutParams statusLp =
                                (ViewGroup.MarginLayoutParams) statusGuard.getLayoutParams();
                        if (statusLp.height != lp.topMargin
                                || statusLp.leftMargin != leftSystemWindowInset
                                || statusLp.rightMargin != rightSystemWindowInset) {
                            statusLp.height = lp.topMargin;
                            statusLp.leftMargin = leftSystemWindowInset;
                            statusLp.rightMargin = rightSystemWindowInset;
                            actionBarOverlay.statusGuard.setLayoutParams(statusLp);
                        }
                    }
                } else {
                    actionBarOverlay.statusGuard = new View(context);
                    actionBarOverlay.statusGuard.setVisibility(View.GONE);
                    // -1 is MATCH_PARENT and 51 is Gravity.TOP | Gravity.LEFT (48 | 3). The guard
                    // spans the full width, is pinned top-left and is as tall as the top margin.
                    android.widget.FrameLayout.LayoutParams statusGuardLp =
                            new android.widget.FrameLayout.LayoutParams(
                                    -1, lp.topMargin, 51);
                    statusGuardLp.leftMargin = leftSystemWindowInset;
                    statusGuardLp.rightMargin = rightSystemWindowInset;
                    actionBarOverlay.contentGroup.addView(
                            actionBarOverlay.statusGuard, -1, statusGuardLp);
                }
                enabled = actionBarOverlay.statusGuard != null;
                // The colour is chosen only while the guard is not yet visible, that is, just
                // before it is shown. 8192 is the light status bar flag, which selects the _light
                // colour.
                if (enabled && actionBarOverlay.statusGuard.getVisibility() != View.VISIBLE) {
                    if ((actionBarOverlay.statusGuard.getWindowSystemUiVisibility()
                            & 8192) != 0) {
                        actionBarOverlay.statusGuard.setBackgroundColor(
                                ColorCompat.getColor(context,
                                        ColorIds.abc_decor_view_status_guard_light));
                    } else {
                        actionBarOverlay.statusGuard.setBackgroundColor(
                                ColorCompat.getColor(context,
                                        ColorIds.abc_decor_view_status_guard));
                    }
                }
                // Unless consumeTop is set, a visible guard absorbs the top inset, so children
                // receive 0 there.
                if (!actionBarOverlay.consumeTop && enabled) {
                    parsedTopInset = 0;
                }
            } else if (lp.topMargin != 0) {
                // A hidden anchor gets its top margin reset to 0, and the guard is hidden below.
                needsLayoutUpdate = true;
                lp.topMargin = 0;
            }

            if (needsLayoutUpdate) {
                actionBarOverlay.anchorView.setLayoutParams(lp);
            }
        }
        // This runs even without an anchor, hiding any existing guard.
        if (actionBarOverlay.statusGuard != null) {
            actionBarOverlay.statusGuard.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        // New insets are built only when the top value changed; otherwise the incoming object is
        // passed on unchanged.
        return ViewCompatHelper.applyInsets(v, originalTopInset != parsedTopInset
                ? insets.replaceInsets(insets.getLeft(), parsedTopInset,
                insets.getRight(), insets.getBottom()) : insets);
    }

    public void onPreviewStop() {
        CaptureLayout layout = (CaptureLayout) target;
        AnimationCallbacks listener = layout.a;
        if (listener != null) ((TintHolder) listener).onPreviewStop();
    }

    public void onRecordCancel() {
        CaptureLayout layout = (CaptureLayout) target;
        AnimationCallbacks listener = layout.a;
        if (listener != null) ((TintHolder) listener).onRecordCancel();
    }

    public void onRecordEnd() {
        CaptureLayout layout = (CaptureLayout) target;
        AnimationCallbacks listener = layout.a;
        if (listener != null) ((TintHolder) listener).onRecordEnd();
        layout.a();
    }

    public void onRecordProgress(long maxTime) {
        CaptureLayout layout = (CaptureLayout) target;
        AnimationCallbacks listener = layout.a;
        if (listener != null) ((TintHolder) listener).onRecordProgress(maxTime);
        layout.a();
    }

    public void startRecordAnimation(long duration) {
        CaptureLayout layout = (CaptureLayout) target;
        AnimationCallbacks listener = layout.a;
        if (listener != null) ((TintHolder) listener).startRecordAnimation(duration);
        layout.a();
        // Both views are shown but unclickable. Their start offsets are layout.o / 4 and its
        // negative, so they slide in from opposite sides to 0 over 200 ms.
        layout.f.setVisibility(View.GONE);
        layout.b.setVisibility(View.GONE);
        layout.d.setVisibility(View.VISIBLE);
        layout.c.setVisibility(View.VISIBLE);
        layout.d.setClickable(false);
        layout.c.setClickable(false);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                layout.d, "translationX",
                layout.o / 4, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(
                layout.c, "translationX",
                -layout.o / 4, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.addListener(new AnimationEndListener(layout, 2));
        set.setDuration(200L);
        set.start();
    }

    @Override
    public ClipData getClip2() { return ((ContentInfo) target).getClip(); }

    @Override
    public ContentInfo getContentInfo() { return (ContentInfo) target; }

    @Override
    public int getFlags() { return ((ContentInfo) target).getFlags(); }

    @Override
    public int getSource() { return ((ContentInfo) target).getSource(); }

    @Override
    public int getUInt16() throws EndOfDataException {
        // Java evaluates the left operand first, so the first byte read is the high byte: 0x12
        // then 0x34 gives 0x1234. With one byte left, that byte is consumed before the second read
        // throws.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfDataException {
        ByteBuffer buf = (ByteBuffer) target;
        if (buf.remaining() < 1) {
            throw new EndOfDataException();
        }
        // Masking maps the signed byte to 0..255; byte -1 gives 255.
        return (short) (buf.get() & 0xFF);
    }

    @Override
    public void deliverResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        androidx.fragment.app.r fragmentManager = (androidx.fragment.app.r) target;
        // pollFirst takes the oldest launched request, so results are matched in launch order. An
        // empty queue yields null.
        LaunchedRequest requestData =
                (LaunchedRequest) fragmentManager.D.pollFirst();
        if (requestData == null) {
            Log.w("FragmentManager",
                    "No Activities were started for result for " + this);
        } else {
            androidx.fragment.app.x fragmentStore = fragmentManager.c;
            String who = requestData.who;
            Fragment resultTarget = fragmentStore.c(who);
            // The fragment is looked up by its who key and may be gone, in which case the result
            // is dropped with a warning.
            if (resultTarget == null) {
                Log.w("FragmentManager",
                        "Activity result delivered for unknown Fragment " + who);
            } else {
                int resultCode = activityResult.getResultCode();
                resultTarget.onActivityResult(requestData.requestCode, resultCode, activityResult.getData());
            }
        }
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        switch (kind) {
            case 2: {
                AboutUsFragment fragment = (AboutUsFragment) target;
                // Positive and negative both clear the request cache and set is_cache_cleared.
                // They differ only in is_api_caching_enabled, false versus true. Nothing happens
                // when the activity is gone.
                switch (arg1) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        if (AppUtils.isContextAlive(fragment.activity)) {
                            MultiRoleHandler.getInstance(
                                    fragment.activity.getApplicationContext())
                                .getRequestQueue().getCache().clear();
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
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (arg0 != null) arg0.cancel();
                        break;
                    // Opens this app's system settings page; the result returns under request code
                    // 123.
                    case DialogInterface.BUTTON_POSITIVE: {
                        if (arg0 != null) arg0.cancel();
                        int i = HighLightEditActivity.editMode;
                        HighLightEditActivity activity = (HighLightEditActivity) target;
                        activity.getClass();
                        try {
                            if (!AppUtils.isContextAlive(activity)
                                    || activity.getPackageName() == null
                                    || activity.getPackageName().isEmpty()) break;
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
                if (arg1 == DialogInterface.BUTTON_POSITIVE) {
                    EraserFragment2 fragment = (EraserFragment2) target;
                    if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        Intent resultIntent = new Intent();
                        Bundle resultBundle = new Bundle();
                        // The activity finishes with RESULT_OK and an empty img_path.
                        resultBundle.putString("img_path", "");
                        resultIntent.putExtras(resultBundle);
                        fragment.activity.setResult(Activity.RESULT_OK, resultIntent);
                        fragment.activity.finish();
                    }
                }
                break;
            }
            default: {
                if (arg1 == DialogInterface.BUTTON_POSITIVE) {
                    EraserToolbarFragment fragment = (EraserToolbarFragment) target;
                    BrushChangeListener callback = fragment.callback;
                    if (callback != null) callback.resetImage();
                }
                break;
            }
        }
    }

    @Override
    public int read(byte[] dest, int byteCount) {
        ByteBuffer buf = (ByteBuffer) target;
        int bytesToGet = Math.min(byteCount, buf.remaining());
        // Returns -1 when nothing is left, and also when byteCount is 0; otherwise it may return
        // fewer bytes than asked for.
        if (bytesToGet == 0) return -1;
        buf.get(dest, 0, bytesToGet);
        return bytesToGet;
    }

    @Override
    public long skip(long byteCount) {
        ByteBuffer buf = (ByteBuffer) target;
        // The int cast loses nothing, since the minimum is at most remaining(). Calling position
        // through Buffer avoids binding to the ByteBuffer override added in Java 9, which older
        // runtimes lack.
        int bytesToSkip = (int) Math.min(buf.remaining(), byteCount);
        ((java.nio.Buffer) buf).position(buf.position() + bytesToSkip);
        return bytesToSkip;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Only kind 10 has its own string form.
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default: return super.toString();
        }
    }
}
