/*
 * Hosts a tabbed picker of background videos: a "Pick Your Own" tab followed by one tab per
 * catalog fetched from the server for the sub-category id read from a string resource. onAttach
 * builds the helpers, onCreate reads the arguments and fixes a crop output path, onCreateView
 * binds the views, and onViewCreated loads ads and requests the catalogs. The catalog request
 * needs a session token and sends a login request instead when none is stored. A picked video
 * enters onVideoPicked: short clips go straight to openEditorWithImage, while longer ones pass
 * through the trimmer (request 777) and then the cropper (request 200) before reaching it. A
 * reward is recorded in onUserEarnedReward and consumed in onRewardClaimed.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.StoryMakerApplication;
import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.BackgroundJson;
import com.core.pojo.BgImage;
import com.core.pojo.CatalogObj;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.FrameJson;
import com.core.pojo.GetAllCatalogResponse;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.image.ui.view.MyViewPager;
import com.onestory.storymaker.R;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.video.ui.activity.EditorActivityVideo;
import com.video.ui.activity.LandScapEditorActivityVideo;
import com.video.ui.background.new_ui.BackgroundActivityLandscapeVideo;
import com.video.ui.background.new_ui.BackgroundActivityPortraitVideo;
import com.video.ui.videcrop.VideoCropActivity;
import com.video.ui.videotrim.features.trim.VideoTrimmerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as listener for clicks, ad events, catalog item clicks, crop callbacks and video pick
 * callbacks; onViewCreated also registers it on the ConfigBuilder singleton.
 */
public class BackgroundVideoFragment extends BaseFragment2 implements View.OnClickListener, AdEventListener, ItemClickListener3, CropListener, VideoPickCallbacks {
    /**
     * Read once from the ConfigBuilder singleton when the class is initialised; the search button
     * launches the stock video list with this code.
     */
    public static final int stockVideoRequestCode = ConfigBuilder.getInstance().requestCode;
    public ItemLoader backgroundStore;
    public FrameLayout bannerAdContainer;
    public ImageView moreAppButton;
    private YoYo.YoYoString moreAppPulse;
    public AppPrefs adManager;
    public BusinessCardRepository projectSaver;
    public LinearLayout anchorView;
    public Activity activity;
    public TabLayout tabLayout;
    public ImageView cancelButton;
    public ImageView searchButton;
    public MyViewPager viewPager;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public StickerPagerAdapter pagerAdapter;
    public ImageLoaderImpl mediaHelper;
    public TextView progressIndicator;

    /**
     * Drives setupTabs, which adds one tab per entry in list order after the Pick Your Own tab;
     * its size when the view is created decides whether the catalog reload shows a loader.
     */
    public ArrayList<CatalogObj> catalogs = new ArrayList<>();
    /**
     * 1 means portrait: onClick compares against 1 to pick the portrait stock list, and the
     * default stays 1 when no arguments are given.
     */
    public int orientation = 1;
    public float sampleHeight = 0, sampleWidth = 0;
    public boolean isCreateYourOwn = false;
    public boolean isBackgroundVideo = false;
    public boolean hideAds = false;
    public boolean rewardEarned = false;
    public int subCategoryId = 0;
    /**
     * Refilled from backgroundStore on every setupTabs call and consulted when deciding whether a
     * catalog tab is free.
     */
    public final ArrayList<String> freeCatalogIds = new ArrayList<>();
    /**
     * Duration in milliseconds of the last picked video; 0 means it could not be read.
     */
    public long videoDurationMs = 0;
    public String videoPath = "";
    /**
     * 0 for both means no target ratio is known yet, in which case onVideoPicked takes the ratio
     * from the picked video's own dimensions.
     */
    public float imageRatioWidth = 0f;
    public float imageRatioHeight = 0f;
    /**
     * Destination file handed to VideoCropActivity; built once per fragment instance in onCreate.
     */
    public String cropOutputPath = "";
    public String cropFileName = "";


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = hostActivity;
        adManager = new AppPrefs(hostActivity);
        projectSaver = new BusinessCardRepository(hostActivity);
        subCategoryId = Integer.parseInt(getString(R.string.video_bg_sub_cat_id));
        pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh unique name per onCreate, so each fragment instance writes its cropped video to
        // its own file.
        cropFileName = FileUtils.generateUniqueFileName("crop_video");
        StringBuilder builder = new StringBuilder();
        // Built from the crop folder path, a separator, the unique name and the .mp4 suffix.
        cropOutputPath = CommonUtils.appendTwoStrings(builder.append(FileUtils.getOrCreateFilesDir(activity, StoryMakerApplication.bgVideoCropFolder)).append(File.separator), cropFileName, ".mp4");
        mediaHelper = new ImageLoaderImpl(activity);
        backgroundStore = new ItemLoader(activity);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay in place: portrait orientation, zero sample sizes
        // and a ratio still to be derived.
        if (bundle != null) {
            orientation = bundle.getInt("orientation");
            sampleHeight = bundle.getFloat("sample_height");
            sampleWidth = bundle.getFloat("sample_width");
            isCreateYourOwn = bundle.getBoolean("selected_create_your_own");
            isBackgroundVideo = bundle.getBoolean("bg_video");
            hideAds = bundle.getBoolean("not_show_ads");
            // In create-your-own mode the target ratio is the canvas size itself, e.g. a 1080 x
            // 1920 sample gives a 1080:1920 ratio; otherwise the caller supplies the ratio.
            if (isCreateYourOwn) {
                imageRatioWidth = sampleWidth;
                imageRatioHeight = sampleHeight;
            } else {
                imageRatioWidth = bundle.getFloat("image_ratio_width");
                imageRatioHeight = bundle.getFloat("image_ratio_height");
            }
            float mHeight1 = bundle.getFloat("sample_height");
            float mWidth1 = bundle.getFloat("sample_width");
            boolean isSelectedCustomLayout = bundle.getBoolean("selected_create_your_own");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_fragment_main_new_video, container, false);
        // onDestroyView clears pagerAdapter, but onAttach does not run again when the view is
        // rebuilt from the back stack, so the adapter is recreated here.
        if (pagerAdapter == null) {
            pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
        }
        moreAppButton = (ImageView) view.findViewById(R.id.btnMoreApp);
        anchorView = (LinearLayout) view.findViewById(R.id.anchorView);
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        progressIndicator = (TextView) view.findViewById(R.id.txtProgressIndicator);
        cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        searchButton = (ImageView) view.findViewById(R.id.btn_search);
        errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        TextView labelErrorListText = (TextView) view.findViewById(R.id.labelError);
        labelErrorListText.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

        if (viewPager != null) {
            // Keeps up to three pages on each side of the current one alive, so their list
            // fragments are not rebuilt on every swipe.
            viewPager.setOffscreenPageLimit(3);
        }

        bannerAdContainer = (FrameLayout) view.findViewById(R.id.bannerAdView);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment on the shared configuration so that callbacks made through it
        // reach this instance.
        if (AppUtils.isContextAlive(activity)) {
            ConfigBuilder.getInstance().listener = this;
        }
        // Users who bought ad-free get no ads. For others the banner loads only in portrait, the
        // interstitial only when the caller did not pass not_show_ads, and the rewarded ad only if
        // one is not already loaded.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if ((EventDispatcher.getInstance().isBannerAdsEnabled()) && (orientation == ApiConstants.ORIENTATION_PORTRAIT) && (bannerAdContainer != null)) {
                if (AppUtils.isContextAlive(activity)) {
                    AdManager.getInstance().loadBannerAd(bannerAdContainer, activity, AdPosition.TOP);
                }
            }
            if (!hideAds && EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().loadInterstitialAd(AdPlacement.INSIDE_EDITOR);
                }
            }
            if (EventDispatcher.getInstance().isRewardAdsEnabled()) {
                if (AdManager.getInstance() != null) {
                    if (!AdManager.getInstance().isRewardedAdLoaded()) {
                        // This fragment is passed as the listener, so reward and failure events
                        // come back through onUserEarnedReward and onRewardedAdFailed.
                        AdManager.getInstance().loadRewardedAd(this);
                    }
                }
            }
        }
        if (searchButton != null && cancelButton != null && errorView != null && moreAppButton != null) {
            cancelButton.setOnClickListener(this);
            searchButton.setOnClickListener(this);
            errorView.setOnClickListener(this);
            moreAppButton.setOnClickListener(this);
        }
        // An endless pulse (repeat -1, 700 ms per cycle) on the more-apps button, stopped in
        // onDestroyView; any failure is caught so the catalog load below still runs.
        try {
            moreAppPulse = YoYo.with(Techniques.Pulse)
                    .duration(700)
                    .repeat(-1)
                    .playOn(moreAppButton);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // Catalogs already held means the view is being rebuilt, so the reload runs without the
        // progress indicator; an empty list shows it.
        if (catalogs.size() > 0) {
            loadCatalogs(false);
        } else {
            loadCatalogs(true);
        }

    }

    /**
     * Called from both onDestroy and onDetach; each step checks for null, so the second call skips
     * what the first already released.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }

        if (mediaHelper != null) {
            mediaHelper = null;
        }
        if (backgroundStore != null) {
            backgroundStore = null;
        }

        if (catalogs != null) {
            catalogs.clear();
            catalogs = null;
        }
        if (AdManager.getInstance() != null) {
            // Drops the callbacks registered on the AdManager singleton so it no longer calls into
            // this fragment.
            AdManager.getInstance().clearCallbacks();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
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

        if (bannerAdContainer != null) {
            bannerAdContainer = null;
        }
        if (moreAppPulse != null) {
            moreAppPulse.stop();
            moreAppPulse = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ads are destroyed before releaseResources clears the AdManager callbacks.
        AdManager.getInstance().destroyAds();
        releaseResources();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Posts the catalog list request for subCategoryId; the response and error listeners receive
     * this fragment, and the error listener also receives showLoader. showLoader is boxed, so
     * passing null would throw on unboxing at the progress check.
     */
    public final void loadCatalogs(final Boolean showLoader) {
        String url = ApiConstants.GET_CATALOG_LIST_URL;
        PageRequest request = new PageRequest();
        request.setSubCategoryId(subCategoryId);
        // 1 when API caching is enabled in the session, 0 otherwise.
        request.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String token = SessionManager.getInstance().getSessionToken();
        // With no stored token nothing is sent; a login request is made instead and this method
        // returns.
        if (token == null || token.length() == 0) {
            requestLogin();
            return;
        }
        String requestBody = new Gson().toJson(request, PageRequest.class);
        if (showLoader && progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
        Map<String, String> headers = new HashMap<>();
        // The token goes in a Bearer Authorization header.
        headers.put("Authorization", "Bearer " + token);
        JsonRequest mRequest = new JsonRequest(url, requestBody, GetAllCatalogResponse.class, headers, new CatalogResponseListener3(this), new FragmentErrorListener5(this, showLoader));
        // The request is only queued while the host is alive and the fragment is added; otherwise
        // it is built and then dropped.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            mRequest.addLogParam("api_name", url);
            mRequest.addLogParam("request_json", requestBody);
            mRequest.setShouldCache(true);
            // With caching on the cached response is used; with it off Volley's cache entry for
            // this request key is soft-expired (fullExpire false), so the server is asked again.
            if (SessionManager.getInstance().isApiCachingEnabled()) {
                mRequest.useCachedResponse();
            } else {
                CommonUtils.getVolleyCache(activity).invalidate(mRequest.getCacheKey(), false);
            }
            // Timeout from ApiConstants, with Volley's default retry count and backoff multiplier.
            mRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHelper.addToRequestQueue(activity, mRequest);
        }
    }

    public final void requestLogin() {
        // The login body comes from ActivityTaskHelper; the request carries no headers and is
        // never cached.
        String requestBody = new ActivityTaskHelper(1).getSubCategoryIds(activity, true);
        String url = ApiConstants.DO_LOGIN_URL;
        JsonRequest mRequest = new JsonRequest(url, requestBody, DoLoginResponse.class, null, new LoginResponseListener5(this), new LoginErrorListener(this));

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            mRequest.setShouldCache(false);
            mRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHelper.addToRequestQueue(activity, mRequest);
        }
    }

    /**
     * Rebuilds the adapter contents: tab 0 is always Pick Your Own and catalog i sits at tab i +
     * 1. If building the first tab throws, the method returns without attaching the adapter.
     */
    public final void setupTabs() {
        try {
            if (pagerAdapter == null || viewPager == null || tabLayout == null) {
                return;
            }
            // Old fragments are cleared first so repeated calls do not stack duplicate tabs.
            pagerAdapter.clearFragments();
            Bundle bundle;
            //for Pick your own.
            bundle = new Bundle();
            BackgroundPickVideoFragment fragment = new BackgroundPickVideoFragment();
            // The pick fragment shows its snackbars against this fragment's anchorView.
            fragment.snackbarContainer = anchorView;
            bundle.putFloat("sample_width", sampleWidth);
            bundle.putFloat("sample_height", sampleHeight);
            bundle.putFloat("image_ratio_width", imageRatioWidth);
            bundle.putFloat("image_ratio_height", imageRatioHeight);
            bundle.putBoolean("selected_create_your_own", isCreateYourOwn);
            fragment.setArguments(bundle);
            pagerAdapter.fragments.add(fragment);
            pagerAdapter.titles.add("Pick Your Own");
        } catch (Throwable ex) {
            ex.printStackTrace();
            return;
        }
        try {
            // Cleared before refilling so repeated setupTabs calls do not accumulate ids.
            freeCatalogIds.clear();


            ArrayList<String> ids;
            if (backgroundStore != null) {
                ids = backgroundStore.loadCatalogIds();
            } else {
                ids = new ArrayList<>();
            }

            freeCatalogIds.addAll(new ArrayList<>(ids));
            for (int i = 0; i < catalogs.size(); i++) {
                BackgroundListFragment3 fragment = new BackgroundListFragment3();
                fragment.footerLayout = anchorView;

                int catalogId = catalogs.get(i).getCatalogId();
                boolean isFree = (catalogs.get(i).getIsFree() == 1);
                Bundle bundle = new Bundle();

                bundle.putInt("catalog_id", catalogId);
                bundle.putInt("orientation", orientation);
                // Free when the catalog's isFree flag is 1, when the user bought ad-free, or when
                // the catalog id is in freeCatalogIds; e.g. a catalog with isFree 0 still opens
                // free for an ad-free user.
                bundle.putBoolean("is_free", isFree || SessionManager.getInstance().isPurchasedAdFree() || (freeCatalogIds.size() > 0 && freeCatalogIds.contains(catalogId)));
                bundle.putBoolean("selected_create_your_own", isCreateYourOwn);
                bundle.putFloat("sample_width", sampleWidth);
                bundle.putFloat("sample_height", sampleHeight);
                bundle.putFloat("image_ratio_width", imageRatioWidth);
                bundle.putFloat("image_ratio_height", imageRatioHeight);
                fragment.setArguments(bundle);

                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(catalogs.get(i).getName());
            }
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Posted to the pager's message queue, so the runnable runs after setupTabs has
            // returned and the adapter is attached.
            viewPager.post(new BackgroundVideoRunnable(this, 0));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Acts only when the visible page is a catalog list; on the Pick Your Own tab nothing happens.
     */
    public final void refreshBackgroundFragment() {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentFragment;
            if ((fragment != null) && (fragment instanceof BackgroundListFragment3)) {
                ((BackgroundListFragment3) fragment).openPreviewActivity();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel: {
                // Cancel closes the whole host activity, not only this fragment.
                activity.finish();
                break;
            }
            case R.id.btnMoreApp: {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    AppStoreHelper.getInstance().openAdsMainActivity(activity);
                }
                break;
            }
            case R.id.btn_search: {
                if (searchButton != null) {
                    // The button is disabled at once and BackgroundVideoRunnable with mode 1 is
                    // posted 100 ms later.
                    searchButton.setEnabled(false);
                    new Handler().postDelayed(new BackgroundVideoRunnable(this, 1), 100);
                }

                // Clears any earlier query so the stock list opens without one.
                ConfigBuilder.getInstance().setSearchQuery("");

                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    Intent intent;
                    // Create-your-own always uses the portrait stock list; otherwise orientation 1
                    // selects portrait and any other value landscape.
                    if (isCreateYourOwn) {
                        intent = new Intent(activity, ObStockVidListPortraitActivity.class);
                    } else if (orientation == 1) {
                        intent = new Intent(activity, ObStockVidListPortraitActivity.class);
                    } else {
                        intent = new Intent(activity, ObStockVidListLandscapeActivity.class);
                    }

                    // Started from the host activity, so the result goes to the activity's
                    // onActivityResult rather than this fragment's.
                    activity.startActivityForResult(intent, stockVideoRequestCode);
                }

                break;
            }
            case R.id.errorView: {
                if (errorProgressBar != null) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                }
                // Retrying shows the error-view spinner and reloads with the main loader.
                loadCatalogs(true);
                break;
            }
        }
    }

    /**
     * Two paths. In create-your-own mode with a positive canvas, a new project is saved and the
     * video editor opens on it. Otherwise the path is handed back to whatever started the host
     * activity, which then finishes.
     */
    public final void openEditorWithImage(String filePath) {
        if ((sampleHeight > 0) && (sampleWidth > 0) && isCreateYourOwn) {

            // The project holds only the canvas size and the video as background; frame, text and
            // sticker lists start empty, and it is marked offline, free and video.
            JsonListObj jsonListObj = new JsonListObj();
            jsonListObj.setWidth(sampleWidth);
            jsonListObj.setHeight(sampleHeight);
            jsonListObj.setIsOffline(1);
            jsonListObj.setIsFree(1);
            BackgroundJson backgroundJson = new BackgroundJson();
            backgroundJson.setBackgroundColor("");
            backgroundJson.setBackgroundImage(filePath);
            jsonListObj.setBackgroundJson(backgroundJson);
            FrameJson frameJson = new FrameJson();
            jsonListObj.setFrameJson(frameJson);
            jsonListObj.setTextJson(new ArrayList<>());
            jsonListObj.setImageStickerJson(new ArrayList<>());
            jsonListObj.setStickerJson(new ArrayList<>());
            jsonListObj.setVideo(true);

            // Both adManager and projectSaver must be non-null for the project to be saved.
            if (adManager != null) {
                if (projectSaver != null) {
                    String json = new Gson().toJson(jsonListObj);
                    int projectId = Integer.valueOf(projectSaver.insertJson(json));
                    // An id of -1 means the insert failed, and no editor is opened.
                    if (projectId != -1) {
                        // 1 = portrait, 0 = landscape
                        int orientationType = (jsonListObj.getWidth() - jsonListObj.getHeight()) <= 0 ? 1 : 0;
                        if (AppUtils.isContextAlive(activity)) {
                            if (orientationType == ApiConstants.ORIENTATION_PORTRAIT) {
                                Intent gotoPreview = new Intent(activity, EditorActivityVideo.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("orientation", orientationType);
                                bundle.putInt("re_edit_id", projectId);
                                bundle.putBoolean("selected_create_your_own", true);
                                bundle.putSerializable("json_obj", jsonListObj);
                                gotoPreview.putExtra("image_ratio_width", jsonListObj.getWidth());
                                gotoPreview.putExtra("image_ratio_height", jsonListObj.getWidth());
                                gotoPreview.putExtra("bundle", bundle);
                                startActivity(gotoPreview);
                            } else {
                                Intent gotoPreview = new Intent(activity, LandScapEditorActivityVideo.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("orientation", orientationType);
                                bundle.putInt("re_edit_id", projectId);
                                bundle.putBoolean("selected_create_your_own", true);
                                bundle.putSerializable("json_obj", jsonListObj);
                                gotoPreview.putExtra("image_ratio_width", jsonListObj.getWidth());
                                gotoPreview.putExtra("image_ratio_height", jsonListObj.getWidth());
                                gotoPreview.putExtra("bundle", bundle);
                                startActivity(gotoPreview);
                            }
                        }
                    }
                }
            }
        } else {
            if (AppUtils.isContextAlive(activity)) {
                // Same rule on the sample size; with both sizes 0 the difference is 0, so portrait
                // is chosen.
                int orientationType = (sampleWidth - sampleHeight) <= 0 ? 1 : 0;
                if (orientationType == 1) {
                    if (filePath != null) {
                        Intent intent = new Intent(activity, BackgroundActivityPortraitVideo.class);
                        intent.putExtra("img_path", filePath);
                        intent.putExtra("orientation", orientationType);
                        // setResult does not launch the class named in the intent; the intent only
                        // carries img_path and orientation back to the caller.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                } else {
                    if (filePath != null) {
                        Intent intent = new Intent(activity, BackgroundActivityLandscapeVideo.class);
                        intent.putExtra("img_path", filePath);
                        intent.putExtra("orientation", orientationType);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        String rewardType = rewardItem.getType();
        int rewardAmount = rewardItem.getAmount();
        rewardEarned = true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code this fragment uses for VideoCropActivity and 777 the one it uses for
        // VideoTrimmerActivity.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // The cropped file path arrives under crop_screen and is turned into a file URI
                // string before the editor step; the host activity finishes afterwards.
                openEditorWithImage(FileUtils.toFileUriString(data.getStringExtra("crop_screen")));
                activity.finish();
            }
        } else if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String stringExtra = data.getStringExtra("selected_trim_video");
                String trimmedPathStringExtra = data.getStringExtra("selected_video");
                boolean backVideo = data.getBooleanExtra("back_video", false);
                // When this screen was opened for a background video and the trimmer reports
                // back_video, the untrimmed selected_video path goes straight to the editor with
                // no crop.
                if (isBackgroundVideo && backVideo) {
                    if (trimmedPathStringExtra != null && trimmedPathStringExtra.length() > 0) {
                        openEditorWithImage(FileUtils.toFileUriString(trimmedPathStringExtra));
                    }
                } else {
                    if (stringExtra != null && stringExtra.length() > 0) {
                        // Otherwise the trimmed clip is cropped to the target ratio into
                        // cropOutputPath; the result returns here under request code 200.
                        Intent videoCropIntent = VideoCropActivity.createIntent(activity, stringExtra, cropOutputPath, imageRatioHeight, imageRatioWidth);
                        startActivityForResult(videoCropIntent, 200);
                    }
                }
            } else if (data != null && data.getStringExtra("selected_trim_video") != null) {
                openEditorWithImage(FileUtils.toFileUriString(data.getStringExtra("selected_trim_video")));
            } else if (data != null && data.getStringExtra("selected_video") != null) {
                openEditorWithImage(FileUtils.toFileUriString(data.getStringExtra("selected_video")));
            }
        }
    }

    @Override
    public final void onItemClick(int position, String type) {

    }

    @Override
    public final void onItemClick(int position, Object catalog) {
        CatalogObj obj = (CatalogObj) catalog;
        if (obj != null) {
            Bundle data = new Bundle();
            BackgroundListFragment3 fragment = new BackgroundListFragment3();
            data.putInt("catalog_id", obj.getCatalogId());
            data.putFloat("image_ratio_width", imageRatioWidth);
            data.putFloat("image_ratio_height", imageRatioHeight);
            data.putFloat("sample_height", sampleHeight);
            data.putFloat("sample_width", sampleWidth);
            data.putInt("orientation", orientation);
            fragment.setArguments(data);
            if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(BackgroundListFragment3.class.getName());
                    fragmentTransaction.replace(R.id.layoutTextFragment, fragment, BackgroundListFragment3.class.getName());
                    // commitAllowingStateLoss does not throw when called after the host saved its
                    // state, but such a transaction may be lost if the state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onItemClick(View view, int position) {

    }

    @Override
    public final void onItemChecked(int position, Boolean isChecked) {

    }

    @Override
    public final void notLoadedYetGoAhead() {
        refreshBackgroundFragment();
    }

    @Override
    public final void disableAdPause() {
        // initFlag is also checked in onVideoPicked: while it is false, videos of 60 s or more are
        // not sent to the trimmer.
        StoryMakerApplication.initFlag = false;
    }

    @Override
    public final void enableAdPause() {
        StoryMakerApplication.initFlag = true;
    }

    @Override
    public final void showProgressDialog() {
        // Uses the base class dialog that stays up until hidden elsewhere.
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));

    }

    @Override
    public final void onAdLoadFailed(@NonNull LoadAdError adError) {

        if ((adError != null) && (adError.toString() != null) && (adError.toString().length() > 0)) {
            adError.toString();
        }
    }

    @Override
    public final void onAdClosed() {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentFragment;
            if ((fragment != null) && (fragment instanceof BackgroundListFragment3)) {
                ((BackgroundListFragment3) fragment).openPreviewActivity();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void showProgress() {
        showProgressDialog();
    }

    public final void onAdImpression() {

    }

    @Override
    public final void storeAuthToken(String authToken) {
        SessionManager.getInstance().setSessionToken(authToken);
        ConfigBuilder.getInstance().authToken = SessionManager.getInstance().getSessionToken();
    }

    @Override
    public final void showMoreAppsAd() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            AppStoreHelper.getInstance().openAdsMainActivity(activity);
        }
    }

    @Override
    public final void onRewardClaimed() {
        // onUserEarnedReward sets the flag and this method consumes it, so one reward unlocks at most
        // one image.
        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null) {
                Fragment fragment = pagerAdapter.currentFragment;
                if ((fragment != null) && (fragment instanceof BackgroundListFragment3)) {
                    BackgroundListFragment3 listFragment = (BackgroundListFragment3) fragment;
                    // Unlock the rewarded image and refresh the visible list
                    SessionManager.getInstance().addUnlockedImageId(Integer.parseInt(listFragment.videoId));
                    if (listFragment.adapter != null) {
                        // Marks only the first item whose id matches as free, then redraws the
                        // list so its lock goes away; the preview opens even when the adapter is
                        // null.
                        for (BgImage image : (ArrayList<BgImage>) listFragment.items) {
                            if (image.getImgId() == Integer.valueOf(listFragment.videoId)) {
                                image.setIsFree(1);
                                break;
                            }
                        }
                        listFragment.adapter.notifyDataSetChanged();
                    }
                    listFragment.openPreviewActivity();
                }
            }
        }
    }

    @Override
    public final void showErrorToast(String message) {
        // Ignored when the fragment is detached or the message is null or empty.
        if (!(AppUtils.isContextAlive(activity) && isAdded()) || message == null || message.length() <= 0) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void pickVideo(AppCompatActivity activity) {
        // The check uses the activity passed in, which shadows the field of the same name.
        if (!(AppUtils.isContextAlive(activity) && isAdded())) {
            return;
        }
        String keyName = "come_from";
        String valueName = "bg_pick_video_screen";
        // The bundle carries come_from = bg_pick_video_screen into the bottom sheet shown next.
        Bundle bundle = RequestQueueHelper.createBundle(keyName, valueName);
        ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new MultiModeCoder(4));
    }


    @Override
    public final void onVideoPicked(String videoPath) {
        // Stored first, so the trimmer step below can still read it even when the metadata checks
        // are skipped.
        this.videoPath = videoPath;
        // Metadata and duration are read only for a non-empty path to an existing file while the
        // host is alive; otherwise videoDurationMs keeps its previous value, initially 0.
        if (AppUtils.isContextAlive(this.activity) && videoPath != null && !videoPath.isEmpty() && FileUtils.fileExists(videoPath)) {
            Mp4MetadataReader mediaExtractor = new Mp4MetadataReader();
            try {
                // A failed setDataSource is caught, leaving videoMetaData possibly null, so the
                // ratio step is skipped and duration falls to the fallback.
                mediaExtractor.setDataSource(videoPath);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            VideoMetaData videoTrackMetaData = mediaExtractor.videoMetaData;
            // Only fills an unknown ratio: a caller-supplied 9:16 is kept, while 0:0 becomes the
            // video's size, e.g. 1920 x 1080.
            if (videoTrackMetaData != null && (imageRatioWidth == 0f) && (imageRatioHeight == 0f)) {
                int mWidth = videoTrackMetaData.width;
                int mHeight = videoTrackMetaData.height;
                Size size = new Size(mWidth, mHeight);
                imageRatioWidth = size.getWidth();
                imageRatioHeight = size.getHeight();
            }
            // Microseconds to milliseconds, e.g. 45,000,000 us becomes 45000 ms.
            videoDurationMs = (long) (mediaExtractor.getDurationUs() / 1e3f);
            if (videoDurationMs == 0) {
                // Fallback read through the file URI; if it also returns 0 the failure is logged
                // to Crashlytics with the path.
                videoDurationMs = FileUtils.getUriDuration(this.activity, Uri.parse(FileUtils.toFileUriString(videoPath)));
                if (videoDurationMs == 0) {
                    String errorLog = AppUtils.buildErrorLog("BackgroundOptFragment_NEW", "getVideoDuration()", "MediaMetadataRetriever  & M4M returns 0 duration of given video path !! ", "VideoPath :- " + videoPath, 21101, getString(com.karumi.dexter.R.string.app_name),
                            "MediaMetadataRetriever & M4M both are failed to getVideoDuration!! ||  videoDurationInMillis = " + videoDurationMs);
                    if (FirebaseCrashlytics.getInstance() != null) {
                        RequestQueueHelper.logToCrashlytics(errorLog, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }
        // Clips under 60000 ms, including those whose duration read as 0, skip trimming and go
        // straight to the editor step.
        if (videoDurationMs < 60000) { //60 Seconds = 60*1000MS
            openEditorWithImage(FileUtils.toFileUriString(videoPath));
            return;
        }
        // Longer clips go to the trimmer only while initFlag is true; otherwise nothing further
        // happens.
        if (StoryMakerApplication.initFlag) {
            if (AppUtils.isContextAlive(activity) && this.videoPath != null && !this.videoPath.isEmpty()) {
                String originalSourcePath = String.valueOf(new File(this.videoPath.replace("file://", "")));
                Intent intent = new Intent(activity, VideoTrimmerActivity.class);
                intent.putExtra("selected_video", originalSourcePath);
                intent.putExtra("image_ratio_width", imageRatioWidth);
                intent.putExtra("image_ratio_height", imageRatioHeight);
                intent.putExtra("sample_height", sampleHeight);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("bg_video", true);
                intent.putExtra("Background_video", false);
                // The result comes back through onActivityResult with request code 777, and
                // videoPath is reset afterwards.
                startActivityForResult(intent, 777);
                this.videoPath = "";
            }
        }

    }


    @Override
    public final void showSnackbar(String msg) {
        // The new fragment is never shown; it only carries anchorView as the snackbar anchor, and
        // cancelButton supplies the root view.
        BackgroundPickVideoFragment pickVideoFragment = new BackgroundPickVideoFragment();
        pickVideoFragment.snackbarContainer = anchorView;
        if (cancelButton != null && AppUtils.isContextAlive(activity) && pickVideoFragment.snackbarContainer != null && msg != null) {
            AppUtils.showSnackbarWithAnchor(activity, cancelButton.getRootView(), pickVideoFragment.snackbarContainer, msg);
        }
    }

    @Override
    public final void onRewardedAdFailed(AdError error, String msg) {
        if (error != null) {
            error.toString();
        }
        // The failure message is shown as a long toast only when non-empty and the host is alive.
        if (!AppUtils.isContextAlive(activity) || msg == null || msg.length() <= 0) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showRewardedAd() {
        if (AppUtils.isContextAlive(activity)) {
            // This fragment is the reward listener, so an earned reward arrives in
            // onUserEarnedReward.
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseAds();
        }
        try {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (moreAppButton != null) {
                    moreAppButton.setVisibility(View.GONE);
                }

                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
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
            AdManager.getInstance().resumeAds();
        }

        try {

            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (moreAppButton != null) {
                    moreAppButton.setVisibility(View.GONE);
                }

                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }

                moreAppButton.setVisibility(View.GONE);
            } else {
                if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
                    moreAppButton.setVisibility(View.VISIBLE);
                } else {
                    moreAppButton.setVisibility(View.GONE);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
