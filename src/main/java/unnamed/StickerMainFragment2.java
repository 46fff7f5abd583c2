/*
 * Loads a sticker catalog list from the catalog API and turns it into ViewPager tabs: an
 * image-picker page plus one sticker list page per catalog. It also drives banner, interstitial
 * and rewarded ads around those pages. onViewCreated calls loadCatalogs; with no session token
 * that runs requestLogin first, whose success calls loadCatalogs again. A catalog response that
 * changes the list rebuilds catalogs with synthetic entries and calls populateTabs, which fills
 * pagerAdapter. Ad callbacks act on pagerAdapter.currentFragment, and onUserEarnedReward must come
 * before onRewardClaimed for a sticker to be unlocked.
 */
package unnamed;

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

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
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

public class StickerMainFragment2 extends BaseFragment2 implements View.OnClickListener, AdEventListener, ItemClickListener3, CropListener {

    public Activity activity;

    /**
     * Set from the "logo_sticker_type" argument: 1 graphics, 2 shapes, 3 text art. Any other value
     * leaves the title unchanged and sends no sub-category id.
     */
    public int logoStickerType = -1;
    public StickerPagerAdapter pagerAdapter;
    public MyViewPager viewPager;
    public FrameLayout bannerContainer;
    public TabLayout tabLayout;
    public ImageView cancelButton, moreAppButton;
    private YoYo.YoYoString moreAppPulse;
    public TextView mTxtProgressIndicator;
    public TextView appTitle;
    /**
     * Holds the API catalogs plus synthetic entries told apart by isFree codes: 3 pick-your-own, 0
     * free, 1 pro, 2 add-on. Every synthetic entry uses catalog id DEFAULT_VALUE.
     */
    public final ArrayList<CatalogObj> catalogs = new ArrayList<>();
    /**
     * Compared with ApiConstants.BANNER_ORIENTATION to decide whether a banner loads, and passed
     * to every child page.
     */
    public int orientation = 1;

    public ImageLoader2 prefs;
    public ItemLoader catalogHelper;

    /**
     * Set by onUserEarnedReward and consumed once by onRewardClaimed.
     */
    public boolean rewardEarned = false;
    /**
     * Rebuilt in populateTabs from the catalog ids that catalogHelper loads; an id in this list
     * makes its page free.
     */
    public final ArrayList<Integer> freeCatalogIds = new ArrayList<>();
    public LinearLayout anchorView;
    public ProgressBar progressBar;
    public AlertDialog progressDialog;

    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;

    // Default value for int
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // baseActivity comes from BaseFragment2; the rest of the class uses this field, which
        // releaseResources sets to null.
        this.activity = baseActivity;
        // Built here with the child fragment manager; onCreateView builds it again if
        // onDestroyView has cleared it.
        pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new ImageLoaderImpl(activity.getApplicationContext());
        catalogHelper = new ItemLoader(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 for a missing key, so a bundle without these keys sets both fields
            // to 0 rather than keeping the defaults 1 and -1.
            orientation = bundle.getInt("orientation");
            logoStickerType = bundle.getInt("logo_sticker_type");
        }
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
        AdManager.getInstance().removeCallbacks();
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // When both exist, the pager is detached and nulled here, so the next block runs only when
        // pagerAdapter was already null.
        if (pagerAdapter != null && viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        // Clearing pagerAdapter makes onCreateView build a fresh adapter when the view is
        // recreated.
        if (pagerAdapter != null)
            pagerAdapter = null;
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (emptyView != null)
            emptyView = null;
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null)
            errorProgressBar = null;
        if (mTxtProgressIndicator != null)
            mTxtProgressIndicator = null;
        if (appTitle != null)
            appTitle = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (progressBar != null)
            progressBar = null;
        if (bannerContainer != null)
            bannerContainer = null;
        // The pulse animation repeats without end, so it is stopped before its target button is
        // dropped.
        if (moreAppPulse != null) {
            moreAppPulse.stop();
            moreAppPulse = null;
        }
        if (moreAppButton != null)
            moreAppButton = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs again after onDestroy; each step checks for null, so the second pass only repeats
        // the ad-timer cancel and the list clear.
        releaseResources();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sticker_fragment_main_new_video, container, false);
        if (pagerAdapter == null)
            pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
        moreAppButton = rootView.findViewById(R.id.btnMoreApp);
        viewPager = rootView.findViewById(R.id.viewpager);
        mTxtProgressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        anchorView = rootView.findViewById(R.id.anchorView);
        errorView = rootView.findViewById(R.id.errorView);
        emptyView = rootView.findViewById(R.id.emptyView);

        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        TextView labelError = rootView.findViewById(R.id.labelError);
        // Fills the error label's format string with the app name read through the
        // com.karumi.dexter R class.
        String message = String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name));
        labelError.setText(message);

        // Keeps three pages on each side of the current one alive, so nearby tabs keep their state
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        appTitle = rootView.findViewById(R.id.txtAppTitle);
        bannerContainer = rootView.findViewById(R.id.bannerAdView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ad-free purchasers skip all three ad kinds; each kind also needs its switch from
        // EventDispatcher to be on.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            // A banner loads only in the banner orientation, only when the container was found and
            // only while the activity is alive.
            if (EventDispatcher.getInstance().isBannerAdsEnabled() && orientation == ApiConstants.BANNER_ORIENTATION && bannerContainer != null) {
                if (AppUtils.isContextAlive(activity))
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerContainer, activity, AdPosition.TOP);
            }
            if (EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                if (AdManager.getInstance() != null)
                    AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);

            }
            // A rewarded ad is requested only when none is loaded yet, with this fragment passed
            // in.
            if (EventDispatcher.getInstance().isRewardAdsEnabled() && AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }


        }

        // The three click listeners are set only when all three views were found.
        if (cancelButton != null && errorView != null) {
            if (moreAppButton != null) {
                moreAppButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                errorView.setOnClickListener(this);
            }
        }

        switch (logoStickerType) {
            case 1:
                appTitle.setText(getString(R.string.graphics));
                break;
            case 2:
                appTitle.setText(getString(R.string.shape));
                break;
            case 3:
                appTitle.setText(getString(R.string.text_art));
                break;
        }

        try {
            // repeat(-1) loops the 700 ms pulse indefinitely; a failure here is only printed and
            // does not stop the catalog load.
            moreAppPulse = YoYo.with(Techniques.Pulse)
                    .duration(700)
                    .repeat(-1)
                    .playOn(moreAppButton);

        } catch (Throwable t) {
            t.printStackTrace();
        }

        // When catalogs are already loaded, the refresh runs without showing the progress text.
        if (catalogs.size() > 0) {
            loadCatalogs(false);
        } else {
            loadCatalogs(true);
        }
    }

    /**
     * Sends the catalog request for the current sticker type, or a login first when no session
     * token is stored. A response that changes the list goes to populateTabs; empty or failed
     * responses show emptyView.
     */
    public final void loadCatalogs(Boolean showLoader) {
        String url = ApiConstants.CATALOG_API;
        PageRequest pageRequest = new PageRequest();
        switch (logoStickerType) {
            case 1:
                // parseInt throws NumberFormatException if the resource text is not a decimal
                // integer.
                pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.graphics_sub_cat_id)));
                break;
            case 2:
                pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.shapes_sub_cat_id)));
                break;
            case 3:
                pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.text_art_sub_cat_id)));
                break;
        }
        // The caching switch is sent as the number 1 or 0.
        pageRequest.setIsCacheEnable((SessionManager.getInstance().isApiCachingEnabled()) ? 1 : 0);


        String token = SessionManager.getInstance().getSessionToken();
        // A null or empty token triggers requestLogin, which calls back into this method with
        // showLoader true once it has stored a token.
        if (token == null || token.length() == 0) {
            requestLogin();
        } else {
            Gson gson = new Gson();
            String requestJson = gson.toJson(pageRequest, PageRequest.class);
            if (showLoader && mTxtProgressIndicator != null)
                mTxtProgressIndicator.setVisibility(View.VISIBLE);

            Map<String, String> pHeaders = new HashMap<>();
            // The session token is sent as a Bearer credential in the Authorization header.
            pHeaders.put("Authorization", "Bearer " + token);

            JsonRequest<GetAllCatalogResponse> jsonReq = new JsonRequest<>(url, requestJson, GetAllCatalogResponse.class, pHeaders,
                    response -> {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getList().size() > 0) {
                                if (mTxtProgressIndicator != null)
                                    mTxtProgressIndicator.setVisibility(View.GONE);
                                boolean isChanged = false;
                                // Compares the JSON of the new list with the JSON of catalogs,
                                // synthetic entries included; any difference, ignoring letter
                                // case, clears catalogs and marks the tabs for a rebuild.
                                if (catalogs.size() > 0) {
                                    String data = new Gson().toJson(response.getData().getList());
                                    String prevData = new Gson().toJson(catalogs);
                                    if (!data.equalsIgnoreCase(prevData)) {
                                        catalogs.clear();
                                        isChanged = true;
                                    }
                                } else {
                                    isChanged = true;
                                }
                                // Example with empty catalogs, a response [A, B] and pro-only off:
                                // the add-on entry gives [AddOn], addAll gives [AddOn, A, B], the
                                // free entry goes in front as [Free, AddOn, A, B], and the pick
                                // entry makes [Pick, Free, AddOn, A, B]. With pro-only on, the pro
                                // entry goes to index 1 instead, ending as [Pick, AddOn, Pro, A,
                                // B].
                                CatalogObj addOnObj = new CatalogObj();
                                addOnObj.setCatalogId(DEFAULT_VALUE); // Use the default value
                                addOnObj.setName(getString(R.string.add_on));
                                addOnObj.setIsFree(2);
                                catalogs.add(addOnObj);

                                catalogs.addAll(response.getData().getList());
                                // size() > 1 always holds here, since the add-on entry and at
                                // least one response item were just added, so isProOnly alone
                                // picks the branch.
                                if (catalogs.size() > 1 && EventDispatcher.getInstance().isProOnly()) {
                                    CatalogObj proObj = new CatalogObj();
                                    proObj.setCatalogId(DEFAULT_VALUE); // Use the default value
                                    proObj.setName(getString(R.string.pro));
                                    proObj.setIsFree(1);
                                    catalogs.add(1, proObj);
                                } else {
                                    CatalogObj proObj = new CatalogObj();
                                    proObj.setCatalogId(DEFAULT_VALUE); // Use the default value
                                    proObj.setName(getString(R.string.myyt_free));
                                    proObj.setIsFree(0);
                                    catalogs.add(0, proObj);
                                }
                                // The pick entry and the tab rebuild happen only when the list
                                // changed; populateTabs gives the pick entry the picker page
                                // instead of a list page.
                                if (isChanged) {
                                    CatalogObj imgObj = new CatalogObj();
                                    imgObj.setCatalogId(DEFAULT_VALUE); // Use the default value
                                    imgObj.setName("Pick Your Own");
                                    imgObj.setIsFree(3);
                                    catalogs.add(0, imgObj);
                                    populateTabs();
                                }
                            } else {
                                if (mTxtProgressIndicator != null)
                                    mTxtProgressIndicator.setVisibility(View.GONE);
                                if (emptyView != null)
                                    emptyView.setVisibility(View.VISIBLE);
                                if (cancelButton != null)
                                    cancelButton.setEnabled(true);
                            }

                        } else {
                            if (mTxtProgressIndicator != null)
                                mTxtProgressIndicator.setVisibility(View.GONE);
                            if (emptyView != null)
                                emptyView.setVisibility(View.VISIBLE);
                            if (cancelButton != null)
                                cancelButton.setEnabled(true);
                        }
                    }, error -> {

                if (mTxtProgressIndicator != null)
                    mTxtProgressIndicator.setVisibility(View.GONE);
                if (emptyView != null)
                    emptyView.setVisibility(View.VISIBLE);

                // A failure while catalogs are already shown stays silent; only a first load shows
                // the error toast and re-enables cancel.
                if (catalogs.size() <= 0) {
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    if (cancelButton != null)
                        cancelButton.setEnabled(true);
                }
            });

            // The request is queued only while the activity is alive and the fragment is added;
            // otherwise the call has no effect.
            if (AppUtils.isContextAlive(activity) && isAdded()) {

                // api_name and request_json are added as request parameters alongside the JSON
                // body.
                jsonReq.addParam("api_name", url);
                jsonReq.addParam("request_json", requestJson);
                jsonReq.setShouldCache(true);
                // With caching off, the stored response for this cache key is invalidated with
                // fullExpire false, which Volley treats as a soft expiry, so the next request
                // refreshes it.
                if (SessionManager.getInstance().isApiCachingEnabled())
                    jsonReq.enableCaching();
                else
                    CommonUtils.getVolleyCache(activity).invalidate(jsonReq.getCacheKey(), false);
                int socketTimeout = ApiConstants.SOCKET_TIMEOUT;
                // One retry with backoff 1.0: Volley adds the current timeout times the
                // multiplier, so a 10 s first try gets 20 s on the retry.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,
                        1.0f);
                jsonReq.setRetryPolicy(policy);
                RequestQueueHelper.addToQueue(activity, jsonReq);
            }
        }
    }

    /**
     * Logs in with the body built by ActivityTaskHelper, stores the returned token and restarts
     * loadCatalogs; no Authorization header is sent.
     */
    public final void requestLogin() {


        String requestJson = new ActivityTaskHelper(1).getSubCategoryIds(activity, true);
        String url = ApiConstants.LOGIN_API;
        JsonRequest<DoLoginResponse> jsonReq = new JsonRequest<>(url, requestJson, DoLoginResponse.class, null,
                response -> {
                    if (response != null && response.getData() != null && response.getData().getAuthenticationToken() != null) {
                        SessionManager.getInstance().putSessionToken(response.getData().getAuthenticationToken());
                        // A sub-category id equal to DEFAULT_VALUE (0) is not saved, so the stored
                        // id stays as it was.
                        if (response.getData().getSubCategoryId() != DEFAULT_VALUE) { // Use the default value
                            SessionManager.getInstance().putUserSubCategoryId(response.getData().getSubCategoryId());
                        }
                        // Runs only once a token was stored.
                        loadCatalogs(true);
                    } else {
                        // Without a token, loadCatalogs is not called again, which would only
                        // repeat the login; the empty view is shown instead.
                        if (mTxtProgressIndicator != null)
                            mTxtProgressIndicator.setVisibility(View.GONE);
                        if (emptyView != null)
                            emptyView.setVisibility(View.VISIBLE);
                    }
                }, error -> {
            if (mTxtProgressIndicator != null)
                mTxtProgressIndicator.setVisibility(View.GONE);
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
        });

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Login responses are never cached.
            jsonReq.setShouldCache(false);
            int socketTimeout = ApiConstants.SOCKET_TIMEOUT;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,
                    1.0f);
            jsonReq.setRetryPolicy(policy);
            RequestQueueHelper.addToQueue(activity, jsonReq);
        }
    }

    /**
     * Rebuilds all pages: the image picker first, then one StickerListFragment2 per catalog entry
     * in list order; the pick-own entry (isFree code 3) is the picker page.
     */
    public final void populateTabs() {
        try {
            // Reset the tabs and pages of the hosting fragment
            StickerMainFragment2 host = (StickerMainFragment2) pagerAdapter.fragment;
            host.tabLayout.removeAllTabs();
            host.viewPager.removeAllViews();
            pagerAdapter.fragments.clear();
            pagerAdapter.titles.clear();
            // Detaching and reattaching the adapter resets the pager against the emptied page and
            // title lists.
            host.viewPager.setAdapter(null);
            host.viewPager.setAdapter(host.pagerAdapter);

            ImagePickerFragment imagePickerFragment = new ImagePickerFragment();
            imagePickerFragment.snackbarAnchor = anchorView;
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", orientation);
            imagePickerFragment.setArguments(bundle);
            // The picker page is always first, matching the pick entry at catalogs index 0, so tab
            // positions line up with catalogs.
            pagerAdapter.fragments.add(imagePickerFragment);
            pagerAdapter.titles.add("Pick Your Own");
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        try {
            freeCatalogIds.clear();
            ArrayList<Integer> purchasedCatalogs;
            if (catalogHelper != null) {
                purchasedCatalogs = catalogHelper.loadCatalogIds();
                // Copied so that filling freeCatalogIds never depends on the list object
                // catalogHelper returned.
                purchasedCatalogs = new ArrayList<>(purchasedCatalogs);
            } else {
                purchasedCatalogs = new ArrayList<>();
            }
            freeCatalogIds.addAll(purchasedCatalogs);

            for (int i = 0; i < catalogs.size(); i++) {
                // The pick entry already has the picker page, so it gets no list page; the tab
                // count equals catalogs.size().
                if (catalogs.get(i).getIsFree() == 3)
                    continue;
                StickerListFragment2 stickerListFragment = new StickerListFragment2();
                stickerListFragment.bottomBar = anchorView;
                Integer catalogId = catalogs.get(i).getCatalogId();
                boolean isFreeOnly = (catalogs.get(i).getIsFree() == 1);
                Bundle bundle = new Bundle();
                bundle.putInt("catalog_id", catalogId);
                bundle.putInt("orientation", orientation);
                bundle.putInt("logo_sticker_type", logoStickerType);
                // A page is free when its entry has isFree 1, the user bought ad-free, or its id
                // is in freeCatalogIds: id 7 with isFree 0 and freeCatalogIds [7] gives true.
                bundle.putBoolean("is_free",
                        isFreeOnly || SessionManager.getInstance().isPurchasedAdFree() || freeCatalogIds.size() > 0 && freeCatalogIds.contains(catalogId));
                stickerListFragment.setArguments(bundle);
                pagerAdapter.fragments.add(stickerListFragment);
                pagerAdapter.titles.add(catalogs.get(i).getName());
            }

            // Binding after all pages are added lets setupWithViewPager create one tab per page,
            // titled from the collected titles.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.post(new DispatchRunnable2(this, 23));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The ad timer is paused here and resumed in onResume.
        if (AdManager.getInstance() != null)
            AdManager.getInstance().pauseTimer();
        try {
            // Hides the banner if the ad-free purchase happened while this screen was showing.
            if (SessionManager.getInstance().isPurchasedAdFree() && bannerContainer != null)
                bannerContainer.setVisibility(View.GONE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().resumeTimer();
        try {
            // moreAppButton is not null-checked; a missing button throws here and is caught below.
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (bannerContainer != null)
                    bannerContainer.setVisibility(View.GONE);
                moreAppButton.setVisibility(View.INVISIBLE);
            } else if (EventDispatcher.getInstance().isIhaAdsEnabled())
                moreAppButton.setVisibility(View.VISIBLE);
            else
                moreAppButton.setVisibility(View.INVISIBLE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on the clicked view's id; the two cases that use the activity check first
        // that it is still alive.
        switch (view.getId()) {
            case R.id.btnMoreApp:
                if (AppUtils.isContextAlive(activity))
                    AppStoreHelper.getInstance().openAdsMainActivity(activity);
                break;
            case R.id.errorView:
                // Shows the error spinner, then reloads with the progress text.
                errorProgressBar.setVisibility(View.VISIBLE);
                loadCatalogs(true);
                break;
            case R.id.btnCancel:
                if (AppUtils.isContextAlive(activity))
                    activity.finish();
        }
    }

    @Override
    public final void onItemClick(View v, int position) {
    }

    @Override
    public final void onItemChecked(int position, Boolean isImage) {

    }

    @Override
    public final void onItemClick(int position, Object item) {
        // A non-CatalogObj item throws ClassCastException here; a null passes the cast and is
        // ignored.
        CatalogObj catalogObj = (CatalogObj) item;
        if (catalogObj != null) {
            Fragment fragment = new StickerListFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", catalogObj.getCatalogId());
            bundle.putInt("orientation", orientation);
            fragment.setArguments(bundle);


            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    // The new page replaces the contents of layoutTextFragment and goes on the
                    // back stack, so Back returns here; commitAllowingStateLoss lets it commit
                    // even after state was saved.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(StickerListFragment2.class.getName());
                    transaction.replace(R.id.layoutTextFragment, fragment, StickerListFragment2.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            }

        }
    }

    @Override
    public final void onItemClick(int position, String item) {

    }

    @Override
    public final void onAdLoadFailed(LoadAdError loadAdError) {

        if (loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0)
            loadAdError.toString();
    }

    @Override
    public final void onRewardedAdFailed(AdError adError, String error) {
        if (adError != null)
            adError.toString();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        // Rewarded-ad failures show a long toast; showErrorToast below uses a short one and also
        // needs isAdded.
        if (AppUtils.isContextAlive(activity)) {
            if (error != null && error.length() > 0)
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void showErrorToast(String error) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (error != null && error.length() > 0)
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

    }

    @Override
    public final void onAdClosed() {
        // Closing an ad calls returnSelectedImage on the current list page even when no reward was
        // earned.
        refreshCurrentFragment();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        // Only flags the reward; the unlock happens in onRewardClaimed.
        rewardEarned = true;
    }

    @Override
    public final void notLoadedYetGoAhead() {
        refreshCurrentFragment();
    }

    @Override
    public final void showRewardedAd() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // Hides the progress bar, then passes this fragment and the activity to AdManager to show
        // the rewarded ad.
        if (AppUtils.isContextAlive(activity))
            AdManager.getInstance().showRewardedAd(StickerMainFragment2.this, activity);
    }

    /**
     * Acts only when the visible page is a StickerListFragment2; the picker page and a cleared
     * adapter are ignored.
     */
    public final void refreshCurrentFragment() {
        if (pagerAdapter != null && pagerAdapter.currentFragment != null && pagerAdapter.currentFragment instanceof StickerListFragment2)
            ((StickerListFragment2) pagerAdapter.currentFragment).returnSelectedImage();
    }

    /**
     * Cancels the ad timer, detaches the pager and drops references; catalogs is emptied, so a
     * later load counts as a first load and shows the progress text.
     */
    public final void releaseResources() {
        if (AdManager.getInstance() != null)
            AdManager.getInstance().cancelTimer();
        if (pagerAdapter != null && viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (activity != null)
            activity = null;

        if (prefs != null)
            prefs = null;

        if (catalogHelper != null)
            catalogHelper = null;

        if (catalogs != null)
            catalogs.clear();
    }

    @Override
    public final void showProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only when the current page is an ImagePickerFragment.
        if (pagerAdapter != null && pagerAdapter.currentFragment != null && pagerAdapter.currentFragment instanceof ImagePickerFragment)
            pagerAdapter.currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRewardClaimed() {
        // The flag is cleared first, so a repeated claim does nothing until another reward is
        // earned.
        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null && pagerAdapter.currentFragment != null && pagerAdapter.currentFragment instanceof StickerListFragment2) {
                StickerListFragment2 frag = (StickerListFragment2) pagerAdapter.currentFragment;
                // Stores the unlocked id in SessionManager, then marks the first BgImage with that
                // id as free and redraws the list.
                SessionManager.getInstance().addStickerFreeId(frag.selectedId);
                if (frag.adapter != null) {
                    for (Object item : frag.items) {
                        // Every item is cast to BgImage; any other type throws ClassCastException.
                        BgImage image = (BgImage) item;
                        if (Integer.valueOf(frag.selectedId).equals(image.getImgId())) {
                            image.setIsFree(1);
                            break;
                        }
                    }
                    frag.adapter.notifyDataSetChanged();
                }

                // Runs even when the page has no adapter; the progress bar and dialog are hidden
                // afterwards.
                frag.returnSelectedImage();
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (progressDialog != null)
                    progressDialog.dismiss();

            }
        }
    }

    @Override
    public final void showProgressDialog() {
        // Shows the base class's progress view with the loading-ad text and leaves hiding it to
        // the reward and failure callbacks.
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }
}
