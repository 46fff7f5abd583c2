/*
 * Shows one catalog's images in a grid, loads them from the server, and turns a tap into an ad, a
 * refresh of the main sticker screen or an unlock prompt. onAttach and onCreate capture the
 * activity, helpers and arguments. onViewCreated builds the grid and an adapter that shares the
 * items list, then starts fetchBackgroundImages, which falls back to requestLogin when no session
 * token is stored. Taps are debounced through clickLocked and a delayed unlockTask, and onResume
 * recomputes the free flag from freeCatalogIds. onDestroyView, onDestroy and onDetach drop view
 * and object references.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.GetBgImageByCatResponse;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.onestory.storymaker.R;
import com.video.ui.sticker.new_ui.StickerActivityLandscapeVideo;
import com.video.ui.sticker.new_ui.StickerActivityPortraitVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Registered as the adapter's listener in onViewCreated; of the listener callbacks, only the (int,
 * String) click overload does any work.
 */
public class StickerListFragment2 extends BaseFragment2 implements AdEventListener {

    /**
     * Image path of the last accepted tap, stored by onItemClick; returnSelectedImage does nothing
     * while it is null or only whitespace.
     */
    public String imgPath = "";
    /**
     * Copied from the inherited baseActivity in onAttach and set to null by clearReferences, so
     * code running after detach sees null here.
     */
    public Activity activity;
    public ItemLoader dataLoader;
    public AppPrefs sessionManager;
    public int catalogId;
    /**
     * Only ever set to true in this class, by the first accepted tap in onItemClick; that tap also
     * posts unlockTask 500 ms later.
     */
    public boolean clickLocked;
    public RecyclerView listView;
    /**
     * The single list the adapter displays: onViewCreated hands this same object to the adapter,
     * so entries added here appear once the adapter is notified, and clearReferences empties the
     * grid's data along with it.
     */
    public final ArrayList items = new ArrayList();
    /**
     * A value of 1 selects the portrait result class in returnSelectedImage and any other value
     * the landscape one; Bundle.getInt yields 0 for a missing key, so arguments without
     * "orientation" lead to landscape.
     */
    public int orientation = 1;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public TextView progressIndicator;
    public ProgressBar errorProgress;
    public BgImageAdapter adapter;
    /**
     * Created in onCreate and used only to post and remove unlockTask.
     */
    public Handler delayHandler;
    public DispatchRunnable2 unlockTask;
    /**
     * String form of the tapped item's id, compared against the stored free ids; tapping item 42
     * stores "42".
     */
    public String selectedId = "";
    /**
     * Comes from the "is_free" argument and may be raised to true by onResume; when true,
     * onItemClick skips the unlock prompt, and onViewCreated copies the value into the adapter.
     */
    public boolean isFree = false;
    /**
     * Either the same list object that the main sticker fragment holds, when that list is
     * non-empty, or a fresh empty list; onResume treats an empty list as meaning the catalog is
     * not free.
     */
    public ArrayList freeCatalogIds;
    public LinearLayout bottomBar;
    /**
     * Values 1, 2 and 3 pick the store's "come_from" value and the purchase dialog texts; any
     * other value sends an empty "come_from".
     */
    public int logoStickerType;

    /**
     * With a null or empty items list, only the empty view is shown and errorProgress keeps its
     * current visibility; otherwise the empty view, the error view and errorProgress are all
     * hidden.
     */
    public static void updateEmptyView(StickerListFragment2 stickerListFragment2) {
        ArrayList arrayList = stickerListFragment2.items;
        if (arrayList == null || arrayList.size() == 0) {
            stickerListFragment2.emptyView.setVisibility(View.VISIBLE);
            stickerListFragment2.errorView.setVisibility(View.GONE);
            return;
        }
        stickerListFragment2.emptyView.setVisibility(View.GONE);
        stickerListFragment2.errorView.setVisibility(View.GONE);
        stickerListFragment2.errorProgress.setVisibility(View.GONE);
    }

    /**
     * Counterpart for failed loads: with no items the error view appears and the other two are
     * hidden; with items present all three are hidden, so results already loaded stay on screen
     * after an error.
     */
    public static void updateErrorView(StickerListFragment2 stickerListFragment2) {
        ArrayList arrayList = stickerListFragment2.items;
        if (arrayList == null || arrayList.size() == 0) {
            stickerListFragment2.errorView.setVisibility(View.VISIBLE);
            stickerListFragment2.errorProgress.setVisibility(View.GONE);
            stickerListFragment2.emptyView.setVisibility(View.GONE);
            return;
        }
        stickerListFragment2.errorView.setVisibility(View.GONE);
        stickerListFragment2.emptyView.setVisibility(View.GONE);
        stickerListFragment2.errorProgress.setVisibility(View.GONE);
    }

    /**
     * Copies the SessionManager's stored id array into a list and tests membership with String
     * equality; a null or empty array gives false. Example: stored {"7","42"} with "42" gives
     * true, and "4" gives false.
     */
    public static boolean isInStoredList(String stickerId) {
        String[] stickerFreeIds = SessionManager.getInstance().getStickerFreeIds();
        if (stickerFreeIds != null && stickerFreeIds.length > 0) {
            ArrayList arrayList = new ArrayList();
            Collections.addAll(arrayList, stickerFreeIds);
            if (arrayList.size() > 0) {
                return arrayList.contains(stickerId);
            }
            return false;
        }
        return false;
    }

    /**
     * The message is dropped unless the activity is alive, the fragment is added, its user-visible
     * hint is set and the list view still exists; the snackbar is anchored to bottomBar.
     */
    public final void showStatus(String messages) {
        if (AppUtils.isContextAlive(this.activity) && isAdded() && getUserVisibleHint()) {
            RecyclerView recyclerView = this.listView;
            if (recyclerView != null) {
                AppUtils.showSnackbarWithAnchor(this.activity, recyclerView, bottomBar, messages);
            }
        }
    }

    /**
     * Runs from both onDestroy and onDetach, so it runs twice per teardown; each step checks for
     * null first, so the second run only clears the already empty list. The pending unlockTask is
     * removed before the handler and the task are dropped, so a queued task can no longer run on
     * the torn-down fragment.
     */
    public final void clearReferences() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.dataLoader != null) {
            this.dataLoader = null;
        }
        if (this.sessionManager != null) {
            this.sessionManager = null;
        }
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        if (this.delayHandler != null && this.unlockTask != null) {
            this.delayHandler.removeCallbacks(this.unlockTask);
            this.delayHandler = null;
            this.unlockTask = null;
        }
    }

    /**
     * The login body comes from ActivityTaskHelper(1).getSubCategoryIds; responses go to
     * LoginResponseListener6 and errors to LoginErrorListener. The request is queued only while
     * the activity is alive and the fragment is added, uncached, with Volley's retry policy set to
     * ApiConstants.timeoutMs, one retry and a backoff multiplier of 1.0.
     */
    public final void requestLogin() {
        String url = ApiConstants.doLoginUrl;
        JsonRequest generalRequest = new JsonRequest(url, new ActivityTaskHelper(1).getSubCategoryIds(this.activity, true), DoLoginResponse.class, null, new LoginResponseListener6(this),
                new LoginErrorListener(this));
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            generalRequest.setShouldCache(false);
            generalRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.timeoutMs, 1, 1.0f));
            RequestQueueHelper.addToRequestQueue(this.activity, generalRequest);
        }
    }

    /**
     * With no stored session token this only calls requestLogin and returns; otherwise it posts a
     * Gson-serialized PageRequest holding catalogId and a cache flag (1 when API caching is on,
     * else 0), with a bearer Authorization header.
     */
    public final void fetchBackgroundImages() {
        // One-element array passed to BgImageResponseListener2 as a mutable holder; it starts as
        // false.
        final boolean[] fetched = {false};
        String url = ApiConstants.bgImagesByCatalogUrl;
        String sessionToken = SessionManager.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            requestLogin();
            return;
        }
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCatalogId(this.catalogId);
        pageRequest.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String json = new Gson().toJson(pageRequest, PageRequest.class);
        TextView textView = this.progressIndicator;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        HashMap hashMap = new HashMap<>();
        // Example: the token "abc" gives the header value "Bearer abc".
        hashMap.put("Authorization", "Bearer ".concat(sessionToken));
        JsonRequest generalRequest = new JsonRequest(url, json, GetBgImageByCatResponse.class, hashMap, new BgImageResponseListener2(this, fetched), new LoginErrorListener(this));
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            generalRequest.putTag("api_name", url);
            generalRequest.putTag("request_json", json);
            generalRequest.setShouldCache(true);
            // With API caching on, the response cache is enabled for this request; with it off,
            // the Volley cache entry under this request's key is invalidated with fullExpire
            // false, which marks the entry for refresh instead of deleting it.
            if (SessionManager.getInstance().isApiCachingEnabled()) {
                generalRequest.enableResponseCache();
            } else {
                CommonUtils.getVolleyCache(this.activity).invalidate(generalRequest.getCacheKey(), false);
            }
            generalRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.timeoutMs, 1, 1.0f));
            RequestQueueHelper.addToRequestQueue(this.activity, generalRequest);
        }
    }

    /**
     * Hands imgPath and orientation back to the calling activity as a RESULT_OK intent and
     * finishes that activity. The portrait or landscape class is only set on the result intent; no
     * activity is started here.
     */
    public final void returnSelectedImage() {
        Intent intent;
        if (AppUtils.isContextAlive(this.activity) && this.imgPath != null && !this.imgPath.trim().isEmpty()) {
            if (this.orientation == 1) {
                intent = new Intent(this.activity, StickerActivityPortraitVideo.class);
                intent.putExtra("img_path", this.imgPath);
                intent.putExtra("orientation", this.orientation);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                return;
            }
            intent = new Intent(this.activity, StickerActivityLandscapeVideo.class);
            intent.putExtra("img_path", this.imgPath);
            intent.putExtra("orientation", this.orientation);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    /**
     * Example: type 2 sends "video_shape_screen"; the bundle goes to the export bottom sheet
     * together with a PremiumCallback built with 9.
     */
    public final void openStoreScreen() {
        Bundle bundle = new Bundle();
        int i = this.logoStickerType; {
            switch (i) {
                case 1:
                    bundle.putString("come_from", "video_graphics_screen");
                    break;
                case 2:
                    bundle.putString("come_from", "video_shape_screen");
                    break;
                case 3:
                    bundle.putString("come_from", "video_text_art_screen");
                    break;
                default:
                    bundle.putString("come_from", "");
                    break;
            }
        }
        ActionHandler.getInstance().showBottomExportSheet(this.getActivity(), bundle, new PremiumCallback(9));
    }

    /**
     * The Context parameter goes unused; activity is read from baseActivity only after
     * super.onAttach has run.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }

    /**
     * Depends on onAttach having set activity, since the loader and preferences are built from it;
     * Android calls onAttach before onCreate.
     */
    @Override
    public final void onCreate(Bundle onCreateBundle) {
        super.onCreate(onCreateBundle);
        this.dataLoader = new ItemLoader(this.activity);
        this.sessionManager = new AppPrefs(this.activity);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults (catalog 0, orientation 1, not free,
        // type 0); when arguments exist, each missing key reads as 0 or false.
        if (arguments != null) {
            this.catalogId = arguments.getInt("catalog_id");
            this.orientation = arguments.getInt("orientation");
            this.isFree = arguments.getBoolean("is_free");
            this.logoStickerType = arguments.getInt("logo_sticker_type");
        }
        // A Handler created here binds to the main thread's Looper, so unlockTask later runs on
        // the main thread.
        this.delayHandler = new Handler();
        this.unlockTask = new DispatchRunnable2(this, 21);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only finds and stores the views; onViewCreated relies on these fields when it wires the
        // click handler and the adapter.
        View inflate = layoutInflater.inflate(R.layout.sticker_list_new_video, viewGroup, false);
        this.listView = inflate.findViewById(R.id.listAllBg);
        this.progressIndicator = inflate.findViewById(R.id.txtProgressIndicator);
        this.errorView = inflate.findViewById(R.id.errorView);
        this.emptyView = inflate.findViewById(R.id.emptyView);
        this.errorProgress = inflate.findViewById(R.id.errorProgressBar);
        ((TextView) inflate.findViewById(R.id.labelError)).setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy comes before onDetach, so this first pass clears the fields and the later pass
        // finds them already null.
        clearReferences();
    }

    /**
     * The RecyclerView loses its adapter and the adapter loses its listener, so after the view is
     * gone neither keeps this fragment or the old views reachable; onCreateView and onViewCreated
     * build them again if the view is recreated.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.listView != null) {
            this.listView.setAdapter(null);
            this.listView = null;
        }
        BgImageAdapter bgImageAdapter = this.adapter;
        if (bgImageAdapter != null) {
            bgImageAdapter.listener = null;
            this.adapter = null;
        }
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.removeAllViews();
            this.errorView.setOnClickListener(null);
            this.errorView = null;
        }
        if (this.errorProgress != null) {
            this.errorProgress = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    /**
     * Empty callback from the listener interface.
     */
    @Override
    public final void onItemChecked(int position, Boolean isSelected) {

    }

    /**
     * Empty callback; taps are handled by the (int, String) overload.
     */
    @Override
    public final void onItemClick(View view, int position) {

    }

    /**
     * The flag stays true when it was already true or when ad-free was purchased; otherwise it is
     * true only if dataLoader exists and freeCatalogIds contains catalogId. Because an existing
     * true skips the check, this method can only change the flag from false to true.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean isFree = true;
        if (!this.isFree && !SessionManager.getInstance().isPurchasedAdFree()) {
            if (this.dataLoader != null) {
                if (this.freeCatalogIds != null && this.freeCatalogIds.size() > 0) {
                    // catalogId is boxed to an Integer for contains, so only Integer entries can
                    // match; a list [3, 8] with catalog 8 gives true.
                    isFree = this.freeCatalogIds.contains(this.catalogId);
                } else {
                    isFree = false;
                }
            } else {
                isFree = false;
            }
        }
        // A changed value is written back into the arguments, so a fragment recreated from them
        // starts as free, and is pushed to the adapter, which redraws every item.
        if (isFree != this.isFree) {
            this.isFree = isFree;
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putBoolean("is_free", this.isFree);
            }
            if (this.adapter != null) {
                this.adapter.isFree = this.isFree;
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Set before the alive check, so the error view stays clickable even when the grid setup
        // below is skipped.
        this.errorView.setOnClickListener(new ClickDispatcher2(this, 27));
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            // Tablets and landscape phones get the 5-column layout and portrait phones the
            // 3-column one; configuration orientation 1 is Configuration.ORIENTATION_PORTRAIT.
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            GridLayoutManager gridLayoutManager;
            if (isTablet) {
                gridLayoutManager = AppUtils.createGridLayoutManager5(this.activity);
            } else if (getResources().getConfiguration().orientation == 1) {
                gridLayoutManager = AppUtils.createGridLayoutManager3(this.activity);
            } else {
                gridLayoutManager = AppUtils.createGridLayoutManager5(this.activity);
            }
            if (this.listView != null && gridLayoutManager != null) {
                this.listView.setLayoutManager(gridLayoutManager);
            }
            Activity activity = this.activity;
            ImageLoaderImpl imageLoader = new ImageLoaderImpl(activity.getApplicationContext());
            BgImageAdapter bgImageAdapter = new BgImageAdapter(3);
            // The adapter's own new list is replaced at once by this fragment's items, leaving
            // both sharing one list; the item size starts at zero and stays zero if the screen
            // width isn't positive or the activity isn't alive.
            bgImageAdapter.items = new ArrayList();
            bgImageAdapter.itemHeight = 0.0f;
            bgImageAdapter.itemWidth = 0.0f;
            bgImageAdapter.imageLoader = imageLoader;
            bgImageAdapter.items.clear();
            bgImageAdapter.items = this.items;
            bgImageAdapter.isFree = this.isFree;
            this.items.size();
            if (AppUtils.isContextAlive(activity)) {
                // Size each cell from the screen width and the column count
                float screenWidth = DisplayUtils.getScreenWidth(activity);
                float density = DisplayUtils.getDisplayDensity(activity);
                if (isTablet) {
                    if (screenWidth > 0.0f) {
                        // The column count passed here, 5 or 3, matches the layout manager chosen
                        // above.
                        bgImageAdapter.itemWidth = RequestQueueHelper.computeItemSize(48.0f, density, screenWidth, 5.0f);
                    }
                } else if (activity.getResources().getConfiguration().orientation == 1) {
                    if (screenWidth > 0.0f) {
                        bgImageAdapter.itemWidth = RequestQueueHelper.computeItemSize(32.0f, density, screenWidth, 3.0f);
                    }
                } else if (screenWidth > 0.0f) {
                    bgImageAdapter.itemWidth = RequestQueueHelper.computeItemSize(48.0f, density, screenWidth, 5.0f);
                }
                // Height copies width, so every cell is square.
                bgImageAdapter.itemHeight = bgImageAdapter.itemWidth;
            }
            this.adapter = bgImageAdapter;
            // The fragment becomes the click listener before the adapter is attached;
            // onDestroyView clears it again.
            bgImageAdapter.listener = this;
            this.listView.setAdapter(bgImageAdapter);
        }
        // Runs even when the grid setup above was skipped; without a session token it becomes a
        // login request instead.
        fetchBackgroundImages();
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            // The main sticker fragment is looked up by its class name as tag; its freeCatalogIds
            // list is taken by reference, not copied, when it is non-empty.
            Fragment findFragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(StickerMainFragment2.class.getName());
            if (findFragmentByTag == null || !(findFragmentByTag instanceof StickerMainFragment2)) {
                this.freeCatalogIds = new ArrayList();
            } else {
                StickerMainFragment2 stickerMainFragment2 = (StickerMainFragment2) findFragmentByTag;
                if (stickerMainFragment2.freeCatalogIds == null || stickerMainFragment2.freeCatalogIds.size() <= 0) {
                    this.freeCatalogIds = new ArrayList();
                } else {
                    this.freeCatalogIds = stickerMainFragment2.freeCatalogIds;
                }
            }
        } else {
            this.freeCatalogIds = new ArrayList();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

    /**
     * Handles a tap on item id i with image path str; taps while clickLocked is set are ignored.
     * Free catalogs and stored free ids go to the main sticker fragment, which is refreshed
     * directly for ad-free users or when interstitials are off, and otherwise an interstitial is
     * shown with that fragment as its listener. Other items open the store sheet when reward ads
     * are off; when reward ads are on, the parent fragment shows a purchase dialog.
     */
    @Override
    public final void onItemClick(int i, String str) {
        Fragment findFragmentByTag;
        if (!this.clickLocked) {
            this.clickLocked = true;
            // Release the click lock after a short delay
            if (this.delayHandler != null && this.unlockTask != null) {
                this.delayHandler.postDelayed(this.unlockTask, 500);
            }
            this.imgPath = str;
            this.selectedId = String.valueOf(i);
            if (this.isFree || isInStoredList(this.selectedId)) {
                // This branch finds the main fragment by tag, while the purchase branch below uses
                // getParentFragment.
                if (AppUtils.isContextAlive(getActivity()) && isAdded() && (findFragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(StickerMainFragment2.class.getName())) != null && (findFragmentByTag instanceof StickerMainFragment2)) {
                    StickerMainFragment2 stickerMainFragment2 = (StickerMainFragment2) findFragmentByTag;
                    if (SessionManager.getInstance().isPurchasedAdFree()) {
                        stickerMainFragment2.refreshCurrentFragment();
                    } else if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                        stickerMainFragment2.refreshCurrentFragment();
                    } else if (AppUtils.isContextAlive(stickerMainFragment2.baseActivity)) {
                        AdManager.getInstance().showInterstitialAd(stickerMainFragment2.baseActivity, stickerMainFragment2, AdPlacement.INSIDE_EDITOR, false);
                    }
                }
            } else if (!EventDispatcher.getInstance().isRewardAdsEnabled()) {
                openStoreScreen();
            } else {
                StickerMainFragment2 stickerMainFragment22 = (StickerMainFragment2) getParentFragment();
                if (stickerMainFragment22 != null) {
                    try {
                        // While a dialog stored in progressDialog is still showing, no second one
                        // is built, so repeated taps don't stack dialogs.
                        if (stickerMainFragment22.progressDialog == null || !stickerMainFragment22.progressDialog.isShowing()) {
                            final View inflate = LayoutInflater.from(stickerMainFragment22.activity).inflate(R.layout.dialog_purchase, null);
                            RelativeLayout relativeLayout = inflate.findViewById(R.id.btnWatchVideo);
                            LinearLayout linearLayout = inflate.findViewById(R.id.btnPurchase);
                            ImageView imageView = inflate.findViewById(R.id.btnClose);
                            ProgressBar progressBar = inflate.findViewById(R.id.bannerProgressBar);
                            stickerMainFragment22.progressBar = inflate.findViewById(R.id.progressRewardRetry);
                            ImageView imageView2 = inflate.findViewById(R.id.imgWallpaper);
                            TextView textView = inflate.findViewById(R.id.txtItemLabel);
                            TextView textView2 = inflate.findViewById(R.id.txtTerms);
                            TextView textView3 = inflate.findViewById(R.id.txtPurchaseDialogTitle);
                            String string = "";
                            // Types 1 to 3 pick the terms text and the two labels; any other type
                            // leaves the labels as inflated and the terms text empty.
                            int i2 = stickerMainFragment22.logoStickerType; {
                                switch (i2) {
                                    case 1:
                                        string = stickerMainFragment22.getString(R.string.terms_n_cond_graphics);
                                        textView.setText("To Get This Graphic");
                                        textView3.setText("Unlimited\nGraphics");
                                        break;
                                    case 2:
                                        string = stickerMainFragment22.getString(R.string.terms_n_cond_shape);
                                        textView.setText("To Get This Shape");
                                        textView3.setText("Unlimited\nShapes");
                                        break;
                                    case 3:
                                        string = stickerMainFragment22.getString(R.string.terms_n_cond_textart);
                                        textView.setText("To Get This Text Art");
                                        textView3.setText("Unlimited\nText Arts");
                                        break;
                                }
                            }
                            SpannableString spannableString = new SpannableString(string);
                            if (spannableString.length() > 0) {
                                try {
                                    // The span runs from the index of "*Note:" to index 6, so with
                                    // the marker at the very start those six characters turn red.
                                    // When the marker is absent or starts past index 6, the range
                                    // is invalid, setSpan throws, and the catch shows the text
                                    // without colour.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), string.indexOf("*Note:"), 6, 0);
                                    textView2.setText(spannableString);
                                } catch (Exception e) {
                                    textView2.setText(string);
                                    e.printStackTrace();
                                }
                            } else {
                                textView2.setText(string);
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(stickerMainFragment22.activity);
                            builder.setView(inflate);
                            // The built dialog is stored in progressDialog, the field the showing
                            // check reads; it is shown only while the activity is alive, but its
                            // window background and listeners are set either way.
                            stickerMainFragment22.progressDialog = builder.create();
                            if (AppUtils.isContextAlive(stickerMainFragment22.activity)) {
                                stickerMainFragment22.progressDialog.show();
                            }
                            if (stickerMainFragment22.progressDialog.getWindow() != null) {
                                stickerMainFragment22.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            // Taps outside the dialog don't dismiss it.
                            stickerMainFragment22.progressDialog.setCanceledOnTouchOutside(false);
                            // Close and purchase share PurchaseDialogClickListener, told apart by
                            // 0 and 1; the watch-video button gets a ViewActionListener built with
                            // 6 and the close image.
                            imageView.setOnClickListener(new PurchaseDialogClickListener(stickerMainFragment22, 0));
                            linearLayout.setOnClickListener(new PurchaseDialogClickListener(stickerMainFragment22, 1));
                            relativeLayout.setOnClickListener(new ViewActionListener(6, stickerMainFragment22, imageView));
                        }
                    } catch (Throwable th) {
                        // Any failure while building or showing the dialog is printed and
                        // swallowed, so the tap ends without a dialog.
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Object-based click overload from the listener interface; it does nothing.
     */
    @Override
    public final void onItemClick(int i, Object onItemClickObject) {
    }
}
