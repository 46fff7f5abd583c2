/*
 * Backs a background-picker screen: it fetches the background catalogs from a server and shows
 * them as tabs in a pager, with a first page for picking an image or colour and then one list page
 * per catalog. The lifecycle runs in order: onAttach creates the pager adapter, onCreate reads the
 * arguments, onCreateView binds the views, and onViewCreated requests ads and calls loadCatalogs.
 * When there is no session token, loadCatalogs goes through requestLoginData instead. Listener
 * objects built with this fragment receive the network results. Ad callbacks continue a pending
 * item action through refreshFragments, or unlock an item once a reward has been earned.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.BgImage;
import com.core.pojo.CatalogObj;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.GetAllCatalogResponse;
import com.core.pojo.PageRequest;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.image.ui.view.MyViewPager;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BackgroundFragment extends BaseFragment2 implements View.OnClickListener, ItemClickListener3, AdEventListener, CropListener {

    public Activity activity;
    public ImageLoaderImpl helper;
    public MyViewPager viewPager;
    public LinearLayout anchorView;
    /**
     * Read from the fragment arguments in onCreate and copied into the bundle of every page built
     * by setupTabs.
     */
    public float sampleHeight, sampleWidth;
    public TabLayout tabLayout;
    /**
     * orientation starts at 1 in the constructor and is compared with the portrait constant before
     * a banner is loaded; subCategoryId is parsed from a string resource in onAttach.
     */
    public int orientation, subCategoryId;
    /**
     * Catalogs that setupTabs turns into pages, one tab each; onViewCreated shows the progress
     * indicator only while this list is empty. releaseResources clears it and sets it to null.
     */
    public ArrayList<CatalogObj> catalogs = new ArrayList<>();
    public StickerPagerAdapter pagerAdapter;
    public ImageView cancelButton, moreAppButton;
    public androidx.appcompat.app.AlertDialog progressDialog;
    public TextView progressIndicator;
    public FrameLayout bannerAdView;
    public RelativeLayout errorView, emptyView;
    public ProgressBar errorProgressBar, loadingView;
    /**
     * Set by onUserEarnedReward and consumed exactly once by onRewardClaimed, so an item is
     * unlocked only after the ad has actually paid out.
     */
    public boolean rewardGranted = false;
    private YoYo.YoYoString pulseAnimation;

    /**
     * Created in onCreate; setupTabs only checks it for null before loading the saved free catalog
     * ids.
     */
    public ItemLoader connectionStickerListener;
    /**
     * Rebuilt on every setupTabs call; a catalog whose id is in this list opens as free even when
     * the server marks it paid.
     */
    public final ArrayList<Integer> freeCatalogIds = new ArrayList<>();

    /**
     * Ad callback that shows the ad-loading message through the base class progress bar before an
     * ad appears.
     */
    @Override
    public void showProgressDialog() {
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * Orientation defaults to 1 until onCreate reads the "orientation" argument.
     */
    public BackgroundFragment() {
        orientation = 1;
    }

    /**
     * The spinner is hidden even when no toast is shown; the toast needs a live activity, an
     * attached fragment and a non-empty message.
     */
    @Override
    public void showErrorToast(final String error) {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (AppUtils.isContextAlive(activity) && isAdded() && error != null && error.length() > 0) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes this fragment as the ad listener, so the reward callbacks below come back here.
     */
    @Override
    public void showRewardedAd() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (AppUtils.isContextAlive(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    /**
     * Runs from both onDestroy and onDetach; every reference is checked before it is cleared, so
     * the second call only repeats the timer cancel.
     */
    public void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (helper != null) {
            helper = null;
        }
        if (connectionStickerListener != null) {
            connectionStickerListener = null;
        }
        if (catalogs != null) {
            catalogs.clear();
            catalogs = null;
        }
        if (AdManager.getInstance() != null)
            AdManager.getInstance().cancelTimer();
    }

    /**
     * Sends the sub-category ids as the login body, without caching and with one retry at the API
     * timeout. It is queued only while the activity is alive and the fragment is added, and
     * LoginResponseListener handles the reply.
     */
    public void requestLoginData() {
        ActivityTaskHelper taskHelper = new ActivityTaskHelper(1);
        String subCatid = taskHelper.getSubCategoryIds(activity, true);
        JsonRequest loginRequest = new JsonRequest(ApiConstants.loginUrl, subCatid, DoLoginResponse.class, null, new LoginResponseListener(this), new CatalogErrorListener(this));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            loginRequest.setShouldCache(false);
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.timeoutMs, 1, 1.0f));
            RequestQueueHelper.addToRequestQueue(activity, loginRequest);
        }
    }

    /**
     * Needs a session token: when the token is null or empty, login is requested and the method
     * returns without sending a catalog request. Otherwise it posts the PageRequest as JSON with a
     * Bearer header. isCacheEnable is 1 when API caching is enabled and 0 otherwise.
     */
    public void loadCatalogs(Boolean showProgress) {
        String apiName = ApiConstants.catalogUrl;
        PageRequest pageRequest = new PageRequest();
        pageRequest.setSubCategoryId(subCategoryId);
        pageRequest.setIsCacheEnable(((SessionManager.getInstance().isApiCachingEnabled()) ? 1 : 0));

        String token = SessionManager.getInstance().getSessionToken();
        if (token == null || token.length() == 0) {
            requestLoginData();
            return;
        }

        Gson gson = new Gson();
        String strJson = gson.toJson(pageRequest, PageRequest.class);
        // showProgress only toggles the text indicator here; the same flag goes to the error
        // listener for the failure path.
        if (showProgress) {
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        JsonRequest jsonRequest = new JsonRequest(apiName, strJson, GetAllCatalogResponse.class, headers, new CatalogResponseListener(this), new FragmentErrorListener4(this, showProgress));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            jsonRequest.addParam("api_name", apiName);
            jsonRequest.addParam("request_json", strJson);
            // Volley caches the response either way. With caching enabled the request is forced to
            // refresh; otherwise the stored entry is soft-invalidated (fullExpire false), so
            // Volley treats it as needing a refresh.
            jsonRequest.setShouldCache(true);
            if (SessionManager.getInstance().isApiCachingEnabled()) {
                jsonRequest.forceRefresh();
            } else {
                CommonUtils.getVolleyCache(activity).invalidate(jsonRequest.getCacheKey(), false);
            }
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.timeoutMs, 1, 1.0f));
            RequestQueueHelper.addToRequestQueue(activity, jsonRequest);
        }
    }

    /**
     * Acts only on the visible page. A list page starts cropping its selected item; the pick-image
     * page re-applies its colour with -1 rather than a position. Called when an interstitial
     * closes, cannot show, or is skipped.
     */
    public void refreshFragments() {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentFragment;
            if (fragment != null && fragment instanceof BackgroundListFragment2) {
                ((BackgroundListFragment2) fragment).startCrop();
            }
            if (fragment != null && fragment instanceof BackgroundPickImageFragment) {
                ((BackgroundPickImageFragment) fragment).applySelectedColor(-1);
            }
        }
    }

    /**
     * Same as refreshFragments, except the pick-image page gets the given position instead of -1.
     */
    public void refreshFragmentsAt(int position) {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentFragment;
            if (fragment != null && fragment instanceof BackgroundListFragment2) {
                ((BackgroundListFragment2) fragment).startCrop();
            }
            if (fragment != null && fragment instanceof BackgroundPickImageFragment) {
                ((BackgroundPickImageFragment) fragment).applySelectedColor(position);
            }
        }
    }

    /**
     * Rebuilds every page from catalogs. Page 0 is "Pick Your Own", and catalog i becomes page i +
     * 1, titled with its name. Any exception is printed and swallowed, which can leave a partly
     * built page list.
     */
    public void setupTabs() {
        try {
            if (pagerAdapter == null || viewPager == null || tabLayout == null)
                return;
            // Reset the host's tabs and pager before adding fresh pages
            BackgroundFragment parentFragment = (BackgroundFragment) pagerAdapter.fragment;
            parentFragment.tabLayout.removeAllTabs();
            parentFragment.viewPager.removeAllViews();
            pagerAdapter.fragments.clear();
            pagerAdapter.titles.clear();
            // Detaching and then re-attaching the adapter makes the pager drop the pages it had
            // built before the lists were cleared.
            parentFragment.viewPager.setAdapter(null);
            parentFragment.viewPager.setAdapter(parentFragment.pagerAdapter);
            BackgroundPickImageFragment frag2 = new BackgroundPickImageFragment();
            frag2.snackbarAnchor = anchorView;
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", orientation);
            bundle.putFloat("sample_width", sampleWidth);
            bundle.putFloat("sample_height", sampleHeight);
            frag2.setArguments(bundle);
            pagerAdapter.fragments.add(frag2);
            pagerAdapter.titles.add("Pick Your Own");
            try {
                freeCatalogIds.clear();
                ArrayList<Integer> catalogIds;
                // ItemLoader.loadCatalogIds is static; the instance only decides whether those
                // saved ids are used.
                if (connectionStickerListener != null)
                    catalogIds = new ArrayList(ItemLoader.loadCatalogIds());
                else
                    catalogIds = new ArrayList<>();
                freeCatalogIds.addAll(catalogIds);
                for (int i = 0; i < catalogs.size(); i++) {
                    BackgroundListFragment2 list = new BackgroundListFragment2();
                    list.bannerLayout = anchorView;
                    list.dataSource = null;
                    Integer catalogId = catalogs.get(i).getCatalogId();
                    int isFree = catalogs.get(i).getIsFree() == 1 ? 1 : 0;
                    Bundle args = new Bundle();
                    args.putInt("catalog_id", catalogId);
                    args.putInt("orientation", orientation);
                    // A page is free if any one holds: the catalog flag is 1, the user bought
                    // ad-free, or the id was saved as free. For example, catalog 12 with flag 0
                    // and freeCatalogIds [12] opens as free.
                    args.putBoolean("is_free", isFree != 0 || SessionManager.getInstance().isPurchasedAdFree() || (freeCatalogIds.size() > 0 && freeCatalogIds.contains(catalogId)));
                    args.putFloat("sample_height", sampleHeight);
                    args.putFloat("sample_width", sampleWidth);
                    list.setArguments(args);
                    String name = catalogs.get(i).getName();
                    pagerAdapter.fragments.add(list);
                    pagerAdapter.titles.add(name);
                }
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                // Posted so it runs after the pager has laid out the new adapter.
                viewPager.post(new SwitchRunnable(this, 8));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * After an interstitial, the pending item action continues on the visible page.
     */
    @Override
    public void onAdClosed() {
        refreshFragments();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
    }

    /**
     * Hides the spinner and shows the message as a long toast when the activity is alive and the
     * message is non-empty.
     */
    @Override
    public void onRewardedAdFailed(AdError adError, String error) {
        if (adError != null) {
            adError.toString();
        }
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (AppUtils.isContextAlive(activity) && error != null && error.length() > 0) {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAdLoadFailed(LoadAdError error) {
        if (error != null && error.toString() != null && error.toString().length() > 0) {
            error.toString();
        }
    }

    /**
     * When no interstitial is ready, the item action goes ahead as if the ad had closed.
     */
    @Override
    public void notLoadedYetGoAhead() {
        refreshFragments();
    }

    /**
     * Runs only after onUserEarnedReward. The flag is reset first, even if the visible page is not
     * a list, so a repeat call does nothing. The selected id is saved as free in the session, and
     * the first matching image is marked free in the list so it stops showing as locked. Cropping
     * then starts and the progress views are dismissed.
     */
    @Override
    public void onRewardClaimed() {
        if (rewardGranted) {
            rewardGranted = false;
            if (pagerAdapter != null) {
                Fragment fragment = pagerAdapter.currentFragment;
                if (fragment != null && fragment instanceof BackgroundListFragment2) {
                    BackgroundListFragment2 backgroundListFragment = (BackgroundListFragment2) fragment;
                    SessionManager.getInstance().addStickerFreeId(backgroundListFragment.selectedItemId);
                    if (backgroundListFragment.adapter != null) {
                        ArrayList<BgImage> backgroundItemImages = backgroundListFragment.backgroundItems;
                        for (BgImage bgImage : backgroundItemImages) {
                            if (bgImage.getImgId() == Integer.valueOf(backgroundListFragment.selectedItemId)) {
                                bgImage.setIsFree(1);
                                break;
                            }
                        }
                        backgroundListFragment.adapter.notifyDataSetChanged();
                    }
                    backgroundListFragment.startCrop();
                    if (loadingView != null)
                        loadingView.setVisibility(View.GONE);
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Shown before an ad request, and hidden again by the error, reward and ad-show callbacks.
     */
    @Override
    public void showProgress() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Results go only to the visible child page, which may have started the picker or crop
     * activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentFragment;
            if (fragment != null && fragment instanceof BackgroundPickImageFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment != null && fragment instanceof BackgroundListFragment2) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * activity comes from the base class hostActivity field. The sub-category id resource must
     * hold a number, or parseInt throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = this.hostActivity;
        subCategoryId = Integer.parseInt(this.getString(R.string.img_bg_sub_cat_id));
        pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
    }

    /**
     * Cancel finishes the host activity, the more-apps button opens the ads screen, and tapping
     * the error view shows its spinner and retries the catalog load with progress.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnCancel) {
            if (id != R.id.btnMoreApp) {
                if (id == R.id.errorView) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                    loadCatalogs(true);
                }
            } else {
                if (AppUtils.isContextAlive(activity)) {
                    AppStoreHelper.getInstance().openAdsMainActivity(activity);
                }
            }
        } else {
            if (AppUtils.isContextAlive(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Depends on onAttach having set activity. Without arguments, orientation stays 1 and both
     * sample sizes stay 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ImageLoaderImpl(activity.getApplicationContext());
        connectionStickerListener = new ItemLoader(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orientation = bundle.getInt("orientation");
            sampleWidth = bundle.getFloat("sample_width");
            sampleHeight = bundle.getFloat("sample_height");
        }
    }

    /**
     * onDestroyView sets pagerAdapter to null but onAttach does not run again when only the view
     * is rebuilt, so the adapter is recreated here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_fragment_main_new, container, false);
        if (pagerAdapter == null) {
            pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
        }
        viewPager = view.findViewById(R.id.viewpager);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        moreAppButton = view.findViewById(R.id.btnMoreApp);
        anchorView = view.findViewById(R.id.anchorView);
        cancelButton = view.findViewById(R.id.btnCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        TextView labelError = view.findViewById(R.id.labelError);
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        // Keeps up to three pages on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(3);
        bannerAdView = view.findViewById(R.id.bannerAdView);
        return view;
    }

    /**
     * Removes pending ad callbacks before releasing references, so no callback reaches this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().removeCallbacks();
        releaseResources();
    }

    /**
     * The pulse repeats forever, so it must be stopped here. Click listeners are removed and view
     * references cleared so the destroyed view is not held.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pulseAnimation != null) {
            pulseAnimation.stop();
            pulseAnimation = null;
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        if (loadingView != null) {
            loadingView = null;
        }
        if (bannerAdView != null) {
            bannerAdView = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Called after onDestroy, so the second releaseResources call finds most references already
     * cleared.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {

    }

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void onItemClick(int position, String text) {
    }

    /**
     * Opens the tapped catalog's list full-screen in the activity's layoutTextFragment container,
     * on the back stack under its class name. Unlike setupTabs, it passes no sample sizes or
     * is_free flag. commitAllowingStateLoss avoids an exception if the activity has already saved
     * its state.
     */
    @Override
    public void onItemClick(int position, Object object) {
        CatalogObj catalogObj = (CatalogObj) object;
        if (catalogObj != null) {
            BackgroundListFragment2 backgroundListFragment = new BackgroundListFragment2();
            backgroundListFragment.dataSource = null;
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", catalogObj.getCatalogId());
            bundle.putInt("orientation", orientation);
            backgroundListFragment.setArguments(bundle);
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                Fragment mActiveFragment = backgroundListFragment;
                transaction.addToBackStack(mActiveFragment.getClass().getName());
                transaction.replace(R.id.layoutTextFragment, mActiveFragment, mActiveFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Pauses the ad timer while the screen is hidden, and hides the banner when the user has
     * bought ad-free.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().pauseTimer();
        try {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (this.bannerAdView != null) {
                    this.bannerAdView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * The more-apps button stays in the layout as INVISIBLE rather than GONE; it is shown only
     * when the user is not ad-free and those ads are enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().resumeTimer();
        try {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (this.bannerAdView != null) {
                    this.bannerAdView.setVisibility(View.GONE);
                }
                if (this.moreAppButton != null) {
                    this.moreAppButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (this.moreAppButton != null) {
                    if (EventDispatcher.getInstance().isIhaAdsEnabled())
                        this.moreAppButton.setVisibility(View.VISIBLE);
                    else
                        this.moreAppButton.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only records the reward; the unlock happens later in onRewardClaimed.
     */
    @Override
    public void onUserEarnedReward(RewardItem item) {
        item.getType();
        item.getAmount();
        rewardGranted = true;
    }

    /**
     * Ads are requested only for users who have not bought ad-free. The banner needs portrait
     * orientation, and a rewarded ad is preloaded only if one is not already loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled() && orientation == ApiConstants.orientationPortrait) {
                if (bannerAdView != null && AppUtils.isContextAlive(activity)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, activity, AdPosition.TOP);
                }
            }
            if (EventDispatcher.getInstance().isInterstitialAdsEnabled() && AdManager.getInstance() != null)
                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
            if (EventDispatcher.getInstance().isRewardAdsEnabled() && AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded())
                AdManager.getInstance().loadRewardedVideoAd(this);
        }
        // Listeners are attached only when all three views were found in the layout.
        if (cancelButton != null && errorView != null && moreAppButton != null) {
            cancelButton.setOnClickListener(this);
            errorView.setOnClickListener(this);
            moreAppButton.setOnClickListener(this);
        }
        try {
            // A 700 ms pulse on the more-apps button, repeated forever (-1) until onDestroyView
            // stops it.
            pulseAnimation = YoYo.with(Techniques.Pulse)
                    .duration(700)
                    .repeat(-1)
                    .playOn(moreAppButton);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Catalogs are always reloaded; the progress indicator shows only on a first load, while
        // catalogs is still empty.
        if (catalogs.size() > 0)
            loadCatalogs(false);
        else
            loadCatalogs(true);
    }

    /**
     * Ad-free users, or builds with interstitials disabled, continue straight to refreshFragments.
     * Otherwise the action resumes through onAdClosed or notLoadedYetGoAhead. If the host activity
     * is gone or the fragment is detached, nothing happens.
     */
    public void showItemClickAd() {
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            refreshFragments();
            return;
        }
        if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            refreshFragments();
            return;
        }
        if (AppUtils.isContextAlive(hostActivity) && isAdded())
            AdManager.getInstance().showInterstitialAd(hostActivity, this, AdPlacement.INSIDE_EDITOR, false);
    }
}
