/*
 * Fragment screen that fetches sticker catalogs from the server and shows them as pager tabs, with
 * a first tab for picking the user's own image followed by one tab per catalog. onAttach and
 * onCreate build the helpers and read the arguments, and onViewCreated starts the ads and calls
 * loadCatalogs. loadCatalogs either asks for a login when there is no session token or queues a
 * catalog request whose listeners are handed this fragment. setupTabs rebuilds every page from
 * catalogList. The rewarded-ad callbacks share the rewardEarned flag to unlock the image picked on
 * the current list page. onDestroyView drops the view references, and onDestroy and onDetach both
 * call releaseResources.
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

public class StickerMainFragment3 extends BaseFragment2 implements View.OnClickListener, AdEventListener, ItemClickListener3, CropListener{

    public ImageView cancelButton;
    public TabLayout tabLayout;
    public Activity activity;
    public MyViewPager viewPager;
    public LinearLayout anchorView;
    public AlertDialog progressDialog;
    public ProgressBar loadingView;
    public StickerPagerAdapter pagerAdapter;
    /**
     * Raw list whose items are cast to CatalogObj in setupTabs, which makes one tab per item in
     * list order. releaseResources empties it, but onDestroyView does not, so a fragment kept on
     * the back stack keeps its catalogs.
     */
    public final ArrayList catalogList = new ArrayList<>();
    public ItemLoader catalogManager;
    public ImageLoader2 appPrefs;
    /**
     * Compared with ApiConstants.bannerOrientation to decide whether a banner is loaded, and
     * passed on to every child page and to the catalog detail fragment.
     */
    public int orientation = 1;
    public TextView progressIndicator;
    /**
     * Only 1 and 2 are acted on, to set the title and the catalog sub-category. Any other value
     * leaves both untouched.
     */
    public int logoStickerType = -1;
    public TextView appTitle;
    /**
     * Set by onUserEarnedReward and cleared by onRewardClaimed, so one earned reward unlocks at
     * most one image.
     */
    public boolean rewardEarned = false;
    public FrameLayout bannerAdView;
    public ImageView moreAppButton;
    private YoYo.YoYoString moreAppPulse;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    /**
     * Rebuilt on each setupTabs call from ItemLoader.loadCatalogIds. A catalog id found here makes
     * its page free.
     */
    public final ArrayList freeCatalogIds = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach. onCreate dereferences activity straight away, so it must be
        // non-null by then.
        activity = hostActivity;
        pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPrefs = new ImageLoaderImpl(activity.getApplicationContext());
        catalogManager = new ItemLoader(activity);
        Bundle b = getArguments();
        if(b != null){
            // Bundle.getInt returns 0 for a missing key, so arguments without these keys set
            // orientation to 0 and logoStickerType to 0, replacing the defaults 1 and -1.
            orientation = b.getInt("orientation");
            logoStickerType = b.getInt("logo_sticker_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_fragment_main_new, container, false);
        // onDestroyView sets pagerAdapter to null, so a view rebuilt for the same instance, for
        // example on return from the back stack, needs a fresh adapter.
        if(pagerAdapter == null){
            pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
        }
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        progressIndicator = (TextView) view.findViewById(R.id.txtProgressIndicator);
        cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        anchorView = (LinearLayout) view.findViewById(R.id.anchorView);
        moreAppButton = (ImageView) view.findViewById(R.id.btnMoreApp);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        TextView labelError = (TextView) view.findViewById(R.id.labelError);
        // The err_error_list string is used as a format pattern and filled with the app name.
        String errorMsg = String.format(getString(R.string.err_error_list),
                getString(com.karumi.dexter.R.string.app_name));
        labelError.setText(errorMsg);
        // Keeps up to three pages on each side of the current one alive, so switching nearby tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        appTitle = (TextView) view.findViewById(R.id.txtAppTitle);
        bannerAdView = (FrameLayout) view.findViewById(R.id.bannerAdView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No ad of any kind is requested for a user who bought ad-free. A banner is loaded only
        // when the orientation matches the banner orientation and the banner container was found.
        if(!SessionManager.getInstance().isPurchasedAdFree()){
            if(EventDispatcher.getInstance().isBannerAdsEnabled()){
                if(orientation == ApiConstants.bannerOrientation && bannerAdView != null){
                    if (AppUtils.isContextAlive(activity)){
                        AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView,activity,AdPosition.TOP);
                    }
                }
            }
            if(EventDispatcher.getInstance().isInterstitialAdsEnabled()){
                if(AdManager.getInstance() != null){
                    AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
                }
            }
            if(EventDispatcher.getInstance().isRewardAdsEnabled()){
                if (AdManager.getInstance() != null){
                    // Loads a rewarded ad only when none is ready yet, with this fragment as the
                    // listener that receives its callbacks.
                    if(!AdManager.getInstance().isRewardedAdLoaded()){
                        AdManager.getInstance().loadRewardedVideoAd(this);
                    }
                }
            }
        }
        // 1: frame stickers, 2: icon stickers
        if(logoStickerType == 1){
            appTitle.setText(getString(R.string.frame));
        }else if(logoStickerType == 2){
            appTitle.setText(getString(R.string.icon));
        }
        // The click listeners are set only when all three views were found, so none of them is
        // wired if any one is missing.
        if (cancelButton != null && errorView != null && moreAppButton != null) {
            cancelButton.setOnClickListener(StickerMainFragment3.this);
            errorView.setOnClickListener(StickerMainFragment3.this);
            moreAppButton.setOnClickListener(StickerMainFragment3.this);
        }
        // The pulse repeats until onDestroyView stops it. Any Throwable here is only logged, so
        // the screen still loads without the animation.
        try{
            moreAppPulse = YoYo.with(Techniques.Pulse)
                    .duration(700)
                    .repeat(YoYo.INFINITE)
                    .playOn(moreAppButton);
        }catch(Throwable e){
            e.printStackTrace();
        }
        // When catalogs are already held, as when the view is rebuilt for the same instance, they
        // are reloaded without showing the progress indicator. An empty list reloads with it
        // shown.
        if(catalogList.size() > 0){
            loadCatalogs(false);
        }else{
            loadCatalogs(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are removed from the shared AdManager first, so ad events stop reaching this
        // fragment before its helpers are dropped.
        AdManager.getInstance().removeCallbacks();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view references are dropped here. The fragment instance and its catalogList can
        // outlive the view, which is why onCreateView and onViewCreated handle a second pass.
        if(viewPager != null){
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if(pagerAdapter != null){
            pagerAdapter = null;
        }
        if(tabLayout != null){
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if(cancelButton != null){
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if(emptyView != null){
            emptyView = null;
        }
        if(errorView != null){
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
        if(errorProgressBar != null){
            errorProgressBar = null;
        }
        if(progressIndicator != null){
            progressIndicator = null;
        }
        if(appTitle != null){
            appTitle = null;
        }
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(loadingView != null){
            loadingView = null;
        }
        if(bannerAdView != null){
            bannerAdView = null;
        }
        if(moreAppPulse != null){
            moreAppPulse.stop();
            moreAppPulse = null;
        }
        if(moreAppButton != null){
            moreAppButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Runs from both onDestroy and onDetach, so each step must tolerate a second call: a null
     * field is skipped, and clearing an empty list does nothing.
     */
    public final void releaseResources(){
        if(activity != null){
            activity = null;
        }
        if(appPrefs != null){
            appPrefs = null;
        }
        if(catalogManager != null){
            catalogManager = null;
        }
        if(catalogList != null){
            catalogList.clear();
        }
        if(AdManager.getInstance() != null){
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            if(AppUtils.isContextAlive(activity)){
                activity.finish();
            }
        } else if (id == R.id.btnMoreApp) {
            if(AppUtils.isContextAlive(activity)){
                AppStoreHelper.getInstance().openAdsMainActivity(activity);
            }
        } else if (id == R.id.errorView) {
            // A tap on the error view shows its progress bar and reloads the catalogs with the
            // progress indicator.
            errorProgressBar.setVisibility(View.VISIBLE);
            loadCatalogs(true);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        reward.getType();
        reward.getAmount();
        // Only records that a reward was earned. The unlock itself waits for onRewardClaimed.
        rewardEarned = true;
    }

    @Override
    public void onRewardClaimed() {
        // Acts only after a reward was earned, and only when the current page is a sticker list,
        // so a claim on the picker page still clears the flag but unlocks nothing.
        if(rewardEarned){
            rewardEarned = false;
            if(pagerAdapter != null){
                Fragment fragment = pagerAdapter.currentFragment;
                if(fragment != null){
                    if(fragment instanceof StickerListFragment2){
                        StickerListFragment2 bgFragment = (StickerListFragment2) fragment;
                        // The selected id is stored in the session as free. The loop stops at the
                        // first item whose image id equals it and sets that item's isFree to 1,
                        // and then the whole list is redrawn.
                        SessionManager.getInstance().addStickerFreeId(bgFragment.selectedId);
                        if(bgFragment.adapter != null){
                            for(Object item : bgFragment.items){
                                BgImage image = (BgImage) item;
                                if(image.getImgId() == Integer.valueOf(bgFragment.selectedId)){
                                    image.setIsFree(1);
                                    break;
                                }
                            }
                            bgFragment.adapter.notifyDataSetChanged();
                        }
                        // The unlocked image is handed back before the spinner and the dialog are
                        // hidden.
                        bgFragment.returnSelectedImage();
                        if(loadingView != null){
                            loadingView.setVisibility(View.GONE);
                        }
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRewardedAdFailed(AdError adError, String error) {
        if(adError != null){
            adError.toString();
        }
        // On failure the spinner is always hidden. A toast is shown only for a non-empty message
        // while the activity is alive.
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(activity) && error != null && error.length() > 0) {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showRewardedAd() {
        // The spinner is hidden before the ad is shown, with this fragment passed as the listener
        // for the reward callbacks.
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
        if(AppUtils.isContextAlive(activity)){
            AdManager.getInstance().showRewardedVideoAd(this, activity);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoadFailed(LoadAdError loadAdError) {
        // As in StickerMainFragment2: the reason is only read.
        if (loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0)
            loadAdError.toString();
    }

    @Override
    public void showProgress() {
        if(loadingView != null){
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgressDialog() {
        // Uses the base fragment's progress helper with the loading_ad text. onRewardClaimed
        // dismisses progressDialog only when that field is set.
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    @Override
    public void onAdClosed() {
        // onAdClosed and notLoadedYetGoAhead both end in refreshCurrentPage, so the selected image
        // is returned whether or not an ad was shown.
        refreshCurrentPage();
    }

    public void onNetworkError(LoadAdError error) {
        if(error != null){
            if(error.toString() != null){
                if(error.toString().length() > 0){
                    error.toString();
                }
            }
        }
    }

    @Override
    public void showErrorToast(String toastErrorMessage) {
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
        // The isAdded check keeps a detached fragment from raising a toast for an activity it no
        // longer belongs to.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if(toastErrorMessage != null && toastErrorMessage.length() > 0){
                Toast.makeText(activity, toastErrorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void notLoadedYetGoAhead() {
        refreshCurrentPage();
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    }

    @Override
    public void onItemClick(int position, String type) {

    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onItemClick(int position, Object item) {
        // The item must be a CatalogObj, because any other type throws ClassCastException here. A
        // null item does nothing.
        CatalogObj catalogObj = (CatalogObj) item;
        if (catalogObj != null) {
            StickerListFragment2 descFragment = new StickerListFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", catalogObj.getCatalogId());
            bundle.putInt("orientation", orientation);
            descFragment.setArguments(bundle);
            // The detail fragment replaces the content of layoutTextFragment in the activity's
            // fragment manager. It goes on the back stack under its class name, so Back returns to
            // this screen. commitAllowingStateLoss lets the commit run after state is saved
            // instead of throwing, though the change can then be lost.
            if(AppUtils.isContextAlive(getActivity())){
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if(fragmentManager != null){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(StickerListFragment2.class.getName());
                    transaction.replace(R.id.layoutTextFragment, descFragment, StickerListFragment2.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Page 0 is always the image picker, followed by one list page per catalog. For example, three
     * catalogs give four tabs. Any Throwable is only logged, which can leave the tabs partly
     * built.
     */
    public final void setupTabs() {
        try {
            if (pagerAdapter != null) {
                if (viewPager != null && tabLayout != null) {
                    // Reset the pager of the fragment that owns the adapter before adding pages again
                    StickerMainFragment3 owner = (StickerMainFragment3) pagerAdapter.fragment;
                    owner.tabLayout.removeAllTabs();
                    owner.viewPager.removeAllViews();
                    pagerAdapter.fragments.clear();
                    pagerAdapter.titles.clear();
                    owner.viewPager.setAdapter(null);
                    owner.viewPager.setAdapter(owner.pagerAdapter);
                    StickerImagePickerFragment frag1 = new StickerImagePickerFragment();
                    // The picker and every list page share anchorView as their bottom container.
                    frag1.container = anchorView;
                    Bundle b1 = new Bundle();
                    b1.putInt("orientation", orientation);
                    frag1.setArguments(b1);
                    pagerAdapter.fragments.add(frag1);
                    pagerAdapter.titles.add("Pick Your Own");
                    try{
                        freeCatalogIds.clear();
                        ArrayList<Integer> catalogsIds;
                        if(catalogManager != null){
                            // The static loader is used only while catalogManager is set, that is
                            // before releaseResources. Otherwise the list is empty, and only the
                            // catalog's own flag and the ad-free purchase decide.
                            catalogsIds = ItemLoader.loadCatalogIds();
                        }else{
                            catalogsIds = new ArrayList<Integer>();
                        }
                        freeCatalogIds.addAll(new ArrayList<Integer>(catalogsIds));
                        for (int i = 0; i < catalogList.size(); i++) {
                            StickerListFragment2 frag = new StickerListFragment2();
                            frag.bottomBar = anchorView;
                            CatalogObj tempCatlogObj = (CatalogObj) catalogList.get(i);
                            int cat_Id = tempCatlogObj.getCatalogId();
                            boolean isFree = false;
                            if(((CatalogObj) catalogList.get(i)).getIsFree() == 1)
                                isFree = true;
                            Bundle args = new Bundle();
                            args.putInt("catalog_id", cat_Id);
                            args.putInt("orientation", orientation);
                            args.putInt("logo_sticker_type", logoStickerType);
                            // is_free is true when the catalog's isFree is 1, when ad-free was
                            // bought, or when the id is in freeCatalogIds. For example, catalog 7
                            // with isFree 0, no purchase and freeCatalogIds [7] gives true, and
                            // with freeCatalogIds [3] it gives false.
                            if(isFree || SessionManager.getInstance().isPurchasedAdFree()){
                                args.putBoolean("is_free", true);
                            }else{
                                if(freeCatalogIds.size() > 0
                                        && freeCatalogIds.contains(cat_Id)){
                                    args.putBoolean("is_free", true);
                                }else{
                                    args.putBoolean("is_free", false);
                                }
                            }
                            frag.setArguments(args);
                            pagerAdapter.fragments.add(frag);
                            pagerAdapter.titles.add(((CatalogObj) catalogList.get(i)).getName());
                        }
                        // The adapter is set again after both lists are filled, so the pager sees
                        // the new pages, and the tabs are then built from the adapter's titles.
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        // Posted to the pager, so the task runs on the UI thread after this call
                        // returns and the new adapter is in place.
                        viewPager.post(new ActionTask(this, 9));
                    }catch(Throwable e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AdManager.getInstance() != null){
            // Resuming here pairs with pauseTimer in onPause, so the AdManager timer runs only
            // while this screen is in the foreground.
            AdManager.getInstance().resumeTimer();
        }
        try{
            if(SessionManager.getInstance().isPurchasedAdFree()){
                if(bannerAdView != null){
                    bannerAdView.setVisibility(View.GONE);
                }
                // The more-app button is hidden for ad-free users and shown only when
                // isIhaAdsEnabled is true.
                moreAppButton.setVisibility(View.INVISIBLE);
            }else if(EventDispatcher.getInstance().isIhaAdsEnabled()){
                moreAppButton.setVisibility(View.VISIBLE);
            }else{
                moreAppButton.setVisibility(View.INVISIBLE);
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(AdManager.getInstance() != null){
            AdManager.getInstance().pauseTimer();
        }
        try{
            if(SessionManager.getInstance().isPurchasedAdFree()){
                if(bannerAdView != null){
                    bannerAdView.setVisibility(View.GONE);
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is passed on only when the current page is the image picker. Any other current
        // page drops it.
        if(pagerAdapter != null){
            Fragment fragment = pagerAdapter.currentFragment;
            if(fragment != null){
                if(fragment instanceof StickerImagePickerFragment){
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public final void requestLogin(){
        // Builds the login parameters with ActivityTaskHelper(1), with a DoLoginResponse as the
        // expected reply and listeners that receive this fragment.
        String params = new ActivityTaskHelper(1).getSubCategoryIds(activity, true);
        String URL = ApiConstants.loginUrl;
        JsonRequest request = new JsonRequest(
                URL, params, DoLoginResponse.class, null, new LoginResponseListener(this), new LoginErrorListener(this));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Login replies are never cached. The request is queued only while the activity is
            // alive and the fragment is added, and is otherwise dropped.
            request.setShouldCache(false);
            // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds first, then
            // the number of retries and the backoff multiplier. ApiConstants.retryCount therefore
            // sets the first timeout, with one retry and a multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, 1, 1f));
            RequestQueueHelper.add(activity, request);
        }
    }

    public final void loadCatalogs(final Boolean withProgress) {
        String URL = ApiConstants.catalogUrl;
        PageRequest pages = new PageRequest();
        if (logoStickerType == 1) {
            // The sub-category id comes from a string resource parsed as an int, so a non-numeric
            // resource throws NumberFormatException.
            pages.setSubCategoryId(Integer.parseInt(getString(R.string.frame_sub_cat_id)));
        }else if (logoStickerType == 2) {
            pages.setSubCategoryId(Integer.parseInt(getString(R.string.icon_sub_cat_id)));
        }
        // The cache flag is sent in the request body as 1 or 0.
        pages.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled()?1:0);
        final String API_KEY_HEADER = SessionManager.getInstance().getSessionToken();
        // With no session token, only a login request is sent and no catalog request is made on
        // this call.
        if (API_KEY_HEADER == null || API_KEY_HEADER.length() == 0) {
            requestLogin();
        } else {
            String params = new Gson().toJson(pages, PageRequest.class);
            if(withProgress && progressIndicator != null){
                progressIndicator.setVisibility(View.VISIBLE);
            }
            HashMap<String, String> headerParams = new HashMap<String, String>();
            headerParams.put("Authorization", "Bearer " + API_KEY_HEADER);
            JsonRequest request = new JsonRequest(
                    URL, params, GetAllCatalogResponse.class, headerParams, new CatalogResponseListener(this), new CatalogErrorListener(this, withProgress));
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                request.addParam("api_name", URL);
                request.addParam("request_json", params);
                request.setShouldCache(true);
                // With caching on, a cached reply may be read. With it off, Volley's invalidate
                // with fullExpire false marks the cached entry for this key as needing a refresh
                // without deleting it.
                if(SessionManager.getInstance().isApiCachingEnabled()){
                    request.enableCacheRead();
                }else{
                    CommonUtils.getVolleyCache(activity).invalidate(request.getCacheKey(), false);
                }
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, 1, 1f));
                RequestQueueHelper.add(activity, request);
            }
        }
    }

    /**
     * Only a StickerListFragment2 page has a progress item to remove; any other page is left as it is.
     */
    public final void refreshCurrentPage(){
        StickerPagerAdapter pager = pagerAdapter;
        if(pager != null){
            Fragment fg = pager.currentFragment;
            if (fg != null){
                if(fg instanceof StickerListFragment2){
                    StickerListFragment2 bgFragment = (StickerListFragment2) fg;
                    bgFragment.returnSelectedImage();
                }
            }
        }
    }
}
