/*
 * Shows the background videos of one catalog in a RecyclerView and records which one the user
 * picks. onAttach stores the host activity before onCreate uses it. onCreate reads the arguments.
 * onCreateView binds the views that onViewCreated then fills: it sets the adapter and starts
 * loadBackgrounds. loadBackgrounds sends an authenticated, optionally cached Volley request, or
 * asks for a login when no session token exists. onResume works out again whether the catalog and
 * each loaded image count as free. A tap stores the chosen video's paths and sizes, then hands
 * control to the BackgroundVideoFragment found by tag, either directly or through an interstitial
 * ad. openPreviewActivity sends the stored values to PreviewActivityVideo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.BgImage;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.GetBgImageByCatResponse;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.onestory.storymaker.R;
import com.video.ui.activity.PreviewActivityVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BackgroundListFragment3 extends BaseFragment2 implements AdEventListener {

    /**
     * Raw list of BgImage entries. onViewCreated passes this same instance to the adapter, so the
     * adapter, the status-view helpers and onResume all read one shared list.
     */
    public final ArrayList items = new ArrayList();
    public RecyclerView recyclerView;
    public Activity activity;
    public BgVideoAdapter adapter;
    public TextView progressIndicator;
    public int catalogId;
    /**
     * Starts at 1, but onCreate sets it to 0 when arguments exist without an "orientation" key,
     * because Bundle.getInt returns 0 for a missing key.
     */
    public int orientation = 1;
    public RelativeLayout errorView, emptyView;
    public ProgressBar errorProgressBar;
    public String imagePath = "", thumbnailPath = "";
    public LinearLayout footerLayout;
    public boolean isFree = false, isCreateYourOwn = false;
    public float sampleHeight = 0, sampleWidth = 0;
    /**
     * Holds the adapter position of the last tapped item as text, not an id taken from the item.
     */
    public String videoId = "";
    public float imageRatioWidth = 0, imageRatioHeight = 0, videoHeight=0, videoWidth=0;

    public ItemLoader stickerListener;
    public Handler handler;
    public SwitchRunnable switchRunnable;
    /**
     * Set on the first accepted tap in onItemClick; while it is true, every later tap is ignored.
     */
    public boolean isClickLocked;
    /**
     * Catalog ids that onResume checks with contains(catalogId), so entries must be boxed Integer
     * values to match. onViewCreated always leaves it non-null.
     */
    public ArrayList purchasedIds;

    public BackgroundListFragment3() {
    }

    // Shows the error view when no backgrounds are loaded, hides all status views otherwise.
    public static void showErrorView(BackgroundListFragment3 fragment) {
        ArrayList items = fragment.items;
        if (items != null && items.size() != 0) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        } else {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorProgressBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    // Shows the empty view when no backgrounds are loaded, hides all status views otherwise.
    public static void showEmptyView(BackgroundListFragment3 fragment) {
        ArrayList items = fragment.items;
        if (items != null && items.size() != 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the image id up among the session's free sticker ids; a null or empty id array gives
     * false. Example: ids {"12","40"} give true for "40" and false for "7".
     */
    public static boolean isFreeImage(String thumbnail) {
        boolean isFreeImage = false;
        SessionManager manager = SessionManager.getInstance();
        String[] arrayIds = manager.getStickerFreeIds();
        if (arrayIds != null && arrayIds.length > 0) {
            List<String> list = new ArrayList<>();
            Collections.addAll(list, arrayIds);
            if (list.size() > 0)
                isFreeImage = list.contains(thumbnail);
        }
        return isFreeImage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The snackbar appears only while the host is alive, the fragment is added and visible, and
     * the list view still exists. recyclerView is null after onDestroyView or onDetach, so the
     * call then does nothing.
     */
    public final void showStatus(final String message) {
        if (AppUtils.isContextAlive(activity) && isAdded() && getUserVisibleHint())
            if (recyclerView != null)
                AppUtils.showSnackbarWithAnchor(activity, recyclerView, footerLayout, message);
    }

    /**
     * Builds a login request whose JSON body comes from ActivityTaskHelper and that sends no
     * headers. Both the response and the error are handed back to this fragment through its
     * listeners.
     */
    public final void requestLogin() {
        ActivityTaskHelper request = new ActivityTaskHelper(1);
        String json = request.getSubCategoryIds(activity, true);
        JsonRequest volleyRequest = new JsonRequest(ApiConstants.DO_LOGIN_URL, json, DoLoginResponse.class, null, new LoginResponseListener(this), new LoginErrorListener(this));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Login responses are never cached, so each call reaches the server.
            volleyRequest.setShouldCache(false);
            // Allows one retry, and the backoff multiplier of 1.0 keeps the same timeout for that
            // retry.
            volleyRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1.0f));
            RequestQueueHelper.addToRequestQueue(activity, volleyRequest);
        }
    }

    /**
     * Requests the images of catalogId with a bearer token. Responses go to
     * BackgroundResponseListener and errors to BackgroundErrorListener, both given this fragment.
     */
    public final void loadBackgrounds() {
        String url;
        url = ApiConstants.BG_IMAGES_BY_CATALOG_URL;
        SessionManager manager = SessionManager.getInstance();
        String sessionToken = manager.getSessionToken();
        // Without a non-empty token no catalog request is built, and a login request is sent
        // instead.
        if (sessionToken != null && sessionToken.length() != 0) {
            PageRequest request = new PageRequest();
            request.setCatalogId(catalogId);
            // The caching setting is sent in the body as 1 or 0 and also decides the Volley cache
            // handling below.
            request.setIsCacheEnable(manager.isApiCachingEnabled() ? 1 : 0);
            String json = new Gson().toJson(request, PageRequest.class);
            progressIndicator.setVisibility(View.VISIBLE);
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + sessionToken);
            JsonRequest volleyRequest = new JsonRequest(url, json, GetBgImageByCatResponse.class, headers, new BackgroundResponseListener(this), new BackgroundErrorListener(this));
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                volleyRequest.addParam("api_name", url);
                volleyRequest.addParam("request_json", json);
                // The response is always stored in the Volley cache. With caching on, a cached
                // response is used. With it off, the entry for this request's key is invalidated
                // without a full expiry, so it gets refreshed.
                volleyRequest.setShouldCache(true);
                if (manager.isApiCachingEnabled()) {
                    volleyRequest.useCachedResponse();
                } else {
                    CommonUtils.getVolleyCache(activity).invalidate(volleyRequest.getCacheKey(), false);
                }
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1.0f));
                RequestQueueHelper.addToRequestQueue(activity, volleyRequest);
            }
        } else {
            requestLogin();
        }
    }

    /**
     * Does nothing until imagePath holds a non-blank path, which onItemClick sets from the tapped
     * item. Both branches put the same extras; they differ only in is_from_sticker, which is 1 in
     * create-your-own mode and 0 otherwise.
     */
    public final void openPreviewActivity() {
        if (AppUtils.isContextAlive(activity)) {
            if (imagePath != null && !imagePath.trim().isEmpty()) {
                Intent intent;
                if (isCreateYourOwn) {
                    intent = new Intent(activity, PreviewActivityVideo.class);
                    intent.putExtra("orientation", orientation);
                    intent.putExtra("is_from_sticker", 1);
                    intent.putExtra("img_path", imagePath);
                    intent.putExtra("img_path_thumbnail", thumbnailPath);
                    intent.putExtra("selected_create_your_own", isCreateYourOwn);
                    intent.putExtra("sample_height", sampleHeight);
                    intent.putExtra("sample_width", sampleWidth);
                    intent.putExtra("image_ratio_width", imageRatioWidth);
                    intent.putExtra("image_ratio_height", imageRatioHeight);
                    intent.putExtra("video_height", videoHeight);
                    intent.putExtra("video_width", videoWidth);
                    intent.putExtra("video_id", videoId);
                    intent.putExtra("is_free", isFree);
                } else {
                    intent = new Intent(activity, PreviewActivityVideo.class);
                    intent.putExtra("orientation", orientation);
                    intent.putExtra("is_from_sticker", 0);
                    intent.putExtra("img_path", imagePath);
                    intent.putExtra("img_path_thumbnail", thumbnailPath);
                    intent.putExtra("selected_create_your_own", isCreateYourOwn);
                    intent.putExtra("sample_height", sampleHeight);
                    intent.putExtra("sample_width", sampleWidth);
                    intent.putExtra("image_ratio_width", imageRatioWidth);
                    intent.putExtra("image_ratio_height", imageRatioHeight);
                    intent.putExtra("video_height", videoHeight);
                    intent.putExtra("video_width", videoWidth);
                    intent.putExtra("video_id", videoId);
                    intent.putExtra("is_free", isFree);
                }
                // Started from the host activity, so the result for request code 3112 reaches the
                // activity's onActivityResult, not this fragment's.
                activity.startActivityForResult(intent, 3112);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must be set before onCreate, which passes activity to ItemLoader and AppPrefs.
        activity = hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stickerListener = new ItemLoader(activity);
        new AppPrefs(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys missing from the arguments read as 0, 0f or false.
            catalogId = bundle.getInt("catalog_id");
            orientation = bundle.getInt("orientation");
            isFree = bundle.getBoolean("is_free");
            isCreateYourOwn = bundle.getBoolean("selected_create_your_own");
            sampleHeight = bundle.getFloat("sample_height");
            sampleWidth = bundle.getFloat("sample_width");
        }
        // In create-your-own mode the image ratio is the sample size itself; for example, sample
        // 1080 by 1920 gives ratio width 1080 and height 1920. Otherwise the ratio comes from the
        // arguments.
        if (isCreateYourOwn) {
            imageRatioHeight = sampleHeight;
            imageRatioWidth = sampleWidth;
        } else if (bundle != null) {
            imageRatioWidth = bundle.getFloat("image_ratio_width");
            imageRatioHeight = bundle.getFloat("image_ratio_height");
        }
        // Created in onCreate on the main thread, so the delayed click runnable runs on that
        // thread.
        handler = new Handler();
        switchRunnable = new SwitchRunnable(this, 7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.background_list_new_video, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listAllBg);
        progressIndicator = (TextView) view.findViewById(R.id.txtProgressIndicator);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        TextView labelError = (TextView) view.findViewById(R.id.labelError);
        // The error label is filled in once, with the app name put into the error string.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending click runnable so it cannot run after destruction. Handler and
        // runnable are cleared only together, and onItemClick's null checks then skip posting.
        if (handler != null) {
            if (switchRunnable != null) {
                handler.removeCallbacks(switchRunnable);
                handler = null;
                switchRunnable = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and drops the view reference, so showStatus skips through its
        // recyclerView null check. onDetach repeats this in case the view is still held.
        if (null != adapter) {
            if (null != recyclerView) {
                recyclerView.setAdapter(null);
                recyclerView = null;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != adapter) {
            if (null != recyclerView) {
                recyclerView.setAdapter(null);
                recyclerView = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The catalog counts as free if the arguments said so, if ad-free was bought, or if
        // purchasedIds contains this catalog id. The id list is checked only while stickerListener
        // exists. freeFlag can only turn a false isFree true, because a true isFree keeps it true.
        int catalogIds = catalogId;
        boolean freeFlag = true;
        if (!isFree && !SessionManager.getInstance().isPurchasedAdFree()) {
            if (null != stickerListener) {
                if (purchasedIds == null || purchasedIds.size() <= 0 || !purchasedIds.contains(catalogIds))
                    freeFlag = false;
            } else {
                freeFlag = false;
            }
        }
        // Example: isFree false, no ad-free purchase, purchasedIds [5] and catalogId 5 give
        // freeFlag true. isFree then becomes true and is written back into the arguments, so a
        // recreated fragment starts free, and the adapter is unlocked and redrawn.
        if (freeFlag != isFree) {
            isFree = freeFlag;
            Bundle bundle = getArguments();
            if (bundle != null)
                bundle.putBoolean("is_free", isFree);
            if (adapter != null) {
                adapter.unlocked = isFree;
                adapter.notifyDataSetChanged();
            }
        }
        // Each loaded image's free flag is recomputed from the session's free ids, keyed by the
        // image id as a string.
        if (items != null && items.size() > 0) {
            for (BgImage img : (ArrayList<BgImage>) items) {
                String thumbnail = String.valueOf(img.getImgId());
                boolean isFreeImage = isFreeImage(thumbnail);
                img.setIsFree(isFreeImage ? 1 : 0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views. The adapter gets the shared items list,
        // this fragment as listener and the lock state from isFree before the first load starts.
        errorView.setOnClickListener(new CreateClickListener(this, 3));
        Activity activity = this.activity;
        ImageLoaderHelper imageLoader = new ImageLoaderHelper(activity);
        ArrayList items = this.items;
        adapter = new BgVideoAdapter(imageLoader, activity, items);
        adapter.listener = this;
        adapter.unlocked = isFree;
        recyclerView.setAdapter(adapter);
        loadBackgrounds();
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            // When the BackgroundVideoFragment registered under its class name holds a non-empty
            // freeCatalogIds, that same list object is used here, not a copy. In every other case
            // a new empty list is used.
            String fragTag = BackgroundVideoFragment.class.getName();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(fragTag);
            ArrayList purchasedIds;
            if (fragment != null && fragment instanceof BackgroundVideoFragment) {
                BackgroundVideoFragment mainFragment = (BackgroundVideoFragment) fragment;
                 purchasedIds = mainFragment.freeCatalogIds;
                if (purchasedIds == null || purchasedIds.size() <= 0)
                    purchasedIds = new ArrayList();
                this.purchasedIds = purchasedIds;
            } else
                purchasedIds = new ArrayList();
            this.purchasedIds = purchasedIds;
        } else {
            purchasedIds = new ArrayList();
            this.purchasedIds = purchasedIds;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {

    }

    @Override
    public void onItemClick(int request, String result) {

    }

    /**
     * Handles a tap on a background item: stores its data for the preview and then passes control
     * to the main background fragment.
     */
    @Override
    public void onItemClick(int position, Object data) {
        // Only a tap that arrives while isClickLocked is false gets through. At the same moment,
        // the SwitchRunnable is posted with a 500 ms delay when both handler and runnable exist.
        if (!isClickLocked) {
            isClickLocked = true;
            Handler handler = this.handler;
            if (handler != null) {
                SwitchRunnable switchRunnable = this.switchRunnable;
                if (switchRunnable != null)
                    handler.postDelayed(switchRunnable, 500);
            }
            BgImage item = (BgImage) data;
            if (item != null) {
                // Stores the tapped item's video file, thumbnail and position; its size is stored
                // only when both width and height are set, otherwise the previous values stay.
                imagePath = item.getVideoFile();
                thumbnailPath = item.getwebThumbnailImg();
                videoId = String.valueOf(position);
                if (item.getWidth() != null && item.getHeight() != null){
                    videoHeight = item.getHeight();
                    videoWidth = item.getWidth();
                }
                item.toString();
                if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                    String fragTag = BackgroundVideoFragment.class.getName();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    Fragment fragment = fm.findFragmentByTag(fragTag);
                    if (fragment != null && fragment instanceof BackgroundVideoFragment) {
                        BackgroundVideoFragment mainFragment = (BackgroundVideoFragment) fragment;
                        SessionManager manager = SessionManager.getInstance();
                        // With ad-free bought or interstitials turned off,
                        // refreshBackgroundFragment is called directly. Otherwise an INSIDE_EDITOR
                        // interstitial is shown from the main fragment's host with the main
                        // fragment as its listener, but only while that host is alive and the
                        // fragment is added.
                        if (manager.isPurchasedAdFree()) {
                            mainFragment.refreshBackgroundFragment();
                        } else {
                            EventDispatcher dispatcher = EventDispatcher.getInstance();
                            if (!dispatcher.isInterstitialAdsEnabled()) {
                                mainFragment.refreshBackgroundFragment();
                            } else {
                                Activity activity = mainFragment.hostActivity;
                                if (AppUtils.isContextAlive(activity) && mainFragment.isAdded()) {
                                    AdManager adManager = AdManager.getInstance();
                                    AdPlacement placement = AdPlacement.INSIDE_EDITOR;
                                    adManager.showInterstitialAd(activity, mainFragment, placement, true);
                                }
                            }
                        }
                    }
                }
                item.toString();
            }
        }
    }
}
