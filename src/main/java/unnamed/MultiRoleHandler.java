/*
 * Dispatches many unrelated callback, factory and helper roles through one class, picking the
 * behaviour by the integer kind and keeping the object each role works on in target. Each
 * constructor fixes kind and fills target to match: the byte constructor covers kinds 0, 8, 10 and
 * 25, the billing constructor gives 7, the initializer array gives 23, the int constructor gives a
 * kind 16 bitmap pool, and the copy constructor gives a kind 8 map. Callback methods cast target
 * to the fragment, activity or manager their kind expects, so a handler must be built with a
 * target of the type its callbacks will read, or the cast throws ClassCastException. Two static
 * holders give process-wide access: getInstance keeps a Volley request queue built from the stored
 * context, and getBitmapPool keeps a shared Glide bitmap pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.core.pojo.Category;
import com.core.pojo.JsonListObj;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.image.ui.activity.BaseFragmentActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiRoleHandler implements AdEventListener, AdListener2, ValueSupplier, FooterHolder, androidx.lifecycle.ViewModelProvider.Factory, ItemListListener, ContentListener, com.android.billingclient.api.PurchasesResponseListener, ResultListener, TaskListener, androidx.arch.core.util.Function {
    /**
     * Set only by getInstance on its first call; later calls return the same object whatever
     * context they pass.
     */
    public static MultiRoleHandler instance;
    /**
     * Stored on the first getInstance call and read by getRequestQueue, so it must be set before
     * any queue is built.
     */
    public static Context mCtx;
    /**
     * Created lazily by getBitmapPool; its target is always the LruBitmapPool from the int
     * constructor.
     */
    public static MultiRoleHandler bitmapPoolHolder;
    // Selects which role this instance plays and how target is interpreted.
    public final int kind;
    /**
     * Its type depends on kind: a RequestQueue for the getInstance object, a HashMap for 8, an
     * LruBitmapPool for 16, a ViewModelInitializer array for 23, a BillingManager for 7, and host
     * fragments or activities for the callback kinds.
     */
    public Object target;

    /**
     * Stores target as given with no check, so the caller must pass an object of the type that the
     * chosen kind's callbacks cast to.
     */
    public MultiRoleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void refreshHeader() {
        String tag = NEWBusinessCardMainActivity.TAG;
    }

    public void refreshTitle() {
        String tag = NEWBusinessCardMainActivity.TAG;
    }

    public void setFlagEnabled(boolean enabled) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private final void onFlagChanged(boolean enabled) {
    }

    /**
     * A pooled bitmap of this size and config, erased to transparent, or a new one when the pool
     * has none. A null config is looked up as the pool's default config.
     */
    public static Bitmap getPooledBitmap(int width, int height, Bitmap.Config config) {
        return ((LruBitmapPool) getBitmapPool().target).get(width, height, config);
    }

    /**
     * The first call builds the holder and later calls reuse it, so every pooled get and put
     * shares one pool.
     */
    public static MultiRoleHandler getBitmapPool() {
        if (bitmapPoolHolder == null) {
            // 6291456 is 6 × 1024 × 1024, so the pool's maximum size is 6 MiB of bitmap bytes.
            bitmapPoolHolder = new MultiRoleHandler(6291456);
        }
        return bitmapPoolHolder;
    }

    /**
     * Null throws NullPointerException and a recycled bitmap IllegalStateException. Immutable
     * bitmaps, bitmaps larger than the whole pool and bitmaps of configs the pool does not keep are
     * recycled instead. Either way the caller gives the bitmap up. The pool is trimmed back to its
     * size after every put.
     */
    public static void offerBitmapToPool(Bitmap bitmap) {
        ((LruBitmapPool) getBitmapPool().target).put(bitmap);
    }

    @Override
    public void sendFeedback(String message) {
        String tag = NEWBusinessCardMainActivity.TAG;
        // The target must be a NEWBusinessCardMainActivity; the subject is "FeedBack (" plus the
        // app name string plus ")".
        NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity) this.target;
        AppUtils.sendEmail(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", message);
    }

    /**
     * The first call builds a kind 0 object, which the byte constructor leaves with a null target,
     * and then fills target with the request queue.
     */
    public static synchronized MultiRoleHandler getInstance(Context context) {
        if (instance == null) {
            MultiRoleHandler multiRoleHandler = new MultiRoleHandler((byte) 0, 0);
            mCtx = context;
            // mCtx is assigned one line earlier because getRequestQueue sees the null target and
            // builds the queue from mCtx's application context.
            multiRoleHandler.target = multiRoleHandler.getRequestQueue();
            instance = multiRoleHandler;
        }
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is compared with DialogInterface.BUTTON_NEGATIVE (-2) and BUTTON_POSITIVE (-1).
        // Negative only cancels the dialog. Positive cancels it and then opens this package's app
        // details settings with request code 123. Any other button value does nothing.
        switch (this.kind) {
            case 6:
                if (which != -2) {
                    if (which == -1) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        // For kind 6 the settings screen is started from the fragment, so the
                        // result for code 123 comes back to that fragment. No try block guards
                        // this branch, so a failure to start the activity reaches the caller.
                        BackgroundPickVideoFragment requester = (BackgroundPickVideoFragment) this.target;
                        if (AppUtils.isContextAlive(requester.hostActivity) && requester.hostActivity.getPackageName() != null && !requester.hostActivity.getPackageName().isEmpty()) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", requester.hostActivity.getPackageName(), null));
                            requester.startActivityForResult(intent, 123);
                        }
                    }
                } else if (dialog != null) {
                    dialog.cancel();
                }
                return;
            default:
                if (which != -2) {
                    if (which == -1) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        // For every other kind the target is a HighLightEditActivity, and any
                        // Throwable from starting settings is caught and only printed.
                        HighLightEditActivity activity = (HighLightEditActivity) this.target;
                        try {
                            if (AppUtils.isContextAlive(activity) && activity.getPackageName() != null && !activity.getPackageName().isEmpty()) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(intent, 123);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else if (dialog != null) {
                    dialog.cancel();
                }
                return;
        }
    }

    @Override
    public Object apply(Object input) {
        // Ignores input and returns target cast to ActivityResultRegistry, so the handler must
        // have been built with a registry as target.
        return (androidx.activity.result.ActivityResultRegistry) this.target;
    }

    public void onTextChanged(String text) {
    }

    private final void onBooleanChanged(int i, Boolean bool) {
    }

    private final void onBooleanToggled(int i, Boolean bool) {
    }

    private final void onBooleanUpdated(int i, Boolean bool) {
    }

    public void onDismissed() {
    }

    @Override
    public Object getValue() {
        return this.target;
    }

    @Override
    public void onItemsChanged(List list) {
        // The target is a MyArtFragment. list.size() throws on a null list, and the catch turns
        // that into a printed stack trace, so a null list never reaches the UI task.
        MyArtFragment fragment = (MyArtFragment) this.target;
        try {
            list.size();
            if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                // The list is handed on to the UI thread as a kind 23 UiTask, and only while the
                // activity is alive and the fragment is still added.
                fragment.activity.runOnUiThread(new UiTask(23, this, list));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChecked(int i, Boolean bool) {
        // Kind 1 asks for confirmation before deleting the card at position i. Kind 13 resets the
        // filter by reporting -1 with an empty name and then redraws the list. All other kinds do
        // nothing.
        switch (this.kind) {
            case 1:
                DesignFragment myCollectionFragment = (DesignFragment) this.target;
                try {
                    AlertDialogFragment dialog = DialogFactory.newInstance("Alert!!", "Are you sure you want to delete this card? ", "Yes", "No");
                    // The listener is attached before showing, and the DeleteCallback keeps
                    // position i so that a "Yes" can act on the right card.
                    dialog.dialogListener = new DeleteCallback(i, 7, this);
                    if (AppUtils.isContextAlive(myCollectionFragment.baseActivity) && myCollectionFragment.isAdded()) {
                        AlertDialogFragment.show(dialog, myCollectionFragment.baseActivity);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                BackgroundFilterFragment backgroundFilterFragment = (BackgroundFilterFragment) this.target;
                BackgroundEditorListener backgroundEditorListener = backgroundFilterFragment.filterChangeListener;
                if (backgroundEditorListener != null) {
                    backgroundEditorListener.onEditorEvent(-1, "", false);
                }
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = backgroundFilterFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List list) {
        int responseCode = result.getResponseCode();
        // Code 0 is BillingResponseCode.OK. Success needs a non-null list as well, otherwise the
        // failure branch runs.
        if (responseCode == 0 && list != null) {
            BillingManager billingManager = (BillingManager) this.target;
            // A pending restore is marked as finished before the purchases are processed, so
            // onRestoreCompleted runs once for each restore request.
            if (billingManager.isRestoring) {
                billingManager.isRestoring = false;
                billingManager.isRestored = true;
                billingManager.onRestoreCompleted();
            }
            // The list is created on first use. It is then cleared and refilled under its own
            // lock, so stale purchases go and readers that lock the same list never see it half
            // filled.
            if (((BillingManager) this.target).purchases == null) {
                ((BillingManager) this.target).purchases = ErrorCodes.createList();
            }
            List purchases = ((BillingManager) this.target).purchases;
            if (purchases != null) {
                synchronized (purchases) {
                    ((BillingManager) this.target).purchases.clear();
                    ((BillingManager) this.target).purchases.addAll(list);
                }
            }
            BillingManager billingManager2 = (BillingManager) this.target;
            // Processing uses the flow source the manager recorded for the current query.
            billingManager2.processPurchases(billingManager2.flowSource);
        } else {
            ((BillingManager) this.target).isLoading = false;
            if (((BillingManager) this.target).isRestoring && responseCode == 1) {
                ContentApi contentApi = ((BillingManager) this.target).contentApi;
                if (contentApi != null) {
                    contentApi.deleteFile("");
                }
            } else {
                ContentApi contentApi = ((BillingManager) this.target).contentApi;
                if (contentApi != null) {
                    contentApi.downloadFile(responseCode, BillingManager.getErrorMessage(responseCode), 0, ((BillingManager) this.target).flowSource);
                }
            }
            ((BillingManager) this.target).isRestoring = false;
            ((BillingManager) this.target).flowSource = FlowSource.AUTO_SYNC_BY_PLAYSTORE;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        int role = this.kind;
    }

    @Override
    public void onItemClick(int c, Object obj) {
        switch (this.kind) {
            case 1:
                DesignFragment myCollectionFragment = (DesignFragment) this.target;
                try {
                    if (obj != null && (obj instanceof JsonListObj)) {
                        obj.toString();
                        myCollectionFragment.selectedDesign = (JsonListObj) obj;
                        myCollectionFragment.showAd();
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                break;
            case 18: {
                JsonListObj jsonListObj;
                int isFree;
                try {
                    // break leaves the switch, and nothing follows the switch, so a null or
                    // non-JsonListObj item just ends the call.
                    if (obj == null || !(obj instanceof JsonListObj)) {
                        break;
                    }
                    obj.toString();
                    jsonListObj = (JsonListObj) obj;
                    isFree = jsonListObj.getIsFree();
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
                SearchFragment imageHomeHolder = (SearchFragment) this.target;
                try {
                    // A template with isFree 0 opens the premium sheet unless the user has
                    // purchased, tagged "high_light_search_pro_template" with callback 18.
                    // Otherwise it becomes the selected template and an ad is shown first. The
                    // click is logged under "highlight_search_template" in both cases.
                    if (isFree == 0 && !SessionManager.getInstance().isPurchased()) {
                        String languageCode = jsonListObj.getLanguageCode();
                        String categoryName = imageHomeHolder.categoryName;
                        ActivityTaskHelper.logTemplateClick(jsonListObj, languageCode, "highlight_search_template");
                        FragmentActivity activity = imageHomeHolder.getActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "high_light_search_pro_template");
                        ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new PremiumCallback(18));
                        break;
                    }
                    String languageCode = jsonListObj.getLanguageCode();
                    String categoryName = imageHomeHolder.categoryName;
                    ActivityTaskHelper.logTemplateClick(jsonListObj, languageCode, "highlight_search_template");
                    imageHomeHolder.selectedJsonListObj = jsonListObj;
                    imageHomeHolder.showItemClickAd();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            case 19:
                ImageListFragment imageListFragment = (ImageListFragment) this.target;
                try {
                    // Kind 19 only acts on a Category and only once the category adapter exists. A
                    // category with a null catalog id skips the refresh but still becomes the
                    // selected position c.
                    if (imageListFragment.categoryAdapter != null && (obj instanceof Category)) {
                        Category category = (Category) obj;
                        if (category.getCatalogId() != null) {
                            imageListFragment.currentCatalogId = category.getCatalogId();
                            category.getName();
                            imageListFragment.languageCode = category.getLanguageCode();
                            category.getLanguageCode();
                            imageListFragment.refresh();
                        }
                        imageListFragment.categoryAdapter.selectedPosition = c;
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            default: {
                JsonListObj jsonListObj;
                int isFree;
                try {
                    if (obj == null || !(obj instanceof JsonListObj)) {
                        return;
                    }
                    obj.toString();
                    jsonListObj = (JsonListObj) obj;
                    isFree = jsonListObj.getIsFree();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                // The default kind's target is a SampleVideoListFragment, and its baseActivity
                // must be a NEWBusinessCardMainActivity. A failed cast is caught and printed.
                SampleVideoListFragment sampleVideoListFragment = (SampleVideoListFragment) this.target;
                try {
                    // Same free or purchased test as kind 18, but tagged "home_video_pro_template"
                    // with callback 20. Allowed templates are handed straight to the main activity
                    // with no ad step.
                    if (isFree == 0 && !SessionManager.getInstance().isPurchased()) {
                        ActivityTaskHelper.logTemplateClick(jsonListObj, sampleVideoListFragment.language, "video_home_featured");
                        FragmentActivity activity = sampleVideoListFragment.getActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "home_video_pro_template");
                        ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new PremiumCallback(20));
                        return;
                    }
                    ActivityTaskHelper.logTemplateClick(jsonListObj, sampleVideoListFragment.language, "video_home_featured");
                    sampleVideoListFragment.selectedJsonListObj = jsonListObj;
                    ((NEWBusinessCardMainActivity) sampleVideoListFragment.baseActivity).handleTemplateSelection();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    private final void onObjectChanged(int i, Object obj) {
    }

    @Override
    public void onResult(Object obj) {
        Boolean loaded = (Boolean) obj;
        FontListAdapter adapter = ((FontListFragment2) this.target).fontAdapter;
        if (adapter != null) {
            // Fades the font list in over 700 ms once, with repeat 0, and redraws it before
            // scrolling.
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(adapter.recyclerView);
            adapter.notifyDataSetChanged();
            RecyclerView recyclerView = adapter.recyclerView;
            // The outer list scrolls to the category whose index is kept in static ErrorReporter
            // state. findViewHolderForAdapterPosition returns null when that row is not laid out
            // yet, and then the inner font scroll is skipped.
            int position = ErrorReporter.selectedCatalogIndex;
            recyclerView.scrollToPosition(position);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && (viewHolder instanceof FontCategoryViewHolder)) {
                FontCategoryViewHolder categoryHolder = (FontCategoryViewHolder) viewHolder;
                int fontPosition = ErrorReporter.selectedFontIndex;
                // -1 marks "no font selected", so the inner list is left where it is.
                if (fontPosition != -1) {
                    categoryHolder.fontRecyclerView.smoothScrollToPosition(fontPosition);
                }
            }
        }
    }

    @Override
    public void onItemClick(int i, String j) {
        // Kind 13 applies the picked filter name. Kind 19 opens BaseFragmentActivity with
        // EXTRA_FRAGMENT_SIGNUP set to 11. Kinds 1, 18 and any others ignore the click.
        switch (this.kind) {
            case 1:
                break;
            case 13:
                BackgroundFilterFragment backgroundFilterFragment = (BackgroundFilterFragment) this.target;
                // lastFilterName is stored even when the fragment is detached, but it only becomes
                // currentFilterName and reaches the listener while the host is alive and the
                // fragment is added.
                backgroundFilterFragment.lastFilterName = j;
                if (AppUtils.isContextAlive(backgroundFilterFragment.hostActivity) && backgroundFilterFragment.isAdded()) {
                    String filter = backgroundFilterFragment.lastFilterName;
                    backgroundFilterFragment.currentFilterName = filter;
                    BackgroundEditorListener backgroundEditorListener = backgroundFilterFragment.filterChangeListener;
                    if (backgroundEditorListener != null) {
                        backgroundEditorListener.onEditorEvent(-1, filter, false);
                        return;
                    }
                    return;
                }
                return;
            case 18:
            default:
                return;
            case 19:
                ImageListFragment imageListFragment = (ImageListFragment) this.target;
                Intent intent = new Intent(imageListFragment.activity, (Class<?>) BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 11);
                imageListFragment.startActivity(intent);
                return;
        }
    }

    private final void onStringUpdated(int i, String str) {
    }

    private final void onStringSelected(int i, String str) {
    }

    private final void onStringEdited(int i, String str) {
    }

    private final void onViewChanged(int i, View view) {
    }

    private final void onViewDismissed(int i, View view) {
    }

    private final void onViewLongPressed(int i, View view) {
    }

    private final void onViewRemoved(int i, View view) {
    }

    private final void onViewTapped(int i, View view) {
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class c) {
        // This factory only works through the CreationExtras form; the single-argument form always throws.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class c, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // The target is the array given to the kind 23 constructor. Any other kind fails this
        // cast.
        androidx.lifecycle.viewmodel.ViewModelInitializer[] initializers = (androidx.lifecycle.viewmodel.ViewModelInitializer[]) this.target;
        androidx.lifecycle.ViewModel model = null;
        for (androidx.lifecycle.viewmodel.ViewModelInitializer initializer : initializers) {
            // Every initializer is visited, so when several match the class, the last one wins. A
            // creator whose result is not a ViewModel counts as no match.
            if (java.util.Objects.equals(initializer.getClazz$lifecycle_viewmodel_release(), c)) {
                Object created = initializer.getInitializer$lifecycle_viewmodel_release().invoke(extras);
                model = created instanceof androidx.lifecycle.ViewModel ? (androidx.lifecycle.ViewModel) created : null;
            }
        }
        // For example, asking for a class with no matching initializer throws with a message
        // ending in that class's full name.
        if (model == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(c.getName()));
        }
        return model;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built once, from the application context rather than any activity context,
        // and reused afterwards. A handler whose target is not a RequestQueue, such as a kind 8
        // map, fails the cast.
        if (((RequestQueue) this.target) == null) {
            this.target = Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        return (RequestQueue) this.target;
    }

    public void addRequest(Request request) {
        // Goes through getRequestQueue, so the first request also creates the queue when none
        // exists yet.
        getRequestQueue().add(request);
    }

    @Override
    public String toString() {
        // Kind 8 lists the map in HashMap iteration order, which is unspecified. Entries are
        // joined by commas, and each is a quoted key, a space and the value with up to two
        // decimals. For example {a=1.5, b=2.0} gives "'a' 1.5,'b' 2", and 3.14159 prints as 3.14.
        // Keys must be Strings and values numbers, or the cast or the format call throws.
        switch (this.kind) {
            case 8: {
                StringBuilder builder = new StringBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.target).entrySet()) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append("'");
                    builder.append((String) entry.getKey());
                    builder.append("' ");
                    builder.append(new DecimalFormat("#.##").format(entry.getValue()));
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * The byte argument only tells this constructor apart from the others. Kinds 8, 10 and 25 get
     * a fresh target, and every other kind keeps a null target until something assigns one.
     */
    public MultiRoleHandler(byte b, int i) {
        this.kind = i;
        switch (i) {
            case 8:
                this.target = new HashMap();
                break;
            case 10:
                // Kind 10 keeps the object IntentUtils builds for the main looper.
                this.target = IntentUtils.createHandler(Looper.getMainLooper());
                break;
            case 25:
                this.target = new ObjectPoolReleaser(500L);
                break;
        }
    }

    /**
     * Kind 7 wraps the manager for onQueryPurchasesResponse, which reads the flow source back from
     * the manager rather than from this argument.
     */
    public MultiRoleHandler(BillingManager billingManager, FlowSource flowSource) {
        this.kind = 7;
        this.target = billingManager;
    }

    public MultiRoleHandler(androidx.lifecycle.viewmodel.ViewModelInitializer[] initializers) {
        // Kind 23 serves as the ViewModelProvider.Factory, and only through create(Class,
        // CreationExtras).
        this.kind = 23;
        // Kind 23 requires a non-null initializer array, which create(Class, CreationExtras) walks in order.
        java.util.Objects.requireNonNull(initializers, "initializers");
        this.target = initializers;
    }

    public MultiRoleHandler(int maxSize) {
        // Kind 16 is a Glide LruBitmapPool capped at maxSize bytes. getPooledBitmap and
        // offerBitmapToPool go through the static holder of this kind.
        this.kind = 16;
        this.target = new LruBitmapPool(maxSize);
    }

    public MultiRoleHandler(MultiRoleHandler other) {
        this.kind = 8;
        // other's target must be a HashMap, as in kind 8. The copy has its own entry table, so
        // later puts and removes on either map do not show in the other, but keys and values are
        // shared objects.
        this.target = new HashMap((HashMap) other.target);
    }

}
