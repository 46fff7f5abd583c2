/*
 * A fragment that fetches the catalogs of one sub-category from the server, turns each catalog
 * into a child page of a tabbed view pager, and handles banner, interstitial and rewarded ads
 * around those pages. onAttach and onCreate prepare the adapter, loaders and size arguments;
 * onCreateView binds the views; onViewCreated requests ads and starts loadCatalogs, which first
 * sends a login request if there is no session token. The static helper setupPages rebuilds the
 * pager from the catalogs list; updateErrorView and updateEmptyView switch the placeholder views.
 * A rewarded ad unlocks an item in two steps: onUserEarnedReward raises rewardEarned, and
 * onRewardClaimed acts on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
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
import androidx.fragment.app.FragmentTransaction;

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

/**
 * Receives its own button clicks, ad callbacks and item clicks; only one of the four item-click
 * methods does anything.
 */
public class PatternListFragment extends BaseFragment2 implements View.OnClickListener, AdEventListener,
        CropListener, ItemClickListener3 {

    public TabLayout tabLayout;

    public MyViewPager viewPager;

    public TextView progressIndicator;

    /**
     * Reads the ids of catalogs unlocked earlier for setupPages; nulled by releaseResources.
     */
    public ItemLoader catalogRepository;

    /**
     * Page order follows this list's order; it survives onDestroyView but is emptied by
     * releaseResources.
     */
    public final ArrayList<CatalogObj> catalogs = new ArrayList<>();

    public RelativeLayout emptyView;

    public RelativeLayout errorView;

    public ImageLoader2 imageLoader;

    public ImageView moreAppButton;

    public ImageView cancelButton;

    public ProgressBar errorProgressBar;

    public FrameLayout bannerAdView;

    public LinearLayout anchorView;

    public Activity activity;

    /**
     * Stays 1 only when there are no arguments; see onCreate.
     */
    public int orientation = 1;

    public PatternPagerAdapter pagerAdapter;

    /**
     * Set by onUserEarnedReward and cleared by onRewardClaimed, so each reward is applied at most
     * once.
     */
    public boolean rewardEarned = false;

    /**
     * Parsed from a string resource in onAttach.
     */
    public int subCategoryId = 0;

    public androidx.appcompat.app.AlertDialog loadingDialog;

    public ProgressBar loadingProgress;

    public final int FIRST_PAGE = 1;

    public final int SECOND_PAGE = 2;

    /**
     * START_INDEX is a static compile-time constant, so it can be used here although it is
     * declared below.
     */
    public int selectedIndex = START_INDEX;

    public static final int START_INDEX = 0;

    /**
     * Refilled on each setupPages call; a catalog id in this list counts as unlocked.
     */
    public final ArrayList<Integer> cachedCatalogs = new ArrayList<>();

    /**
     * Both sample sizes come from the arguments and are forwarded unchanged to every page built by
     * setupPages.
     */
    public float sampleWidth;

    public float sampleHeight;

    private YoYo.YoYoString pulseAnimation;

    /**
     * Kept so setupPages can remove the previous listener before adding a new one, which stops
     * listeners from piling up when pages are rebuilt.
     */
    private PatternPageChangeListener pageChangeListener;

    private PatternTabSelectedListener tabSelectedListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Read after super.onAttach; later uses are guarded by AppUtils.isContextAlive.
        activity = baseActivity;
        // Integer.parseInt throws NumberFormatException if the resource is not a whole number.
        subCategoryId = Integer.parseInt(getString(R.string.pattern_sub_cat_id));

        // Uses the child fragment manager, so the pages are nested inside this fragment.
        pagerAdapter = new PatternPagerAdapter(this, this.getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader gets the application context rather than the activity.
        imageLoader = new ImageLoaderImpl(activity.getApplicationContext());

        catalogRepository = new ItemLoader(activity);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "orientation"
            // replace the default 1 with 0.
            orientation = arguments.getInt("orientation");

            sampleWidth = arguments.getFloat("sample_width");
            sampleHeight = arguments.getFloat("sample_height");

        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pattern_fragment_main_new, container, false);

        viewPager = rootView.findViewById(R.id.viewpager);

        progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);

        moreAppButton = rootView.findViewById(R.id.btnMoreApp);

        cancelButton = rootView.findViewById(R.id.btnCancel);

        tabLayout = rootView.findViewById(R.id.tabLayout);

        anchorView = rootView.findViewById(R.id.anchorView);

        errorView = rootView.findViewById(R.id.errorView);

        emptyView = rootView.findViewById(R.id.emptyView);

        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);

        TextView labelError = rootView.findViewById(R.id.labelError);
        labelError.setText(String.format(getString(R.string.err_error_list),
                getString(com.karumi.dexter.R.string.app_name)));


        bannerAdView = rootView.findViewById(R.id.bannerAdView);

        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);

        // onDestroyView nulls the adapter, but onAttach does not run again when the view is
        // recreated, so it is rebuilt here.
        if (pagerAdapter == null) {
            pagerAdapter = new PatternPagerAdapter(this, this.getChildFragmentManager());
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ads are requested only for users without the ad-free purchase, and each ad type also
        // needs its own enabled flag.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled()) {
                if (bannerAdView != null && AppUtils.isContextAlive(activity)) {

                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, activity, AdPosition.TOP);
                }
            }

            if (EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                if (AdManager.getInstance() != null) {

                    AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
                }
            }

            if (EventDispatcher.getInstance().isRewardAdsEnabled()) {
                if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {

                    // Passes this fragment as the listener, so reward callbacks arrive in
                    // onUserEarnedReward and onRewardClaimed.
                    AdManager.getInstance().loadRewardedVideoAd(this);
                }
            }
        }

        // Click listeners are attached only when all three views exist.
        if (cancelButton != null && errorView != null && moreAppButton != null) {
            cancelButton.setOnClickListener(this);

            errorView.setOnClickListener(this);

            moreAppButton.setOnClickListener(this);
        }

        // An endless pulse on the more-app button, stopped in onDestroyView; any failure is
        // printed and ignored.
        try {
            pulseAnimation = YoYo.with(Techniques.Pulse)
                    .duration(700)
                    .repeat(YoYo.INFINITE)
                    .playOn(moreAppButton);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // When catalogs are already held, for example after the view was recreated, they are
        // reloaded without the progress indicator.
        if (catalogs.size() > 0) {
            loadCatalogs(false);
        } else {
            loadCatalogs(true);
        }

    }

    /**
     * Runs in three guarded stages: clear the old pages, reload the unlocked ids, then build one
     * page per catalog and reattach the adapter and listeners. A failure in either of the first
     * two stages is printed and ends the call; a failure in the third leaves the pages partly
     * built.
     */
    public static void setupPages(PatternListFragment owner) {
        try {
            PatternPagerAdapter adapter = owner.pagerAdapter;
            // host is the fragment given to the adapter's constructor, which is normally owner
            // itself.
            PatternListFragment host = adapter.host;
            host.tabLayout.removeAllTabs();
            host.viewPager.removeAllViews();
            adapter.fragments.clear();
            adapter.titles.clear();
            adapter.catalogIds.clear();
            // The adapter is detached before its lists are refilled and is attached again only
            // once they are complete.
            host.viewPager.setAdapter(null);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {
            owner.cachedCatalogs.clear();

            if (owner.catalogRepository != null) {

                ArrayList<Integer> catalogIds = owner.catalogRepository.loadCatalogIds();

                owner.cachedCatalogs.addAll(new ArrayList<>(catalogIds));
            } else {
                // Without a repository the list stays empty, so only free catalogs or an ad-free
                // purchase unlock pages.
                owner.cachedCatalogs.addAll(new ArrayList<>());
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }


        try {
            for (int index = 0; index < owner.catalogs.size(); ++index) {

                PatternListFragment2 fragment = new PatternListFragment2();
                fragment.presenter = null;

                Integer catalogId = owner.catalogs.get(index).getCatalogId();
                String name = owner.catalogs.get(index).getName();

                // Only the value 1 counts as free; for example, 0 leaves the catalog locked unless
                // a rule below unlocks it.
                boolean isFree = owner.catalogs.get(index).getIsFree() == 1;

                Bundle bundle = new Bundle();
                bundle.putInt("catalog_id", catalogId);
                bundle.putInt("orientation", owner.orientation);
                bundle.putFloat("sample_height", owner.sampleHeight);
                bundle.putFloat("sample_width", owner.sampleWidth);
                // A catalog is unlocked when it is free, when ads were purchased away or when it was unlocked before
                bundle.putBoolean("is_free",
                        isFree || SessionManager.getInstance().isPurchasedAdFree() ||
                                (owner.cachedCatalogs.size() > 0 && owner.cachedCatalogs.contains(catalogId)));

                fragment.setArguments(bundle);

                // The three adapter lists are parallel: index i holds the page, title and id of
                // catalogs[i].
                owner.pagerAdapter.fragments.add(fragment);
                owner.pagerAdapter.titles.add(name);
                owner.pagerAdapter.catalogIds.add(catalogId);
            }


            owner.viewPager.setAdapter(owner.pagerAdapter);

            if (owner.pageChangeListener != null) {
                owner.viewPager.removeOnPageChangeListener(owner.pageChangeListener);
            }
            // The new listener is created with 0 as its second argument.
            owner.pageChangeListener = new PatternPageChangeListener(owner, 0);
            owner.viewPager.addOnPageChangeListener(owner.pageChangeListener);

            if (owner.tabLayout != null) {
                // Rebuilds the tabs from the pager's current adapter, so it must follow
                // setAdapter.
                owner.tabLayout.setupWithViewPager(owner.viewPager);

                if (owner.tabSelectedListener != null) {
                    owner.tabLayout.removeOnTabSelectedListener(owner.tabSelectedListener);
                }
                owner.tabSelectedListener = new PatternTabSelectedListener(owner);
                owner.tabLayout.addOnTabSelectedListener(owner.tabSelectedListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (pulseAnimation != null) {
            pulseAnimation.stop(true);
            pulseAnimation = null;
        }


        // Removes the pages and detaches the adapter. Nulling pagerAdapter makes onCreateView
        // build a fresh one, while catalogs is kept for the reload in onViewCreated.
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

        if (loadingProgress != null) {
            loadingProgress = null;
        }


        if (bannerAdView != null) {
            bannerAdView = null;
        }

        // Dismissed here so the dialog does not outlive the view.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // releaseResources runs in both onDestroy and onDetach, so a normal teardown calls it
        // twice.
        releaseResources();
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        releaseResources();
    }

    /**
     * Shows the retry view only when there are no catalogs and always hides the empty view and the
     * retry spinner. It dereferences the views, so it works only while the view exists.
     */
    public static void updateErrorView(PatternListFragment owner) {
        if (owner.catalogs == null || owner.catalogs.size() == 0) {
            owner.errorView.setVisibility(View.VISIBLE);

            owner.emptyView.setVisibility(View.GONE);

            owner.errorProgressBar.setVisibility(View.GONE);
        } else {

            owner.errorView.setVisibility(View.GONE);

            owner.emptyView.setVisibility(View.GONE);

            owner.errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike updateErrorView, the non-empty branch leaves errorProgressBar as it is.
     */
    public static void updateEmptyView(PatternListFragment owner) {
        if (owner.catalogs == null || owner.catalogs.size() == 0) {

            owner.errorProgressBar.setVisibility(View.GONE);

            owner.emptyView.setVisibility(View.VISIBLE);

            owner.errorView.setVisibility(View.GONE);
        } else {

            owner.emptyView.setVisibility(View.GONE);

            owner.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnMoreApp:
                if (AppUtils.isContextAlive(activity)) {
                    AppStoreHelper.getInstance()
                            .openAdsMainActivity(activity);
                }
                break;

            case R.id.btnCancel:
                // Closes the whole hosting activity, not only this fragment.
                activity.finish();

                break;

            case R.id.errorView:

                // Tapping the error view shows its spinner and retries the load with the progress
                // indicator.
                errorProgressBar.setVisibility(View.VISIBLE);

                loadCatalogs(true);
                break;
        }
    }

    @Override
    public final void onItemClick(View view, int position) {

    }

    @Override
    public final void onItemChecked(int position, Boolean itemChecked) {

    }

    @Override
    public final void onItemClick(int position, String value) {

    }

    @Override
    public final void onItemClick(int position, Object item) {
        // Any item that is not a CatalogObj makes this cast throw ClassCastException.
        CatalogObj catalog = (CatalogObj) item;
        if (catalog != null) {
            PatternListFragment2 fragment = new PatternListFragment2();
            fragment.presenter = null;

            // Unlike setupPages, only catalog_id and orientation are passed, with no is_free flag
            // and no sample sizes.
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", catalog.getCatalogId());
            bundle.putInt("orientation", orientation);
            fragment.setArguments(bundle);

            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.addToBackStack(PatternListFragment2.class.getName());
                // Replaces the content of layoutTextFragment in the activity's manager; the
                // back-stack entry lets Back return here.
                transaction.replace(R.id.layoutTextFragment, fragment, PatternListFragment2.class.getName());
                // Allows the commit even after the state was saved; such a change can be lost if
                // the activity is restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Stops the ad timer and drops the activity, loaders and catalog data; after this, a reload
     * starts from an empty list.
     */
    public final void releaseResources() {

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }

        AdManager.getInstance().removeCallbacks();

        if (activity != null) {
            activity = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (catalogRepository != null) {
            catalogRepository = null;
        }

        if (catalogs != null) {
            catalogs.clear();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Both onPause and onResume hide the banner and the more-app button once the ad-free
        // purchase exists, so a purchase made during the session takes effect at the next pause or
        // resume.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }

        try {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }

                if (moreAppButton != null) {
                    moreAppButton.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (AdManager.getInstance() != null) {
            // Resumes the ad timer paused in onPause.
            AdManager.getInstance().resumeTimer();
        }

        try {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }

                if (moreAppButton != null) {
                    moreAppButton.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty JSON object to the login URL without caching; LoginResponseListener and
     * LoginErrorListener receive the result. Nothing is sent once the activity is gone or the
     * fragment is detached.
     */
    public final void requestLogin() {
        String url = ApiConstants.DO_LOGIN_URL;

        JsonRequest jsonObjectRequest = new JsonRequest(url, "{}", DoLoginResponse.class,
                null,
                new LoginResponseListener(this),
                new LoginErrorListener(this));

        if (AppUtils.isContextAlive(activity) && isAdded()) {

            jsonObjectRequest.setShouldCache(false);

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            RequestQueueHelper.addToRequestQueue(activity, jsonObjectRequest);
        }
    }

    /**
     * Sends the catalog request for subCategoryId with a bearer token. CatalogListListener handles
     * the response and CatalogErrorListener handles errors, receiving the same showProgress flag.
     */
    public final void loadCatalogs(Boolean showProgress) {

        String url = ApiConstants.GET_CATALOG_URL;

        PageRequest pageRequest = new PageRequest();
        pageRequest.setSubCategoryId(subCategoryId);

        boolean isCachingEnabled = SessionManager.getInstance().isApiCachingEnabled();
        pageRequest.setIsCacheEnable(isCachingEnabled ? 1 : 0);


        String token = SessionManager.getInstance().getSessionToken();
        // Without a token, only a login request is sent and this call ends without requesting
        // catalogs.
        if (token == null || token.length() == 0) {
            requestLogin();
            return;
        }

        String json = new Gson().toJson(pageRequest, PageRequest.class);

        if (showProgress && progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);

        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);


        JsonRequest jsonObjectRequest = new JsonRequest(url, json, GetAllCatalogResponse.class,
                headers,
                new CatalogListListener(this),
                new CatalogErrorListener(this, showProgress));

        if (AppUtils.isContextAlive(activity) && isAdded()) {

            jsonObjectRequest.putParam("api_name", url);
            jsonObjectRequest.putParam("request_json", json);

            // When API caching is off, Volley's Cache.invalidate with fullExpire false
            // soft-expires any stored entry for this request's key, so it needs a refresh.
            jsonObjectRequest.setShouldCache(true);

            if (SessionManager.getInstance().isApiCachingEnabled()) {
                jsonObjectRequest.enableCaching();
            } else {
                CommonUtils.getVolleyCache(activity).invalidate(jsonObjectRequest.getCacheKey(), false);
            }

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            RequestQueueHelper.addToRequestQueue(activity, jsonObjectRequest);
        }
    }

    @Override
    public final void showProgress() {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showProgressDialog() {
        // Shows the base class's progress UI with the loading-ad text.
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * Acts once per reward, because the flag set by onUserEarnedReward is cleared first. Stores the
     * selected id as free in the session and marks the matching item free in the current page. It
     * then refreshes that page and returns its selection.
     */
    @Override
    public final void onRewardClaimed() {

        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null) {
                // Uses the page the adapter reports as current, not the pager's index.
                Fragment viewPagerFragment = pagerAdapter.currentFragment;
                if (viewPagerFragment != null && viewPagerFragment instanceof PatternListFragment2) {


                    PatternListFragment2 subFragment = (PatternListFragment2) viewPagerFragment;

                    // The id is stored as free in the session before the in-memory item changes.
                    SessionManager.getInstance().addStickerFreeId(
                            subFragment.selectedId);
                    if (subFragment.patternAdapter != null) {

                        ArrayList<BgImage> mCatalogItems = subFragment.items;

                        for (BgImage item : mCatalogItems) {
                            // Only the first matching item is changed; for example, with items 40,
                            // 42, 42 and selectedId 42, only the first item with id 42 gets isFree
                            // 1.
                            if (item.getImgId() == Integer.valueOf(subFragment.selectedId)) {

                                item.setIsFree(1);
                                break;
                            }
                        }

                        if (subFragment.patternAdapter != null) {

                            subFragment.patternAdapter.notifyDataSetChanged();
                        }

                        // Hands the now-unlocked selection back just as refreshCurrentPage does.
                        subFragment.returnSelectedPattern();
                    }

                    // The progress bar and dialog are hidden only when the current page is a
                    // PatternListFragment2.
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                    }

                    androidx.appcompat.app.AlertDialog progressDialog2 = this.loadingDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }

                }
            }
        }
    }

    @Override
    public final void onAdClosed() {

        // After an ad closes, the current page returns its selection.
        refreshCurrentPage();
    }

    @Override
    public final void onRewardedAdFailed(AdError error, String msg) {
        if (error != null) {
            error.toString();
        }

        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }

        // Shows a long toast only when the message is non-empty and the activity is alive.
        if (AppUtils.isContextAlive(activity)) {
            if (msg != null && msg.length() > 0) {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

    }

    @Override
    public final void onAdLoadFailed(LoadAdError error) {
        if (error != null) {
            String errMsg = error.toString();
            if (errMsg != null && errMsg.length() > 0) {
                errMsg.toString();
            }
        }
    }

    @Override
    public final void showErrorToast(String msg) {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }

        // Unlike onRewardedAdFailed, this also requires the fragment to be added and uses a short
        // toast.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (msg != null && msg.length() > 0) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only raises the flag; the unlock itself happens in onRewardClaimed.
     */
    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        reward.getType();
        reward.getAmount();


        rewardEarned = true;
    }

    /**
     * Shows the given string in a snackbar through AppUtils, anchored with cancelButton and
     * anchorView; null or empty strings are ignored.
     */
    public final void loadBackgroundImage(String url) {
        if (cancelButton != null && AppUtils.isContextAlive(activity) && url != null && !url.isEmpty()) {
            AppUtils.showSnackbarWithAnchor(activity, cancelButton, anchorView, url);
        }
    }

    @Override
    public final void notLoadedYetGoAhead() {
        // Handled like a closed ad: the current page returns its selection.
        refreshCurrentPage();
    }

    public final void refreshCurrentPage() {
        viewPager.getCurrentItem();
        PatternPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            Fragment currentFragment = adapter.currentFragment;
            // Does nothing unless the adapter's current page is a PatternListFragment2.
            if (currentFragment != null && currentFragment instanceof PatternListFragment2) {
                PatternListFragment2 scrollingFragment = ((PatternListFragment2) currentFragment);

                scrollingFragment.returnSelectedPattern();
            }
        }
    }

    @Override
    public final void showRewardedAd() {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }

        if (AppUtils.isContextAlive(activity)) {
            // Passes this fragment as the listener, so the reward callbacks above receive the
            // outcome.
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }
}
