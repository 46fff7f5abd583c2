/*
 * Shows sticker catalogs as tabs in a pager, each tab a picker page or a per-catalog list
 * fragment. On view creation it loads ads unless ad-free was purchased, sets the title from
 * logoStickerType, then calls loadCatalogs. loadCatalogs posts a catalog request with a bearer
 * token, or first calls requestLogin when no token is stored. populateTabs rebuilds the adapter's
 * parallel fragments and titles lists from the catalogs field, telling each list page whether it
 * is free. Rewarded-ad callbacks set rewardEarned in onUserEarnedReward and consume it in
 * onRewardClaimed, which unlocks the selected image in the current list tab.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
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

import com.android.volley.Cache;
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
import java.util.Map;

/**
 * Serves as click listener for its own buttons, item listener for catalog entries and listener for
 * ad and rewarded-ad events.
 */
public class StickerMainFragment extends BaseFragment2 implements View.OnClickListener, ItemClickListener3,
        AdEventListener, CropListener {

    public ItemLoader catalogManager;
    public LinearLayout anchorView;
    public TabLayout tabLayout;
    public ImageView cancelButton;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;

    /**
     * Passed on to every child page and compared with ApiConstants.bannerOrientation to decide
     * whether a banner loads.
     */
    public int orientation = 1;
    public StickerPagerAdapter pagerAdapter;
    public MyViewPager viewPager;
    public Activity activity;
    public ProgressBar errorProgressBar;
    public AlertDialog progressDialog;
    public TextView progressIndicatorText;
    public TextView appTitleText;
    public FrameLayout bannerAdView;
    public ImageView moreAppButton;
    private YoYo.YoYoString moreAppPulse;
    /**
     * Raw list whose entries populateTabs and onItemClick cast to CatalogObj; it is not cleared in
     * onDestroyView, so it survives view recreation.
     */
    public final ArrayList catalogs = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Values 1, 2 and 3 select both the title text and the catalog sub-category; -1 or any other
     * value leaves both unset.
     */
    public int logoStickerType = -1;
    public ImageLoader2 imageLoader;
    /**
     * Set by onUserEarnedReward and cleared by onRewardClaimed, so one earned reward unlocks at
     * most one item.
     */
    public boolean rewardEarned = false;
    /**
     * Refilled on each populateTabs call from catalogManager and checked against each catalog ID.
     */
    public final ArrayList freeCatalogIds = new ArrayList<>();

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // Copies the host activity held by the base fragment; releaseResources later sets it to
        // null.
        this.activity = baseActivity;
        // The adapter is created here. onDestroyView nulls it and onCreateView creates it again,
        // since while it is null populateTabs returns without building any tabs.
        pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built on the application context rather than the activity, so the loader does not hold
        // the activity itself.
        imageLoader = new ImageLoaderImpl(activity.getApplicationContext());
        catalogManager = new ItemLoader(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "orientation" give
            // 0, not the field default of 1.
            orientation = bundle.getInt("orientation");
            logoStickerType = bundle.getInt("logo_sticker_type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.sticker_fragment_main_new, container, false);
        if (pagerAdapter == null) {
            pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
        }
        viewPager = root.findViewById(R.id.viewpager);
        progressIndicatorText = root.findViewById(R.id.txtProgressIndicator);
        cancelButton = root.findViewById(R.id.btnCancel);
        tabLayout = root.findViewById(R.id.tabLayout);
        anchorView = root.findViewById(R.id.anchorView);
        moreAppButton = root.findViewById(R.id.btnMoreApp);
        errorView = root.findViewById(R.id.errorView);
        emptyView = root.findViewById(R.id.emptyView);
        errorProgressBar = root.findViewById(R.id.errorProgressBar);

        TextView labelError = root.findViewById(R.id.labelError);
        // Fills the app name into the error message format string.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));

        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        appTitleText = root.findViewById(R.id.txtAppTitle);
        bannerAdView = root.findViewById(R.id.bannerAdView);

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // An ad-free purchase skips all three ad loads below.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled()
                    && orientation == ApiConstants.bannerOrientation && bannerAdView != null
                    && AppUtils.isActivityAlive(activity)) {
                // The banner loads only in the orientation that matches the configured banner
                // orientation and only into a live activity.
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, activity, AdPosition.TOP);
            }

            if (EventDispatcher.getInstance().isInterstitialAdsEnabled()
                    && AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
            }

            // Requests a rewarded ad only when none is loaded yet, with this fragment receiving
            // its events.
            if (EventDispatcher.getInstance().isRewardAdsEnabled()
                    && AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }

        // Types outside 1 to 3 keep whatever title the layout supplies.
        switch (logoStickerType) {
            case 1: {
                appTitleText.setText(getString(R.string.graphics));
                break;
            }
            case 2: {
                appTitleText.setText(getString(R.string.shape));
                break;
            }
            case 3: {
                appTitleText.setText(getString(R.string.text_art));
                break;
            }
        }
        // Listeners are attached only if all three views were found; otherwise none of them react
        // to taps.
        if (cancelButton != null && errorView != null && moreAppButton != null) {
            cancelButton.setOnClickListener(this);
            errorView.setOnClickListener(this);
            moreAppButton.setOnClickListener(this);
        }

        // The pulse repeats forever; its handle is kept so onDestroyView can stop it, and any
        // failure here only skips the animation.
        try {
            moreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(YoYo.INFINITE).playOn(moreAppButton);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A list filled on an earlier view reloads without the progress text; an empty one shows
        // it.
        if (catalogs.size() > 0)
        {
            loadCatalogs(false);
        } else {
            loadCatalogs(true);
        }
    }

    @Override
    public final void showProgressDialog()
    {
        // Shows the ad-loading message through the base fragment's progress helper.
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    @Override
    public final void notLoadedYetGoAhead()
    {
        // With no ad ready, the current list tab returns its result right away.
        refreshCurrentTab();
    }

    @Override
    public final void showProgress()
    {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showErrorToast(String message)
    {
        // The progress bar is hidden even when no toast follows.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The toast appears only for a non-empty message while the activity is alive and the
        // fragment is attached.
        if (AppUtils.isActivityAlive(activity) && isAdded() && message != null && message.length() > 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs from both onDestroy and onDetach; the null checks skip fields already cleared, but
     * AdManager.release is called on each pass.
     */
    public final void releaseResources()
    {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (catalogManager != null) {
            catalogManager = null;
        }
        if (catalogs != null) {
            catalogs.clear();
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().release();
        }
    }

    @Override
    public final void onItemClick(View child, int position)
    {

    }

    @Override
    public final void onItemClick(int position, Object item)
    {
        // The item is cast before the null check, so a non-CatalogObj item throws here.
        CatalogObj catalogObj = (CatalogObj) item;
        if (catalogObj != null) {
            Bundle args = new Bundle();
            args.putInt("catalog_id", catalogObj.getCatalogId());
            args.putInt("orientation", orientation);
            Fragment fragment = new StickerListFragment();
            fragment.setArguments(args);

            // Opens the chosen catalog in place of this screen's container, on the back stack so
            // Back returns here; commitAllowingStateLoss avoids an exception if state was already
            // saved.
            if (AppUtils.isActivityAlive(getActivity())) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                if (fm != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.addToBackStack(StickerListFragment.class.getName());
                    ft.replace(R.id.layoutTextFragment, fragment, StickerListFragment.class.getName());
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onItemChecked(int position, Boolean checked)
    {

    }

    @Override
    public final void onItemClick(int position, String selectedItem)
    {

    }

    @Override
    public final void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            if (AppUtils.isActivityAlive(activity)) {
                activity.finish();
            }
        } else if (id == R.id.btnMoreApp) {
            if (AppUtils.isActivityAlive(activity)) {
                AppStoreHelper.getInstance().openAdsMainActivity(activity);
            }
        } else if (id == R.id.errorView) {
            errorProgressBar.setVisibility(View.VISIBLE);
            loadCatalogs(true);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Calls AdManager without the null check used in the other lifecycle methods.
        AdManager.getInstance().destroy();
        releaseResources();
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        if (viewPager != null) {
            // Detaching pages and the adapter lets them be released; with pagerAdapter null,
            // populateTabs returns until onCreateView builds a new adapter.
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
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicatorText != null) {
            progressIndicatorText = null;
        }
        if (appTitleText != null) {
            appTitleText = null;
        }
        // Dismissing before dropping the reference keeps the dialog from outliving the view.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (bannerAdView != null) {
            bannerAdView = null;
        }
        // The infinite pulse keeps running unless stopped here.
        if (moreAppPulse != null) {
            moreAppPulse.stop();
            moreAppPulse = null;
        }
        if (moreAppButton != null) {
            moreAppButton = null;
        }
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (AdManager.getInstance() != null) {
            // Resumes the AdManager timer that onPause pauses.
            AdManager.getInstance().resumeTimer();
        }
        try {
            // Ad-free users never see the banner or the more-app button; others see the button
            // only while isIhaAdsEnabled is true.
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
                if (moreAppButton != null) {
                    moreAppButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (moreAppButton != null) {
                    if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
                        moreAppButton.setVisibility(View.VISIBLE);
                    } else {
                        moreAppButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        if (AdManager.getInstance() != null) {
            // Paused here and resumed in onResume.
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

    public final void requestLogin()
    {
        // The login body comes from ActivityTaskHelper; the success and error listeners receive
        // this fragment.
        ActivityTaskHelper helper = new ActivityTaskHelper(1);
        String request = helper.getSubCategoryIds(activity, true);
        String url = ApiConstants.loginUrl;
        JsonRequest volleyRequest = new JsonRequest(url, request, DoLoginResponse.class, null,
                new LoginSuccessListener(this),
                new LoginErrorListener(this));

        // The request is built first but queued only while the activity is alive and the fragment
        // attached.
        if (!AppUtils.isActivityAlive(activity) || !isAdded()) return;
        volleyRequest.setShouldCache(false);
        // Volley's DefaultRetryPolicy takes an initial timeout in milliseconds, a retry count and
        // a backoff multiplier, so retryCount serves as the timeout here, one retry is allowed and
        // the timeout does not grow.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, 1, 1.0f));
        RequestQueueHelper.addRequest(activity, volleyRequest);
    }

    public final void loadCatalogs(Boolean shokProgress)
    {
        final String url = ApiConstants.catalogUrl;
        final PageRequest pageRequest = new PageRequest();
        switch (logoStickerType) {
            case 1: {
                // The sub-category ID is parsed from a string resource; a non-numeric value would
                // throw NumberFormatException.
                pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.graphics_sub_cat_id)));
                break;
            }
            case 2: {
                pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.shapes_sub_cat_id)));
                break;
            }
            case 3: {
                pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.text_art_sub_cat_id)));
                break;
            }
        }
        // The server is told 1 when API caching is on and 0 when it is off.
        pageRequest.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String token = SessionManager.getInstance().getSessionToken();
        // Without a token no catalog request is sent; this call only starts a login.
        if (token == null || token.length() == 0) {
            requestLogin();
            return;
        }
        Gson gson = new Gson();
        final String request = gson.toJson(pageRequest, PageRequest.class);

        // check if loading icon need to be shown
        if (shokProgress && progressIndicatorText != null) {
            progressIndicatorText.setVisibility(View.VISIBLE);
        }

        Map<String, String> header = new HashMap<>();
        // The stored session token is sent as a bearer credential.
        header.put("Authorization", "Bearer " + token);
        JsonRequest volleyRequest = new JsonRequest(url, request, GetAllCatalogResponse.class,
                header, new CatalogSuccessListener(this),
                new CatalogErrorListener(this, shokProgress));

        if (!AppUtils.isActivityAlive(activity) || !isAdded()) return;
        // Adds the URL and request JSON as parameters on the request alongside its JSON body.
        volleyRequest.addParam("api_name", url);
        volleyRequest.addParam("request_json", request);
        // Responses are always stored; with caching on the request may be answered from cache,
        // otherwise the stored entry for this key is marked stale without fully expiring it.
        volleyRequest.setShouldCache(true);
        if (SessionManager.getInstance().isApiCachingEnabled()) {
            volleyRequest.useCache();
        } else {
            Cache cache = CommonUtils.getVolleyCache(activity);
            cache.invalidate(volleyRequest.getCacheKey(), false);
        }
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, 1, 1.0f));
        RequestQueueHelper.addRequest(activity, volleyRequest);
    }

    public final void populateTabs()
    {
        try {
            // Rebuilding needs the adapter, pager and tab layout; if any is null the method
            // returns and no tabs are built.
            if (pagerAdapter != null && viewPager != null && tabLayout != null) {
                // clear the old tabs and pages before adding the new ones
                StickerMainFragment owner = (StickerMainFragment) pagerAdapter.fragment;
                owner.tabLayout.removeAllTabs();
                owner.viewPager.removeAllViews();
                pagerAdapter.fragments.clear();
                pagerAdapter.titles.clear();
                owner.viewPager.setAdapter(null);
                owner.viewPager.setAdapter(owner.pagerAdapter);

                // The picker page is always added first, so catalog tabs start at index 1.
                StickerImagePickerFragment fragment = new StickerImagePickerFragment();
                fragment.container = anchorView;

                Bundle args = new Bundle();
                args.putInt("orientation", orientation);
                fragment.setArguments(args);

                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add("Pick Your Own");
            } else {
                return;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return;
        }

        try {
            freeCatalogIds.clear();

            // Falls back to an empty list once releaseResources has cleared catalogManager.
            ArrayList responseList = catalogManager != null ? catalogManager.loadCatalogIds() : new ArrayList();
            freeCatalogIds.addAll(new ArrayList<>(responseList));
            for (int i = 0; i < catalogs.size(); i++) {
                StickerListFragment fragment = new StickerListFragment();
                fragment.loadingLayout = anchorView;
                final int catalogId = ((CatalogObj) catalogs.get(i)).getCatalogId();
                // Only an is-free value of exactly 1 counts as free; any other value counts as
                // paid.
                final int isFree = ((CatalogObj) catalogs.get(i)).getIsFree() == 1 ? 1 : 0;
                Bundle args = new Bundle();
                args.putInt("catalog_id", catalogId);
                args.putInt("orientation", orientation);
                args.putInt("logo_sticker_type", logoStickerType);
                // A tab is free if any condition holds, e.g. is-free 0, no purchase and
                // freeCatalogIds holding 5 still gives true for catalog 5; contains boxes
                // catalogId, so only Integer entries can match.
                args.putBoolean("is_free", isFree != 0
                        || SessionManager.getInstance().isPurchasedAdFree()
                        || (freeCatalogIds.size() > 0 && freeCatalogIds.contains(catalogId)));
                fragment.setArguments(args);
                String name = ((CatalogObj) catalogs.get(i)).getName();
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(name);
            }
            // The pager gets the adapter again now that the lists are filled, and the tab layout
            // builds its tabs from the adapter's titles.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Posted to the UI thread queue, so it runs after the current work finishes.
            viewPager.post(new DispatchRunnable2(this, 22));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void refreshCurrentTab()
    {
        if (pagerAdapter != null) {
            // Only a list tab can return a result; the picker page or no page does nothing.
            Fragment fragment = pagerAdapter.currentFragment;
            if (fragment != null) {
                if (fragment instanceof StickerListFragment) {
                    StickerListFragment listFragment = (StickerListFragment) fragment;
                    listFragment.returnResult();
                }
            }
        }
    }

    @Override
    public final void showRewardedAd()
    {
        // Hides the progress bar before handing the activity to the ad manager.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityAlive(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    @Override
    public final void onAdLoadFailed(LoadAdError loadAdError)
    {
        if (loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0) {
            loadAdError.toString();
        }
    }

    @Override
    public final void onAdClosed()
    {
        // Closing an ad lets the current list tab return its result.
        refreshCurrentTab();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) { }

    @Override
    public final void onRewardedAdFailed(AdError throwable, String errorMessage)
    {
        if (throwable != null) {
            throwable.toString();
        }
        // On failure the progress bar is hidden and a non-empty message is shown as a long toast.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityAlive(activity) && errorMessage != null && errorMessage.length() > 0) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRewardClaimed()
    {
        // Clearing the flag first ensures a second claim without a new reward does nothing.
        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null) {
                Fragment fragment = pagerAdapter.currentFragment;
                if (fragment != null) {
                    if (fragment instanceof StickerListFragment) {
                        StickerListFragment listFragment = (StickerListFragment) fragment;
                        // The selected ID is recorded as free in the session before the visible
                        // list changes.
                        SessionManager.getInstance().addStickerFreeId(listFragment.selectedId);
                        if (listFragment.adapter != null) {
                            // Marks only the first image whose ID equals selectedId, then
                            // refreshes the list so it shows as unlocked.
                            for (BgImage bgImage : (ArrayList<BgImage>) listFragment.items) {
                                if (bgImage.getImgId().equals(listFragment.selectedId)) {
                                    bgImage.setIsFree(1);
                                    break;
                                }
                            }
                            listFragment.adapter.notifyDataSetChanged();
                        }
                        // The result is returned even when the list has no adapter; the progress
                        // dialog is dismissed but its reference is kept.
                        listFragment.returnResult();
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the picker page, and only while it is the current page.
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentFragment;
            if (fragment != null) {
                if (fragment instanceof StickerImagePickerFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem)
    {
        rewardItem.getType();
        rewardItem.getAmount();
        // Only the flag matters here; onRewardClaimed consumes it.
        rewardEarned = true;
    }
}
