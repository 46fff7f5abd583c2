/*
 * Hosts a tabbed pager of background images: a fixed "Pick Your Own" page first, then one
 * BackgroundListFragment per entry in catalogs. loadCatalogs posts the catalog request with the
 * session token as a bearer header, or calls requestLogin instead when no token is stored. Banner,
 * interstitial and rewarded ads are requested only for users without the ad-free purchase. A
 * rewarded ad sets rewardEarned, and onRewardClaimed then unlocks the item selected on the current
 * page and starts its crop. View references are dropped in onDestroyView, and the other references
 * in releaseResources, which both onDetach and onDestroy call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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

public class BackgroundCatalogFragment extends BaseFragment2 implements View.OnClickListener, ItemClickListener3,
        CropListener, AdEventListener {

    public LinearLayout anchorView;
    public Activity activity;
    public ImageLoader2 dataStore;
    public TextView progressIndicator;
    public StickerPagerAdapter pagerAdapter;
    public ItemLoader catalogHelper;

    public TabLayout tabLayout;
    public RelativeLayout emptyView, errorView;
    public ImageView cancelButton, moreAppButton;
    public ProgressBar errorProgressBar, progressBar;
    public ArrayList<CatalogObj> catalogs = new ArrayList<>();
    public MyViewPager viewPager;
    /**
     * Replaced by the "orientation" argument in onCreate; a value equal to
     * ApiConstants.topOrientation is the only case that gets a banner ad.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    public FrameLayout bannerAdView;
    public androidx.appcompat.app.AlertDialog progressDialog;

    /**
     * Both sample sizes come from the fragment arguments and are copied into the arguments of
     * every page built in populatePages.
     */
    public float sampleWidth;
    public float sampleHeight;
    /**
     * Set by the reward callback and cleared by onRewardClaimed, so a claim with no earned reward
     * does nothing.
     */
    public boolean rewardEarned = false;
    /**
     * Parsed with Integer.parseInt in onAttach, so the string resource must hold a plain integer
     * or attaching throws.
     */
    public int subCategoryId = 0;
    /**
     * Holds catalog ids read from ItemLoader, rebuilt in populatePages and used to mark locked
     * catalogs as free.
     */
    public final ArrayList<Integer> unlockedCatalogIds = new ArrayList<>();
    private YoYo.YoYoString pulseAnimation;

    /**
     * Hides the progress bar first, then shows a short toast only while the activity is alive, the
     * fragment is added and the message is non-empty.
     */
    @Override
    public void showErrorToast(String message) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (message != null && message.length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAdLoadFailed(LoadAdError errorCode) {
        if (errorCode != null && errorCode.toString() != null && errorCode.toString().length() > 0) {
            errorCode.toString();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        // Read later by onRewardClaimed.
        rewardEarned = true;
    }

    /**
     * Unlike showErrorToast, this only checks that the activity is alive, not isAdded, and uses a
     * long toast.
     */
    @Override
    public void onRewardedAdFailed(AdError errorCode, String message) {
        if (errorCode != null) {
            errorCode.toString();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(activity)) {
            if (message != null && message.length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Passes this fragment as the listener, so the reward callbacks below report back here.
     */
    @Override
    public void showRewardedAd() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {

    }

    /**
     * Each reference is nulled behind a null check, so a second call from onDestroy after onDetach
     * skips them; only the AdManager timer is cancelled again.
     */
    public void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (dataStore != null) {
            dataStore = null;
        }
        if (catalogHelper != null) {
            catalogHelper = null;
        }
        if (catalogs != null) {
            catalogs.clear();
            catalogs = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * The activity comes from the inherited baseActivity field, not from the context argument, and
     * onCreate depends on it being set here first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
        subCategoryId = Integer.parseInt(getString(R.string.img_bg_sub_cat_id));
        pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    /**
     * Missing argument keys fall back to the Bundle defaults, 0 for orientation and 0.0f for both
     * sample sizes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataStore = new ImageLoaderImpl(activity.getApplicationContext());
        catalogHelper = new ItemLoader(activity);
        Bundle args = getArguments();
        if (args != null) {
            orientation = args.getInt("orientation");
            sampleWidth = args.getFloat("sample_width");
            sampleHeight = args.getFloat("sample_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.background_fragment_main_new, container, false);
        // onDestroyView nulls the adapter, so a view recreated for the same fragment instance
        // needs a new one here.
        if (pagerAdapter == null) {
            pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
        }
        viewPager = layout.findViewById(R.id.viewpager);
        progressIndicator = layout.findViewById(R.id.txtProgressIndicator);
        moreAppButton = layout.findViewById(R.id.btnMoreApp);
        anchorView = layout.findViewById(R.id.anchorView);
        cancelButton = layout.findViewById(R.id.btnCancel);
        tabLayout = layout.findViewById(R.id.tabLayout);
        errorView = layout.findViewById(R.id.errorView);
        emptyView = layout.findViewById(R.id.emptyView);
        errorProgressBar = layout.findViewById(R.id.errorProgressBar);
        TextView labelError = layout.findViewById(R.id.labelError);
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        // Keeps up to three pages on each side of the current page alive instead of recreating
        // them on every swipe.
        viewPager.setOffscreenPageLimit(3);
        bannerAdView = layout.findViewById(R.id.bannerAdView);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No ad is requested when the ad-free purchase is recorded; each ad type also depends on
        // its own remote flag.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled()) {
                if (orientation == ApiConstants.topOrientation && bannerAdView != null) {
                    if (AppUtils.isContextAlive(activity)) {
                        AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, activity, AdPosition.TOP);
                    }

                }
            }
            if (EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
                }
            }

            if (EventDispatcher.getInstance().isRewardAdsEnabled()) {
                // Avoids a second rewarded load when one is already waiting to be shown.
                if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                    AdManager.getInstance().loadRewardedVideoAd(this);
                }
            }
        }

        // Click listeners are attached only when all three views are found in the layout.
        if (cancelButton != null && errorView != null && moreAppButton != null) {
            cancelButton.setOnClickListener(this);
            errorView.setOnClickListener(this);
            moreAppButton.setOnClickListener(this);
        }

        try {
            pulseAnimation = YoYo.with(Techniques.Pulse)
                    .duration(700)
                    .repeat(YoYo.INFINITE)
                    .playOn(moreAppButton);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // If catalogs already holds entries, it reloads without the progress indicator; an empty
        // list shows it.
        if (catalogs.size() > 0) {
            loadCatalogs(false);
        } else {
            loadCatalogs(true);
        }
    }

    /**
     * Tapping the error view shows its spinner and retries the catalog load with the indicator.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.errorView:
                errorProgressBar.setVisibility(View.VISIBLE);
                loadCatalogs(true);
                break;

            case R.id.btnMoreApp:
                if (AppUtils.isContextAlive(activity)) {
                    AppStoreHelper.getInstance().openAdsMainActivity(activity);
                }
                break;

            case R.id.btnCancel:
                if (AppUtils.isContextAlive(activity)) {
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Closing an ad continues the crop of the current background page.
     */
    @Override
    public void onAdClosed() {
        refreshCurrentPage();
    }

    /**
     * Posts an uncached login request with the sub-category JSON; the request is built every time
     * but queued only while the activity is alive and the fragment is added.
     */
    public void requestLogin() {
        String requestJSON = new ActivityTaskHelper(1).getSubCategoryIds(activity, true);
        JsonRequest request = new JsonRequest(ApiConstants
                .loginUrl,
                requestJSON,
                DoLoginResponse.class,
                null,
                new LoginSuccessListener(this),
                new FragmentErrorListener2(this));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHelper.addRequest(activity, request);
        }
    }

    /**
     * With no session token it logs in and returns before the indicator is shown. With caching on,
     * isCacheEnable is 1 and the cached entry is refreshed from the network; with caching off it
     * is 0 and the cached entry is invalidated. In both cases the request stays cacheable, and
     * isProgressbar also reaches the error listener.
     */
    public void loadCatalogs(Boolean isProgressbar) {
        String url = ApiConstants.catalogUrl;
        PageRequest req = new PageRequest();
        req.setSubCategoryId(subCategoryId);
        req.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String sesstionToken = SessionManager.getInstance().getSessionToken();
        if (sesstionToken == null || sesstionToken.length() == 0) {
            requestLogin();
            return;
        }
        String requestJSON = new Gson().toJson(req, PageRequest.class);
        if (isProgressbar && progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + sesstionToken);
        JsonRequest request = new JsonRequest(url,
                requestJSON,
                GetAllCatalogResponse.class,
                map,
                new CatalogResponseListener(this),
                new FragmentErrorListener(this, isProgressbar));

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // api_name and request_json are sent as extra request params along with the JSON body.
            request.addParam("api_name", url);
            request.addParam("request_json", requestJSON);

            request.setShouldCache(true);
            if (SessionManager.getInstance().isApiCachingEnabled()) {
                request.refreshFromNetwork();
            } else {
                CommonUtils.getVolleyCache(activity).invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHelper.addRequest(activity, request);
        }
    }

    /**
     * Acts only when the current page is a BackgroundListFragment; the Pick Your Own page is left
     * alone.
     */
    public void refreshCurrentPage() {
        if (pagerAdapter != null && pagerAdapter.currentFragment != null &&
                pagerAdapter.currentFragment instanceof BackgroundListFragment) {
            BackgroundListFragment backgroundListFragment = (BackgroundListFragment) pagerAdapter.currentFragment;
            backgroundListFragment.startCrop();
        }
    }

    /**
     * When no ad is ready, the crop goes ahead just as it does after an ad is closed.
     */
    @Override
    public void notLoadedYetGoAhead() {
        refreshCurrentPage();
    }

    /**
     * Ad callbacks are removed before the references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().removeCallbacks();
        releaseResources();
    }

    /**
     * Stops the endless pulse first, then detaches the adapter and drops every view reference and
     * click listener, so none outlive this view. The adapter itself is nulled and rebuilt in
     * onCreateView.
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

        if (progressBar != null) {
            progressBar = null;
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
     * Resumes the timer paused in onPause. The more-apps button is made INVISIBLE, keeping its
     * space, when the user is ad-free or the IHA ads flag is off. A null button throws inside the
     * try, and the catch only logs it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        try {

            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
            }
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                moreAppButton.setVisibility(View.INVISIBLE);
            } else {
                if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
                    moreAppButton.setVisibility(View.VISIBLE);
                } else {
                    moreAppButton.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        try {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the base class progress view with the loading-ad text while an ad is prepared.
     */
    @Override
    public void showProgressDialog() {
        String message = getString(R.string.loading_ad);
        showDefaultProgressBarWithoutHide(message);
    }

    /**
     * Rebuilds every page from scratch. The first try empties the tabs, pages and titles and adds
     * Pick Your Own, which ends up at index 0; any failure there returns before catalog pages are
     * added. The catalog at index i becomes page i+1.
     */
    public void populatePages() {
        try {
            if (pagerAdapter == null || viewPager == null || tabLayout == null) {
                return;
            }
            // pagerAdapter.fragment is the fragment given to the StickerPagerAdapter constructor,
            // which is this fragment in both places it is built.
            BackgroundCatalogFragment host = (BackgroundCatalogFragment) pagerAdapter.fragment;
            host.tabLayout.removeAllTabs();
            host.viewPager.removeAllViews();
            pagerAdapter.fragments.clear();
            pagerAdapter.titles.clear();
            // Detaching and then reattaching the adapter makes the pager bind again to the emptied
            // lists.
            host.viewPager.setAdapter(null);
            host.viewPager.setAdapter(host.pagerAdapter);
            PickImageFragment pickYourOwnFragment = new PickImageFragment();
            pickYourOwnFragment.llRootLayout = anchorView;
            Bundle args = new Bundle();
            args.putInt("orientation", orientation);
            args.putFloat("sample_height", sampleHeight);
            args.putFloat("sample_width", sampleWidth);
            pickYourOwnFragment.setArguments(args);
            pagerAdapter.fragments.add(pickYourOwnFragment);
            pagerAdapter.titles.add("Pick Your Own");
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        try {
            // The unlocked id list is rebuilt on every call from ItemLoader.
            unlockedCatalogIds.clear();
            ArrayList<Integer> catalogIds = new ArrayList<>();
            if (catalogHelper != null) {
                // loadCatalogIds is called statically; the catalogHelper check only decides
                // whether the ids are read at all.
                catalogIds = new ArrayList<>(ItemLoader.loadCatalogIds());
            }
            unlockedCatalogIds.addAll(catalogIds);

            for (int index = 0; index < catalogs.size(); index++) {

                BackgroundListFragment fragment = new BackgroundListFragment();
                fragment.containerLayout = anchorView;
                fragment.loader = null;
                int catalogId = catalogs.get(index).getCatalogId();
                boolean isFree = catalogs.get(index).getIsFree() == 1;
                Bundle args = new Bundle();
                args.putInt("catalog_id", catalogId);
                args.putInt("orientation", orientation);
                // A page is free when the catalog's isFree is 1, the user is ad-free, or its id
                // was unlocked. Example: isFree 0, not ad-free, id 7 with 7 in the list gives
                // true; id 8 not in the list gives false.
                args.putBoolean("is_free", (isFree || (SessionManager.getInstance().isPurchasedAdFree())
                        || (unlockedCatalogIds.size() > 0 && unlockedCatalogIds.contains(catalogId))));
                args.putFloat("sample_height", sampleHeight);
                args.putFloat("sample_width", sampleWidth);
                fragment.setArguments(args);
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(catalogs.get(index).getName());
            }

            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Posted to the pager's message queue, so it runs after the adapter and tabs set above
            // are handled.
            viewPager.post(new ActionTask(BackgroundCatalogFragment.this, 11));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only once per earned reward, because the flag is cleared before any other step. The
     * selected key is saved as free, the matching item is marked free so its lock disappears, and
     * the crop starts.
     */
    @Override
    public void onRewardClaimed() {
        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null && pagerAdapter.currentFragment != null &&
                    pagerAdapter.currentFragment instanceof BackgroundListFragment) {
                BackgroundListFragment backgroundListFragment = (BackgroundListFragment) pagerAdapter.currentFragment;
                //- save the selected Id
                SessionManager.getInstance().addStickerFreeId(backgroundListFragment.selectedItemKey);

                //- update adapter so lock goes away
                if (backgroundListFragment.adapter != null) {
                    for (BgImage item : (ArrayList<BgImage>) backgroundListFragment.items) {
                        // selectedItemKey is parsed as an integer, so it must be numeric; the loop
                        // stops at the first matching image id.
                        if (item.getImgId() == Integer.valueOf(backgroundListFragment.selectedItemKey)) {
                            item.setIsFree(1);
                            break;
                        }
                    }
                    backgroundListFragment.adapter.notifyDataSetChanged();
                }

                backgroundListFragment.startCrop();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Results go only to the current page, whether it is the picker or a background list; other
     * pages do not receive them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null && pagerAdapter.currentFragment != null) {
            if (pagerAdapter.currentFragment instanceof PickImageFragment) {
                PickImageFragment pickOwnFragment = (PickImageFragment) pagerAdapter.currentFragment;
                pickOwnFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (pagerAdapter.currentFragment instanceof BackgroundListFragment) {
                BackgroundListFragment bgListFragment = (BackgroundListFragment) pagerAdapter.currentFragment;
                bgListFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onItemClick(int position, String itemKey) {

    }

    @Override
    public void onItemChecked(int itemKey, Boolean isChecked) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Opens the chosen catalog by replacing the activity's layoutTextFragment container, on the
     * back stack. commitAllowingStateLoss lets the commit run after state is saved. The arguments
     * carry no is_free or sample sizes, unlike the pages built in populatePages.
     */
    @Override
    public void onItemClick(int position, Object item) {
        CatalogObj catalog = (CatalogObj) item;
        if (catalog != null) {
            BackgroundListFragment fragment = new BackgroundListFragment();
            fragment.loader = null;
            Bundle args = new Bundle();
            args.putInt("catalog_id", catalog.getCatalogId());
            args.putInt("orientation", orientation);
            fragment.setArguments(args);
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.addToBackStack(BackgroundListFragment.class.getName());
                ft.replace(R.id.layoutTextFragment, fragment, BackgroundListFragment.class.getName());
                ft.commitAllowingStateLoss();
            }
        }
    }
}
