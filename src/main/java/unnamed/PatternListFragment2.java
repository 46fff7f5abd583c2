/*
 * Shows a grid of background pattern images for one catalog and lets the user pick one. onCreate
 * reads catalog id, orientation and free flag from the arguments, and onViewCreated sets up the
 * grid and adapter and starts fetchBackgroundImages. When there is no session token, that method
 * sends a login request and no image request. Clicks arrive in onItemClick, which either proceeds
 * through an optional interstitial ad, opens a reward/purchase dialog on the parent
 * PatternListFragment, or opens a premium sheet. returnSelectedPattern hands the chosen image path
 * back as the activity result. View references are dropped in onDestroyView, and the rest in
 * releaseResources from both onDestroy and onDetach.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.BgImage;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.GetBgImageByCatResponse;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityLandscape;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityPortrait;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PatternListFragment2 extends BaseFragment2 implements AdEventListener {

    private static final String EXTRA_CATALOG_ID = "catalog_id";
    private static final String EXTRA_ORIENTATION = "orientation";
    private static final String EXTRA_IS_FREE = "is_free";

    public Activity activity;
    /**
     * 1 selects the portrait result activity in returnSelectedPattern, and any other value selects
     * the landscape one; arguments overwrite it, and Bundle.getInt gives 0 for a missing key.
     */
    public int orientation = 1;
    public boolean isFree = false;
    /**
     * Raw list taken from PatternListFragment.cachedCatalogs, the same list object when that one
     * is non-empty; contains(catalogId) boxes the int to Integer, so only Integer elements can
     * match.
     */
    public ArrayList freeCatalogIds;
    public RecyclerView recyclerView;
    public TextView progressIndicator;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    /**
     * The same list object is handed to the adapter, so clearing it here also empties the
     * adapter's data.
     */
    public final ArrayList items = new ArrayList();
    public BgImageAdapter patternAdapter;
    public int catalogId;
    public BgImage selectedImage;
    public BackgroundEditorListener presenter;
    public ItemLoader dialogHelper;
    public AppPrefs cacheStore;
    /**
     * Compressed image path of the last clicked item; returnSelectedPattern does nothing while it
     * is null or blank.
     */
    public String pendingImagePath = "";
    /**
     * Gate in onItemClick: once true, later clicks only update selectedImage and do nothing else.
     */
    public boolean isLoading;
    public Handler handler;
    /**
     * Posted 500 ms after an item click and removed in releaseResources so it cannot fire after
     * teardown.
     */
    public DispatchRunnable2 retryRunnable;
    /**
     * Clicked adapter position as a string, also the id passed to isPatternUnlocked.
     */
    public String selectedId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.background_list_new, container, false);
        recyclerView = rootView.findViewById(R.id.listAllBg);
        progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        errorView = rootView.findViewById(R.id.errorView);
        emptyView = rootView.findViewById(R.id.emptyView);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        TextView textView = rootView.findViewById(R.id.labelError);
        // The error label's format string receives the app name as its argument.
        textView.setText(String.format(getString(R.string.err_error_list),
                getString(com.karumi.dexter.R.string.app_name)));
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach; onCreate relies on this field being set, and Android always
        // calls onAttach before onCreate.
        this.activity = hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogHelper = new ItemLoader(activity);
        cacheStore = new AppPrefs(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields 0 for the ints and false for the flag, so an orientation of 0
            // later picks the landscape activity.
            catalogId = arguments.getInt(EXTRA_CATALOG_ID);
            orientation = arguments.getInt(EXTRA_ORIENTATION);
            isFree = arguments.getBoolean(EXTRA_IS_FREE);
        }
        handler = new Handler();
        // Created once per fragment instance and posted on each accepted item click.
        retryRunnable = new DispatchRunnable2(this, 13);
    }

    /**
     * Runs from both onDestroy and onDetach, and the null guards make the second call harmless.
     * Pending callbacks are removed before the handler is dropped, so the delayed runnable cannot
     * run against a released fragment.
     */
    public final void releaseResources() {
        if (handler != null && retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
            handler = null;
            retryRunnable = null;
        }
        if (cacheStore != null) {
            cacheStore = null;
        }
        if (dialogHelper != null) {
            dialogHelper = null;
        }
        if (presenter != null) {
            presenter = null;
        }
        if (items != null) {
            items.clear();
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A catalog counts as free if flagged so, bought, or listed among the free catalogs
        boolean needsUpdate = isFree ||
                SessionManager.getInstance().isPurchasedAdFree() ||
                (freeCatalogIds != null && freeCatalogIds.size() > 0 && freeCatalogIds.contains(catalogId));
        // Because isFree is part of the condition, the flag can only change from false to true
        // here; writing it back into the arguments keeps it if the fragment is recreated from
        // them.
        if (needsUpdate != isFree) {
            isFree = needsUpdate;
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putBoolean(EXTRA_IS_FREE, isFree);
            }
            if (patternAdapter != null) {
                patternAdapter.isFree = isFree;
                patternAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The free catalog list comes from the PatternListFragment found by its class-name tag;
        // every other path uses an empty list, so onResume can call contains without a null check.
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(PatternListFragment.class.getName());
            if (fragment != null && fragment instanceof PatternListFragment) {
                PatternListFragment patternFragment = (PatternListFragment) fragment;
                ArrayList cachedCatalogs = patternFragment.cachedCatalogs;
                freeCatalogIds = (cachedCatalogs == null || cachedCatalogs.size() <= 0) ? new ArrayList() : cachedCatalogs;
            } else {
                freeCatalogIds = new ArrayList();
            }
        } else {
            freeCatalogIds = new ArrayList();
        }
        errorView.setOnClickListener(new ClickDispatcher2(this, 21));
        // Without a live activity the grid and adapter are not set up, but the fetch still runs;
        // it checks liveness again before queueing anything.
        if (!AppUtils.isContextAlive(getActivity()) || !isAdded()) {
            fetchBackgroundImages();
            return;
        }
        // Tablets and landscape phones share one grid factory, and portrait phones use the other.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        GridLayoutManager layoutManager;
        if (isTablet) {
            layoutManager = AppUtils.createGridLayoutManager5(activity);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = AppUtils.createGridLayoutManager3(activity);
        } else {
            layoutManager = AppUtils.createGridLayoutManager5(activity);
        }
        if (recyclerView != null && layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter shares the items list, takes the current free flag, and reports clicks to
        // this fragment's onItemClick.
        patternAdapter = new BgImageAdapter(activity, new ImageLoaderImpl(activity.getApplicationContext()), items, isTablet, 0);
        patternAdapter.isFree = isFree;
        patternAdapter.listener = this;
        recyclerView.setAdapter(patternAdapter);
        fetchBackgroundImages();
    }

    public final void fetchBackgroundImages() {
        String apiUrl = ApiConstants.bgImagesUrl;
        String token = SessionManager.getInstance().getSessionToken();
        // A missing or empty session token sends a login request in place of the image request.
        if (token == null || token.length() == 0) {
            requestLoginInfo();
        } else {
            PageRequest request = new PageRequest();
            request.setCatalogId(catalogId);
            // The server-side cache flag is sent as 1 or 0 from the session setting.
            request.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
            // The same JSON string is both the request body and the request_json parameter.
            String responseString = new Gson().toJson(request, PageRequest.class);
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            JsonRequest jsonRequest = new JsonRequest(apiUrl, responseString, GetBgImageByCatResponse.class, headers,
                    new BgImagesSuccessListener(this), new BgImagesErrorListener(this));
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                jsonRequest.addParam("api_name", apiUrl);
                jsonRequest.addParam("request_json", responseString);
                // Responses are always stored; with caching off, the stored entry for this
                // request's cache key is invalidated instead of being used.
                jsonRequest.setShouldCache(true);
                if (SessionManager.getInstance().isApiCachingEnabled()) {
                    jsonRequest.useCache();
                } else {
                    CommonUtils.getVolleyCache(activity).invalidate(jsonRequest.getCacheKey(), false);
                }
                // Volley's DefaultRetryPolicy here allows one retry, and the 1.0 backoff
                // multiplier keeps the timeout the same on the retry.
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.requestTimeout, 1, 1.0F));
                RequestQueueHelper.addRequest(activity, jsonRequest);
            }
        }
    }

    public final void requestLoginInfo() {
        String requestParams = (new ActivityTaskHelper(1))
                .getSubCategoryIds(activity, true);
        JsonRequest jsonRequest = new JsonRequest(ApiConstants.loginUrl, requestParams, DoLoginResponse.class, null,
                new LoginSuccessListener(this), new BgImagesErrorListener(this, true));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Login responses are never cached.
            jsonRequest.setShouldCache(false);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.requestTimeout, 1, 1.0F));
            RequestQueueHelper.addRequest(activity, jsonRequest);
        }
    }

    public final void returnSelectedPattern() {
        // Sets the activity result and finishes only for a live activity and a non-blank path;
        // otherwise nothing happens.
        if (AppUtils.isContextAlive(activity)) {
            if (pendingImagePath != null && !pendingImagePath.trim().isEmpty()) {
                Intent intent;
                // The intent carries pattern_img_path and orientation; only its target class
                // differs between the two branches.
                if (orientation == 1) {
                    intent = new Intent(activity, BackgroundPatternActivityPortrait.class);
                    intent.putExtra("pattern_img_path", pendingImagePath);
                    intent.putExtra("orientation", orientation);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    intent = new Intent(activity, BackgroundPatternActivityLandscape.class);
                    intent.putExtra("pattern_img_path", pendingImagePath);
                    intent.putExtra("orientation", orientation);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Returns true only when the id is in the session's sticker free ids; a null or empty array
     * gives false. Example: free ids {"0","3"} and a click at position 3 pass "3", which returns
     * true.
     */
    public static boolean isPatternUnlocked(String patternId) {
        String[] stickerFreeIds = SessionManager.getInstance().getStickerFreeIds();
        if (stickerFreeIds != null && stickerFreeIds.length > 0) {
            ArrayList freeIds = new ArrayList();
            Collections.addAll(freeIds, stickerFreeIds);
            if (freeIds.size() > 0) {
                return freeIds.contains(patternId);
            }
        }
        return false;
    }

    /**
     * Only the (int, Object) onItemClick overload does any work; this overload and the next two
     * have empty bodies.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position, String value) {
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    }

    @Override
    public void onItemClick(int position, Object itemObject) {
        // The cast requires a BgImage; it runs before the isLoading gate, so the last clicked
        // image is stored even when the click is otherwise ignored.
        selectedImage = (BgImage) itemObject;
        if (!isLoading) {
            isLoading = true;
            if (handler != null && retryRunnable != null) {
                handler.postDelayed(retryRunnable, 500L);
            }
            pendingImagePath = selectedImage.getCompressedImg();
            String idString = selectedId = String.valueOf(position);
            // Three outcomes: free or unlocked items go on to the ad/refresh step, locked items
            // open the reward dialog when reward ads are enabled, and otherwise the premium sheet
            // opens.
            if (isFree || isPatternUnlocked(idString)) {
                if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(PatternListFragment.class.getName());
                    if (fragment != null && fragment instanceof PatternListFragment) {
                        PatternListFragment patternFragment = (PatternListFragment) fragment;
                        // Ad-free buyers skip the interstitial and just refresh the pattern page.
                        if (SessionManager.getInstance().isPurchasedAdFree()) {
                            patternFragment.refreshCurrentPage();
                        } else {
                            // With interstitials disabled, the page is refreshed at once and the
                            // method returns.
                            if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                                patternFragment.refreshCurrentPage();
                                return;
                            }
                            if (AppUtils.isContextAlive(patternFragment.hostActivity) && patternFragment.isAdded()) {
                                // The PatternListFragment is passed as the ad listener, so
                                // whatever happens after the ad is handled there.
                                AdManager.getInstance().showInterstitialAd(patternFragment.hostActivity, patternFragment, AdPlacement.INSIDE_EDITOR, false);
                            }
                        }
                    }
                }
            } else if (EventDispatcher.getInstance().isRewardAdsEnabled()) {
                // The parent must be a PatternListFragment or null; this cast sits outside the try
                // block.
                PatternListFragment patternFragment = (PatternListFragment) getParentFragment();
                if (patternFragment != null) {
                    try {
                        // A new dialog is built only when none is showing, so repeated clicks do
                        // not stack dialogs.
                        if (patternFragment.loadingDialog == null || !patternFragment.loadingDialog.isShowing()) {
                            View dialogView = LayoutInflater.from(patternFragment.activity).inflate(R.layout.dialog_purchase, null);
                            RelativeLayout btnWatchVideo = dialogView.findViewById(R.id.btnWatchVideo);
                            LinearLayout btnPurchase = dialogView.findViewById(R.id.btnPurchase);
                            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
                            ProgressBar progressBar = dialogView.findViewById(R.id.bannerProgressBar);
                            // Stored on the parent fragment, which keeps the reward-retry progress
                            // view.
                            patternFragment.loadingProgress = dialogView.findViewById(R.id.progressRewardRetry);
                            ImageView imgWallpaper = dialogView.findViewById(R.id.imgWallpaper);
                            TextView txtTitle = dialogView.findViewById(R.id.txtPurchaseDialogTitle);
                            TextView txtTerms = dialogView.findViewById(R.id.txtTerms);
                            TextView txtItemLabel = dialogView.findViewById(R.id.txtItemLabel);
                            txtItemLabel.setText("To Get This Pattern");
                            String termsText = patternFragment.getString(R.string.terms_n_cond_pattern);
                            txtTitle.setText("Unlimited\nPatterns");
                            SpannableString spannableString = new SpannableString(termsText);
                            if (spannableString.length() > 0) {
                                try {
                                    int highlightStart = termsText.indexOf("*Note:");
                                    // The end is fixed at 6, the length of "*Note:", so only a
                                    // marker at index 0 colors exactly that word red. A missing
                                    // marker gives a start of -1, setSpan throws, and the catch
                                    // shows plain text.
                                    int highlightEnd = 6;
                                    spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), highlightStart, highlightEnd, 0);
                                    txtTerms.setText(spannableString);
                                } catch (Exception e) {
                                    txtTerms.setText(termsText);
                                    e.printStackTrace();
                                }
                            } else {
                                txtTerms.setText(termsText);
                            }
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(patternFragment.activity);
                            alertBuilder.setView(dialogView);
                            // Kept on the parent fragment so the isShowing check above can see it
                            // on later clicks.
                            patternFragment.loadingDialog = alertBuilder.create();
                            if (AppUtils.isContextAlive(patternFragment.activity)) {
                                patternFragment.loadingDialog.show();
                            }
                            if (patternFragment.loadingDialog.getWindow() != null) {
                                // A transparent window background lets the dialog layout's own
                                // shape show.
                                patternFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }
                            // Touches outside the dialog do not close it; the buttons wired below
                            // handle closing.
                            patternFragment.loadingDialog.setCanceledOnTouchOutside(false);
                            btnClose.setOnClickListener(new PurchaseDialogClickListener(patternFragment, 0));
                            btnPurchase.setOnClickListener(new PurchaseDialogClickListener(patternFragment, 1));
                            // The watch-video listener also receives the close button.
                            btnWatchVideo.setOnClickListener(new ClickListener(2, patternFragment, btnClose));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                PremiumCallback originalListener = new PremiumCallback(8);
                FragmentActivity fragmentActivity = getActivity();
                // The sheet gets come_from set to pattern_pro_card.
                Bundle bundle = RequestQueueHelper.createBundle("come_from", "pattern_pro_card");
                ActionHandler.getInstance().showBottomExportSheet(fragmentActivity, bundle, originalListener);
            }
        }
    }

    /**
     * With items present, all three state views are hidden; with none, only the error view is
     * shown.
     */
    public static void showErrorView(PatternListFragment2 fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null && fragment.emptyView != null) {
            if (fragment.items != null && fragment.items.size() != 0) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            } else {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorProgressBar.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as showErrorView, but when the list is empty the error progress bar's
     * visibility is left unchanged.
     */
    public static void showEmptyView(PatternListFragment2 fragment) {
        if (fragment.emptyView != null && fragment.errorView != null && fragment.errorProgressBar != null) {
            if (fragment.items != null && fragment.items.size() != 0) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter and clearing its listener stop the view tree and adapter from
            // holding this fragment after its view is gone; items and other state remain for a
            // later onViewCreated.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (patternAdapter != null) {
            patternAdapter.listener = null;
            patternAdapter = null;
        }
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources runs here first and again from onDetach; its null guards make the
        // repeat do almost nothing.
        releaseResources();
    }
}
