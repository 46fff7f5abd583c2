/*
 * Shows a searchable template screen with two lists: a vertical list of tags loaded page by page,
 * and a two-column grid of sample templates loaded for the current search text. Both lists are
 * filled the same way. A load method builds a PageRequest and sends it with the stored session
 * token, or sends a login request first when no token exists. The public static helpers take the
 * fragment as an argument and update its lists, adapters, spinners and error views. Paging relies
 * on a marker row with id -11, which is stripped before each new request, and the dedupe helpers
 * compare incoming ids with the rows already shown. Picking or typing a search word sets
 * categoryName and reloads the grid from page 1, and showItemClickAd decides whether an
 * interstitial ad appears before the editor activity starts.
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
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.core.pojo.TagList;
import com.core.pojo.TemplateSearchTagBySubCategoryResponse;
import com.core.pojo.Words;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.image.ui.activity.EditActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchTagFragment extends BaseFragment implements LoadMoreListener, TagLoadMoreListener, View.OnClickListener, SuggestionClickListener, CropListener {

    public static final String TAG = "Py";
    /*Search Tag*/
    RecyclerView listTag;
    RecyclerView listBgImg;
    /**
     * Created on first use by onCacheResponse on the calling thread, and used only to delay
     * delivery of cached tag responses.
     */
    Handler cacheHandler;
    ImageView btnBottomTop;
    ImageView btnTagBottomTop;
    /**
     * Rows shown by tagAdapter; each change made to this list is followed by a notifyItem call on
     * that adapter.
     */
    ArrayList<TagList> tagList = new ArrayList<>();
    TagAdapter tagAdapter;
    /**
     * Current search text for the sample grid; empty means no search has been applied. It is sent
     * as the search category of every sample page request and written back into the search box on
     * resume.
     */
    String categoryName = "";
    ProgressBar errorProgressBar;
    ProgressBar tagErrorProgressBar;
    Activity activity;
    Gson gson;
    /**
     * Rows of the sample grid, which at times include a marker row whose json id is -11.
     */
    ArrayList<JsonListObj> sampleJsonList = new ArrayList<>();
    StoryAdapter bgImageAdapterNEW;
    LinearLayout laySearchTag;
    AutoCompleteTextView searchTagText;
    RelativeLayout laySearchResult, errorView, tagEerrorView;
    ImageView btnMoreApp, btnBack, btnSearchClose;
    View viewRight;
    private SwipeRefreshLayout swipeRefresh;
    private SwipeRefreshLayout swipeTagRafresh;
    private LinearLayout anchorView;
    Snackbar snackbar;
    /**
     * Sent as the orientation extra to the editor; nothing in this class assigns it, so the value
     * sent stays 0.
     */
    private int ori_type = 0;
    private ImageLoaderImpl imageLoader;
    /**
     * Both are parsed from string resources in onAttach and sent in every tag and sample page
     * request.
     */
    private int sticker_sub_cat_id = 0, main_sub_cat_id = 0;
    /**
     * Purchase state as last seen; onResume compares it with the session's state to decide when
     * the grid must be redrawn.
     */
    private boolean isPurchase = false;
    private ArrayList<JsonRequest> reqs = new ArrayList<>();
    /**
     * Sample chosen for editing; gotoEditScreen() does nothing while this is null.
     */
    JsonListObj selectedJsonListObj;
    FrameLayout frameLayout;
    /**
     * Suggestion words loaded from en_words.json in onViewCreated; empty when the asset text is
     * empty or parses to no word list.
     */
    private ArrayList<String> wordList = new ArrayList<>();
    /**
     * Handle to the endless pulse on btnMoreApp, kept so that onDestroyView can stop it.
     */
    private YoYo.YoYoString btnMoreAppPulse;

    public SearchTagFragment() {
    }

    /**
     * Does nothing once searchTagText has been set to null by onDestroyView.
     */
    public static void dismissSearchDropDown(SearchTagFragment fragment) {
        if (fragment.searchTagText != null) {
            fragment.searchTagText.dismissDropDown();
        }
    }

    /**
     * Recreates the Gson instance on demand, because releaseResources sets it to null.
     */
    public static Gson getGson(SearchTagFragment fragment) {
        if (fragment.gson == null) {
            fragment.gson = new Gson();
        }
        return fragment.gson;
    }

    /**
     * Hides the tag error view and its progress bar and shows the tag swipe container again; the
     * container itself is not null-checked, so call this only while the view exists.
     */
    public static void hideTagErrorView(SearchTagFragment fragment) {
        if (fragment.tagEerrorView != null && fragment.tagErrorProgressBar != null) {
            fragment.tagEerrorView.setVisibility(View.GONE);
            fragment.tagErrorProgressBar.setVisibility(View.GONE);
            fragment.swipeTagRafresh.setVisibility(View.VISIBLE);
        }
    }

    // Returns the tags of the given list whose ids are not shown yet.
    public static ArrayList<TagList> removeDuplicateTags(SearchTagFragment fragment, ArrayList<TagList> list) {
        // Filtering is done only against rows already in tagList, never within the incoming list:
        // with shown ids {3, 5} and incoming ids {5, 7, 7}, the result holds 7 twice. When nothing
        // is shown yet, the incoming list is returned whole with no check at all.
        ArrayList<TagList> uniqueList = new ArrayList<>();
        if (fragment.tagList.size() == 0) {
            uniqueList.clear();
            uniqueList.addAll(list);
        } else if (list != null && list.size() != 0) {
            for (TagList item : list) {
                int id = item.getId();
                boolean isDuplicate = false;
                for (TagList existing : fragment.tagList) {
                    // The Integer id is unboxed for a numeric comparison, and the scan goes on
                    // through every shown row even after a match, so the work grows with shown
                    // rows times incoming rows.
                    if (existing != null && existing.getId() != null && existing.getId() == id) {
                        isDuplicate = true;
                    }
                }
                if (!isDuplicate) {
                    uniqueList.add(item);
                }
            }
        }
        return uniqueList;
    }

    /**
     * Cleans up after a failed tag page: it stops the spinner and removes the marker row before
     * anything else.
     */
    public static void onTagLoadError(SearchTagFragment fragment, int page, boolean isLoadMore) {
        fragment.hideTagLoader();
        fragment.removeTagLoadingItem();
        // Only a failed first page with no tags at all reaches updateTagErrorView, which then
        // shows the full error view; a failure on a later page keeps the rows already listed.
        if (page == 1) {
            if (fragment.tagList == null || fragment.tagList.size() == 0) {
                ArrayList<TagList> fallbackList = new ArrayList<>();
                if (fallbackList.size() > 0) {
                    fragment.tagList.addAll(fallbackList);
                    fragment.tagAdapter.notifyItemInserted(fragment.tagAdapter.items.size());
                } else {
                    fragment.updateTagErrorView();
                }
            }
        }
        // For a failed load-more, the adapter's loading flag is reset, and ListPlaceholderUpdater
        // code 2 is queued with post so that it runs on the list's UI thread after the current
        // work.
        if (isLoadMore) {
            fragment.tagAdapter.loading = Boolean.FALSE;
            fragment.listTag.post(new ListPlaceholderUpdater(fragment, 2));
        }
    }

    /**
     * Shows a long snackbar on the tag error view, raised above anchorView; the new snackbar
     * replaces whatever the shared snackbar field held.
     */
    public static void showTagSnackbar(SearchTagFragment fragment, String message) {
        if (fragment.tagEerrorView != null) {
            fragment.snackbar = Snackbar.make(fragment.tagEerrorView, message, Snackbar.LENGTH_LONG);
            if (fragment.snackbar != null) {
                fragment.snackbar.setAnchorView(fragment.anchorView);
                fragment.snackbar.show();
            }
        }
    }

    /**
     * Same as showTagSnackbar, but attached to the sample error view.
     */
    public static void showSampleSnackbar(SearchTagFragment fragment, String message) {
        if (fragment.errorView != null) {
            fragment.snackbar = Snackbar.make(fragment.errorView, message, Snackbar.LENGTH_LONG);
            if (fragment.snackbar != null) {
                fragment.snackbar.setAnchorView(fragment.anchorView);
                fragment.snackbar.show();
            }
        }
    }

    public static void stopSampleRefreshing(SearchTagFragment fragment) {
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Unlike hideTagErrorView, this leaves the visibility of the sample swipe container untouched.
     */
    public static void hideSampleErrorView(SearchTagFragment fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onTagLoadError for the sample grid, but posts updater code 5 instead of 2.
     */
    public static void onSampleLoadError(SearchTagFragment fragment, int page, boolean isLoadMore) {
        fragment.hideSampleLoader();
        fragment.removeSampleLoadingItem();
        if (page == 1) {
            if (fragment.sampleJsonList == null || fragment.sampleJsonList.size() == 0) {
                ArrayList<JsonListObj> fallbackList = new ArrayList<>();
                if (fallbackList.size() > 0) {
                    fragment.sampleJsonList.addAll(fallbackList);
                    fragment.bgImageAdapterNEW.notifyItemInserted(fragment.bgImageAdapterNEW.items.size());
                } else {
                    fragment.updateSampleErrorView();
                }
            }
        }
        if (isLoadMore) {
            fragment.bgImageAdapterNEW.loading = Boolean.FALSE;
            fragment.listBgImg.post(new ListPlaceholderUpdater(fragment, 5));
        }
    }

    public static void stopTagRefreshing(SearchTagFragment fragment) {
        if (fragment.swipeTagRafresh != null) {
            fragment.swipeTagRafresh.setRefreshing(false);
        }
    }

    // Returns the samples of the given list whose json ids are not shown yet.
    public static ArrayList<JsonListObj> removeDuplicateSamples(SearchTagFragment fragment, ArrayList<JsonListObj> list) {
        // Same rule as removeDuplicateTags, keyed on json id: with shown json ids {10} and
        // incoming ids {10, 11}, only 11 is returned.
        ArrayList<JsonListObj> uniqueList = new ArrayList<>();
        if (fragment.sampleJsonList.size() == 0) {
            uniqueList.clear();
            uniqueList.addAll(list);
        } else if (list != null && list.size() != 0) {
            for (JsonListObj item : list) {
                int jsonId = item.getJsonId();
                boolean isDuplicate = false;
                for (JsonListObj existing : fragment.sampleJsonList) {
                    if (existing != null && existing.getJsonId() != null && existing.getJsonId() == jsonId) {
                        isDuplicate = true;
                    }
                }
                if (!isDuplicate) {
                    uniqueList.add(item);
                }
            }
        }
        return uniqueList;
    }

    /**
     * Drops the references to the activity, the image loader and Gson, and cancels the ad
     * manager's timer. It is called from both onDestroy and onDetach, and its null checks let the
     * reference resets run twice.
     */
    public final void releaseResources() {
        if (this.activity != null) {
            this.activity = null;
        }

        if (this.imageLoader != null) {
            this.imageLoader = null;
        }

        if (this.gson != null) {
            this.gson = null;
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }


    /**
     * Chooses how the editor receives the selected sample. An offline sample (isOffline 1) is
     * passed whole as Gson JSON with json id 0. Any other sample is passed by its json id with an
     * empty JSON string. The image, width and height are passed in both cases.
     */
    public void gotoEditScreen() {
        if (this.selectedJsonListObj != null) {
            if (this.selectedJsonListObj.getIsOffline() == 1) {
                gotoEditScreen(1, 0, this.gson.toJson(this.selectedJsonListObj, JsonListObj.class), this.selectedJsonListObj.getSampleImg(), this.selectedJsonListObj.getWidth(), this.selectedJsonListObj.getHeight());
            } else {
                gotoEditScreen(0, this.selectedJsonListObj.getJsonId(), "", this.selectedJsonListObj.getSampleImg(), this.selectedJsonListObj.getWidth(), this.selectedJsonListObj.getHeight());
            }
        }
    }


    /**
     * Sends a login request with an empty body to ApiConstants.e and hands mode, page and
     * isRefresh to its response listener. The request is built even when the fragment is detached,
     * but in that case it is dropped and never queued.
     */
    public final void loadLoginStatus(final int mode, final int page, final Boolean isRefresh) {

        Request<?> request = new JsonRequest(ApiConstants.e, "", DoLoginResponse.class, null, new LoginResponseListener3(this, mode, page, isRefresh), new LoginErrorListener(this, page, isRefresh));
        if (!ActivityCheck.isValidActivity(this.activity) || !isAdded()) {
            return;
        }
        // Login responses are never served from Volley's cache.
        request.setShouldCache(false);
        // Volley DefaultRetryPolicy with one retry and a multiplier of 1.0: at most two attempts,
        // both with the ApiConstants.x timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.x, 1, 1.0f));
        MultiRoleHandler.getInstance(this.activity).addRequest(request);
    }

    /**
     * Fetches one page of tags, 20 items per page. The order matters: the marker row is removed
     * first, then the spinner is shown for a refresh or an empty first page, and only then is the
     * page served from the session cache or from the network.
     */
    public final void loadTagPage(Integer page, Boolean isRefresh) {

        removeTagLoadingItem();

        try {
            // Example: loadTagPage(3, false) while tags are listed leaves the spinner off, while
            // loadTagPage(1, false) with an empty list turns it on.
            if (isRefresh || (page == 1 && tagList.size() == 0)) {
                if (this.swipeTagRafresh != null) {
                    this.swipeTagRafresh.setRefreshing(true);
                }
            }

            String accessToken = SessionManager.getInstance().getSessionToken();
            // Without a token, a login request is sent instead (mode 0) and this page request is
            // not made.
            if (accessToken != null && accessToken.length() != 0) {


                PageRequest pageRequest = new PageRequest();
                pageRequest.setSubCategoryId(this.sticker_sub_cat_id);
                pageRequest.setMainSubCategoryId(this.main_sub_cat_id);
                pageRequest.setPage(page);
                pageRequest.setIsTemplate(1);
                pageRequest.setItemCount(20);


                // Turned off before the fetch; this method never turns it back on.
                this.tagAdapter.loadMoreEnabled = false;

                pageRequest.setIsCacheEnable(SessionManager.getInstance().isCacheEnabled() ? 1 : 0);

                if (this.gson == null) {
                    this.gson = new Gson();
                }

                // The serialized request also serves as the cache key, so any change in page, ids
                // or cache flag looks up a different cache entry.
                String reqJson = this.gson.toJson(pageRequest, PageRequest.class);

                boolean hasCachedData = false;

                // The cache is checked only when the session says no refresh is due; a cache hit
                // skips the network entirely.
                if (!SessionManager.getInstance().shouldRefreshCache()) {
                    String cachedJson = SessionManager.getInstance().getCachedResponse(reqJson, "json_cache_data_image");
                    if (cachedJson != null && !cachedJson.isEmpty()) {
                        hasCachedData = true;
                        if (this.gson == null) {
                            this.gson = new Gson();
                        }
                        TemplateSearchTagBySubCategoryResponse cachedRes = this.gson.fromJson(cachedJson, TemplateSearchTagBySubCategoryResponse.class);
                        // Cached results are delivered asynchronously after a delay, the same way
                        // a network response arrives.
                        onCacheResponse(page, cachedRes);
                    }
                }

                if (!hasCachedData) {

                    HashMap<String, String> headerMap = new HashMap<>();
                    headerMap.put("Authorization", "Bearer " + accessToken);

                    // The network path gives the listener reqJson, whereas the cached path passes
                    // null.
                    Request<?> request = new JsonRequest(ApiConstants.u, reqJson, TemplateSearchTagBySubCategoryResponse.class, headerMap, new TagListResponseListener2(this, reqJson, page), new LoginErrorListener(this, page, isRefresh));
                    if (!ActivityCheck.isValidActivity(SearchTagFragment.this.activity) || !isAdded()) {
                        return;
                    }
                    request.setShouldCache(false);
                    request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.x, 1, 1.0f));
                    MultiRoleHandler.getInstance(this.activity).addRequest(request);

                }
            } else {
                loadLoginStatus(0, page, isRefresh);
            }
        } catch (Throwable ex) {
            // Any failure while building or sending the request is logged and swallowed, so the
            // caller sees no error.
            ex.printStackTrace();
        }

    }

    /**
     * Stops the tag spinner even when no rows exist.
     */
    public final void hideTagLoader() {

        if (this.swipeTagRafresh != null) {
            this.swipeTagRafresh.setRefreshing(false);
        }

        // The last row is dropped only when RequestQueueHelper.getFromEnd(tagList, 1) returns null. Any
        // error from the list or adapter is logged.
        if (tagList.size() > 0) {
            TagList nullModel = RequestQueueHelper.getFromEnd(this.tagList, 1);
            if (nullModel == null) {
                try {
                    this.tagList.remove(this.tagList.size() - 1);
                    // After the removal, the list size equals the former index of the removed row,
                    // and that is the position reported to the adapter.
                    this.tagAdapter.notifyItemRemoved(this.tagList.size());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Fetches one page of samples for the current categoryName, 20 per page, adding platform,
     * country and language codes to the request. It uses the same spinner rule as loadTagPage.
     */
    public final void loadSamplePage(Integer page, Boolean isRefresh) {

        removeSampleLoadingItem();

        if (isRefresh || (page == 1 && sampleJsonList.size() == 0)) {
            if (this.swipeRefresh != null) {
                this.swipeRefresh.setRefreshing(true);
            }
        }

        String accessToken = SessionManager.getInstance().getSessionToken();
        if (accessToken != null && accessToken.length() != 0) {

            PageRequest pageRequest = new PageRequest();
            pageRequest.setPage(page);
            pageRequest.setSubCategoryId(this.sticker_sub_cat_id);
            pageRequest.setMainSubCategoryId(this.main_sub_cat_id);
            pageRequest.setSearchCategory(this.categoryName);
            pageRequest.setItemCount(20);
            pageRequest.setPlatform(ApiConstants.E);
            pageRequest.setCountryCode(DeviceInfo2.getInstance().getCountryCode());

            // The language codes are computed here and, when the host is
            // NEWBusinessCardMainActivity, the same string is also stored on that activity.
            String languageCodes = new ActivityTaskHelper(1).buildLanguageCodes(this.activity);
            if (this.activity instanceof NEWBusinessCardMainActivity) {
                ((NEWBusinessCardMainActivity) this.activity).languageCodes = languageCodes;
            }
            pageRequest.setLanguage(languageCodes);
            pageRequest.setIsCacheEnable(SessionManager.getInstance().isCacheEnabled() ? 1 : 0);

            String json = this.gson.toJson(pageRequest, PageRequest.class);

            if (this.bgImageAdapterNEW != null) {
                this.bgImageAdapterNEW.loadMoreEnabled = false;
            }

            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Authorization", "Bearer " + accessToken);
            // Built before the attachment check; when the fragment is detached, nothing is queued
            // and no callback runs.
            CachedJsonRequest req = new CachedJsonRequest(ApiConstants.t, json, headerMap, new SearchTemplateResponseListener(this, pageRequest, page), new SearchTemplateErrorListener(this, page, isRefresh));
            if (ActivityCheck.isValidActivity(this.activity) && isAdded()) {
                req.addParam("api_name", ApiConstants.t);
                req.addParam("request_json", json);
                req.setShouldCache(true);
                // With caching on, responses are kept for 86,400,000 ms, which is 24 hours, and
                // forceCache is set. With caching off, the stored entry for this request's cache
                // key is invalidated, with a full-expire flag of false, before the request is
                // queued.
                if (SessionManager.getInstance().isCacheEnabled()) {
                    req.cacheTtl = 86400000L;
                    req.forceCache = true;
                } else {
                    CommonUtils.getVolleyCache(this.activity).invalidate(req.getCacheKey(), false);
                }

                req.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.x, 1, 1.0f));
                // Queued through the application context rather than the activity.
                MultiRoleHandler.getInstance(this.activity.getApplicationContext()).addRequest(req);
            }
        } else {
            // Without a token, a login request that carries the sub-category ids is sent instead.
            loadLoginStatusWithParams(page, isRefresh);
        }
    }

    /**
     * The body is the sub-category id JSON from ActivityTaskHelper, and the error listener here
     * receives only the page, not isRefresh.
     */
    public final void loadLoginStatusWithParams(final int page, final Boolean isRefresh) {

        String requestLoginJson = new ActivityTaskHelper(1).getSubCategoryIds((Context) this.activity, true);
        Request<?> request = new JsonRequest(ApiConstants.e, requestLoginJson, DoLoginResponse.class, null, new LoginResponseListener2(this, page, isRefresh), new SearchTemplateErrorListener(this, page));
        if (!ActivityCheck.isValidActivity(this.activity) || !isAdded()) {
            return;
        }

        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.x, 1, 1.0f));
        MultiRoleHandler.getInstance(this.activity).addRequest(request);

    }

    /**
     * Handles three cases for text that is typed or picked. A new non-empty text replaces
     * categoryName and reloads the grid from page 1. The same non-empty text only shows the
     * results layout again, without a reload. Empty text returns to the tag layout and leaves
     * categoryName unchanged. Example: applying "cake" twice in a row loads the grid once.
     */
    public final void applyCategorySearch(String text) {

        if (!text.isEmpty() && !categoryName.equals(text)) {
            this.categoryName = text;
            resetSamples();
            laySearchResult.setVisibility(View.VISIBLE);
            laySearchTag.setVisibility(View.GONE);
            btnSearchClose.setVisibility(View.VISIBLE);

        } else if (!text.isEmpty() && categoryName.equals(text)) {
            laySearchResult.setVisibility(View.VISIBLE);
            laySearchTag.setVisibility(View.GONE);
            btnSearchClose.setVisibility(View.VISIBLE);

        } else {
            laySearchResult.setVisibility(View.GONE);
            laySearchTag.setVisibility(View.VISIBLE);
            btnSearchClose.setVisibility(View.GONE);
        }

    }

    /**
     * Removes the marker row with id -11 from tagList. It checks the last row first and then the
     * second-to-last, and removes at most one row per call.
     */
    public final void removeTagLoadingItem() {

        try {
            if (this.tagList.size() > 0) {
                if (this.tagList.get(this.tagList.size() - 1) != null) {
                    if (this.tagList.get(this.tagList.size() - 1).getId() != null) {
                        // Example: ids [4, 9, -11] lose index 2, and position 2, the new size, is
                        // notified.
                        if (this.tagList.get(this.tagList.size() - 1).getId() == -11) {
                            this.tagList.remove(this.tagList.size() - 1);
                            this.tagAdapter.notifyItemRemoved(this.tagList.size());
                            return;
                        }
                    }
                }
            }

            // Example of a marker followed by one more row: ids [4, -11, 9] lose index 1, and the
            // notified position, new size minus one, is also 1.
            if (this.tagList.size() > 1) {
                if (this.tagList.get(this.tagList.size() - 2) != null) {
                    if (this.tagList.get(this.tagList.size() - 2).getId() != null) {
                        if (this.tagList.get(this.tagList.size() - 2).getId() == -11) {
                            this.tagList.remove(this.tagList.size() - 2);
                            this.tagAdapter.notifyItemRemoved(this.tagList.size() - 1);
                        }
                    }
                }
            }

        } catch (Throwable ex) {

            ex.printStackTrace();
        }

    }

    /**
     * Clears every tag row and resets the adapter's page counter, then requests page 1 as a
     * refresh. The old size is saved first so that the range-removed notification covers all
     * former rows. The request is made even when the list was already empty.
     */
    public final void resetTags() {
        // The single & evaluates both sides, but neither side dereferences tagAdapter, so a null
        // adapter only skips the clearing step.
        if (this.tagList != null && (this.tagList.size() > 0 & this.tagAdapter != null)) {
            int curSize = this.tagList.size();
            this.tagList.clear();
            this.tagAdapter.currentPage = 1;
            this.tagAdapter.notifyItemRangeRemoved(0, curSize);
        }

        loadTagPage(1, true);
    }

    /**
     * Sample-grid counterpart of removeTagLoadingItem; it matches json id -11 and checks the last
     * row before the second-to-last.
     */
    public final void removeSampleLoadingItem() {
        try {
            if (this.sampleJsonList.size() > 0) {
                if (this.sampleJsonList.get(this.sampleJsonList.size() - 1) != null) {
                    if (this.sampleJsonList.get(this.sampleJsonList.size() - 1).getJsonId() != null) {
                        if (this.sampleJsonList.get(this.sampleJsonList.size() - 1).getJsonId() == -11) {
                            this.sampleJsonList.remove(this.sampleJsonList.size() - 1);
                            this.bgImageAdapterNEW.notifyItemRemoved(this.sampleJsonList.size());
                            return;
                        }
                    }
                }
            }

            if (this.sampleJsonList.size() > 1) {
                if (this.sampleJsonList.get(this.sampleJsonList.size() - 2) != null) {
                    if (this.sampleJsonList.get(this.sampleJsonList.size() - 2).getJsonId() != null) {
                        if (this.sampleJsonList.get(this.sampleJsonList.size() - 2).getJsonId() == -11) {
                            this.sampleJsonList.remove(this.sampleJsonList.size() - 2);
                            this.bgImageAdapterNEW.notifyItemRemoved(this.sampleJsonList.size() - 1);
                        }
                    }
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Stops the sample spinner even when the grid is empty.
     */
    public final void hideSampleLoader() {

        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(false);
        }

        // The last row is dropped only when RequestQueueHelper.getFromEnd(sampleJsonList, 1) returns null.
        // Any error is logged.
        if (this.sampleJsonList.size() > 0) {
            JsonListObj nullModel = RequestQueueHelper.getFromEnd(this.sampleJsonList, 1);
            if (nullModel == null) {
                try {
                    this.sampleJsonList.remove(this.sampleJsonList.size() - 1);
                    this.bgImageAdapterNEW.notifyItemRemoved(this.sampleJsonList.size());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Empties the grid and starts again from page 1 as a refresh. The tag list is scrolled to its
     * top only when no search text is set.
     */
    public final void resetSamples() {
        int curSize = this.sampleJsonList.size();
        this.sampleJsonList.clear();

        if (this.bgImageAdapterNEW != null) {
            this.bgImageAdapterNEW.notifyDataSetChanged();
            this.bgImageAdapterNEW.currentPage = 1;
            this.bgImageAdapterNEW.notifyItemRangeRemoved(0, curSize);
        }

        if (this.listTag != null && this.categoryName.isEmpty()) {
            this.listTag.smoothScrollToPosition(0);
        }

        loadSamplePage(1, true);
    }

    /**
     * The error view is shown only when the grid has no rows, and its progress bar is hidden in
     * both cases.
     */
    public final void updateSampleErrorView() {
        if (this.sampleJsonList == null || this.sampleJsonList.size() == 0) {
            if (this.errorView != null && this.errorProgressBar != null) {
                this.errorView.setVisibility(View.VISIBLE);
                this.errorProgressBar.setVisibility(View.GONE);
            }

        } else {
            if (this.errorView != null && this.errorProgressBar != null) {
                this.errorView.setVisibility(View.GONE);
                this.errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows either the tag error view or the tag swipe container, never both. swipeTagRafresh is
     * touched only when the error view and its progress bar both exist.
     */
    public final void updateTagErrorView() {
        if (this.tagList != null && this.tagList.size() != 0) {
            if (this.tagEerrorView != null && this.tagErrorProgressBar != null) {
                this.tagEerrorView.setVisibility(View.GONE);
                this.tagErrorProgressBar.setVisibility(View.GONE);
                this.swipeTagRafresh.setVisibility(View.VISIBLE);
            }

        } else {
            if (this.tagEerrorView != null && this.tagErrorProgressBar != null) {
                this.tagEerrorView.setVisibility(View.VISIBLE);
                this.tagErrorProgressBar.setVisibility(View.GONE);
                this.swipeTagRafresh.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The interstitial has closed, so continue to the editor with the selected sample.
     */
    @Override
    public void onAdClosed() {
        gotoEditScreen();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }

    @Override
    public void hideProgressDialog() {
        hideProgressBar();
    }

    /**
     * No ad is ready, so go straight to the editor.
     */
    @Override
    public void notLoadedYetGoAhead() {
        gotoEditScreen();
    }

    /**
     * Keeps a loading message on screen while an ad loads; hideProgressDialog removes it.
     */
    @Override
    public void showProgressDialog() {
        this.showProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * Runs before onCreate, so activity is already set when onCreate builds the image loader.
     * Integer.valueOf throws NumberFormatException if either resource string is not a whole
     * number.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
        this.sticker_sub_cat_id = Integer.valueOf(getString(R.string.image_sticker_sub_cat_id));
        this.main_sub_cat_id = Integer.valueOf(getString(R.string.main_sub_cat_id));
    }

    /**
     * Delivers a cached tag response through a new TagListResponseListener2 after 500 ms. The
     * Handler is bound to the looper of the first thread that calls this, and the listener
     * receives a null request JSON.
     */
    public void onCacheResponse(Integer page, TemplateSearchTagBySubCategoryResponse res) {
        if (this.cacheHandler == null) {
            this.cacheHandler = new Handler();
        }
        Runnable runnable = () -> new TagListResponseListener2(SearchTagFragment.this, null, page).onResponse(res);
        this.cacheHandler.postDelayed(runnable, 500);
    }

    @Override
    public void onClick(View v) {
        // Only the three header buttons are handled; any other id falls through with no action.
        switch (v.getId()) {

            case R.id.btnBack:
                if (ActivityCheck.isValidActivity(this.activity)) {
                    this.activity.finish();
                }
                break;
            case R.id.btnMoreApp:
                if (ActivityCheck.isValidActivity(this.activity)) {
                    AppStoreHelper.getInstance().openAdsMainActivity(this.activity);
                }
                break;

            // Clears the search box and returns to the tag layout but keeps categoryName, so
            // applying the same text again shows the old results without a reload.
            case R.id.btnSearchClose:
                searchTagText.setText("");
                laySearchResult.setVisibility(View.GONE);
                laySearchTag.setVisibility(View.VISIBLE);
                btnSearchClose.setVisibility(View.GONE);
                viewRight.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();

        // Gson and the image loader are created here and released again in releaseResources.
        this.gson = new Gson();
        this.imageLoader = new ImageLoaderImpl(this.activity);
        this.isPurchase = SessionManager.getInstance().isPurchased();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_tag, container, false);

        this.listBgImg = view.findViewById(R.id.listAllImgByCat);
        this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh gestures are turned off on both lists, so their spinners are set only
        // from code.
        this.swipeRefresh.setEnabled(false);

        this.swipeTagRafresh = view.findViewById(R.id.swipeTagRafresh);
        this.swipeTagRafresh.setEnabled(false);

        this.btnBottomTop = view.findViewById(R.id.btnBottomTop);
        this.btnTagBottomTop = view.findViewById(R.id.btnTagBottomTop);

        this.btnSearchClose = view.findViewById(R.id.btnSearchClose);

        this.btnBack = view.findViewById(R.id.btnBack);

        this.anchorView = view.findViewById(R.id.anchorView);
        this.searchTagText = view.findViewById(R.id.searchIP);
        this.laySearchTag = view.findViewById(R.id.laySearchTag);
        this.laySearchResult = view.findViewById(R.id.laySearchResult);
        this.listTag = view.findViewById(R.id.listTag);
        this.btnMoreApp = view.findViewById(R.id.btnMoreApp);
        this.viewRight = view.findViewById(R.id.viewRight);
        this.frameLayout = view.findViewById(R.id.bannerAdView);


        this.errorView = view.findViewById(R.id.errorView);
        TextView errorLabel = view.findViewById(R.id.labelError);
        this.errorProgressBar = view.findViewById(R.id.errorProgressBar);
        // Both error labels get the same message, formatted with the app name string.
        errorLabel.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));


        this.tagEerrorView = view.findViewById(R.id.tagerrorView);
        TextView tagErrorLabel = view.findViewById(R.id.labelError1);
        this.tagErrorProgressBar = view.findViewById(R.id.errorProgressBar);
        tagErrorLabel.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Releases every view, adapter and listener that the view created, and clears the adapter
     * listener references set in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.listBgImg != null) {
            this.listBgImg.setAdapter(null);
            this.listBgImg = null;
        }

        if (this.listTag != null) {
            this.listTag.setAdapter(null);
            this.listTag = null;
        }

        if (this.bgImageAdapterNEW != null) {
            this.bgImageAdapterNEW.animationHost = null;
            this.bgImageAdapterNEW = null;
        }

        if (this.tagAdapter != null) {
            this.tagAdapter.refreshListener = null;
            this.tagAdapter = null;
        }

        if (this.swipeRefresh != null) {
            this.swipeRefresh = null;
        }

        if (this.btnBottomTop != null) {
            this.btnBottomTop = null;
        }

        if (this.btnSearchClose != null) {
            this.btnSearchClose.setOnClickListener(null);
            this.btnSearchClose = null;
        }

        if (this.btnBack != null) {
            this.btnBack.setOnClickListener(null);
            this.btnBack = null;
        }

        if (this.btnMoreAppPulse != null) {
            // Stops the endless pulse before the button reference is dropped.
            this.btnMoreAppPulse.stop();
            this.btnMoreAppPulse = null;
        }

        if (this.btnMoreApp != null) {
            this.btnMoreApp.setOnClickListener(null);
            this.btnMoreApp = null;
        }

        if (this.errorView != null) {
            this.errorView.removeAllViews();
            this.errorView = null;
        }

        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.searchTagText != null) {
            this.searchTagText = null;
        }

        if (this.laySearchTag != null) {
            this.laySearchTag.removeAllViews();
            this.laySearchTag = null;
        }

        if (this.laySearchResult != null) {
            this.laySearchResult.removeAllViews();
            this.laySearchResult = null;
        }

        if (this.selectedJsonListObj != null) {
            this.selectedJsonListObj = null;
        }

        // The lists are cleared rather than set to null, so onViewCreated for a new view can fill
        // them again from empty.
        if (this.sampleJsonList != null) {
            this.sampleJsonList.clear();
        }

        if (this.tagList != null) {
            this.tagList.clear();
        }

        if (this.viewRight != null) {
            this.viewRight = null;
        }

        if (this.frameLayout != null) {
            this.frameLayout = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Paging callback for the grid. ListPlaceholderUpdater code 3 is always posted. When isRefresh
     * is true, the page is fetched with refresh set to false, so the spinner appears only for an
     * empty first page. Otherwise code 4 is posted and nothing is fetched.
     */
    @Override
    public void onLoadMore(final int page, final Boolean isRefresh) {
        this.listBgImg.post(new ListPlaceholderUpdater(SearchTagFragment.this, 3));
        if (isRefresh) {
            loadSamplePage(page, false);
        } else {
            this.listBgImg.post(new ListPlaceholderUpdater(SearchTagFragment.this, 4));
        }
    }

    /**
     * Tag-list counterpart of onLoadMore, using updater codes 0 and 1.
     */
    @Override
    public void onLoadMoreTag(final int page, final Boolean isRefresh) {
        this.listTag.post(new ListPlaceholderUpdater(SearchTagFragment.this, 0));
        if (isRefresh) {
            loadTagPage(page, false);
        } else {
            this.listTag.post(new ListPlaceholderUpdater(SearchTagFragment.this, 1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the ad manager's timer while the screen is hidden; onResume resumes it.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }

        hideToolbar();
        // For a purchaser, the banner frame is hidden and btnMoreApp is made invisible. Otherwise
        // btnMoreApp is visible only when isIhaAdsEnabled returns true.
        if (SessionManager.getInstance().isPurchased()) {
            if (SessionManager.getInstance().isPurchased()) {
                if (this.frameLayout != null) {
                    this.frameLayout.setVisibility(View.GONE);
                }
            }
            this.btnMoreApp.setVisibility(View.INVISIBLE);
        } else {
            if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
                this.btnMoreApp.setVisibility(View.VISIBLE);
            } else {
                this.btnMoreApp.setVisibility(View.INVISIBLE);

            }

        }
        // Restores the search box to the current search text and puts the cursor at its end.
        searchTagText.setText(categoryName);
        searchTagText.setSelection(categoryName.length());

        SessionManager.getInstance().isPurchased();
        // When the purchase state has changed since it was last seen, the new value is stored and
        // every grid row is rebound.
        if (SessionManager.getInstance().isPurchased() != this.isPurchase) {
            this.isPurchase = SessionManager.getInstance().isPurchased();
            if (this.bgImageAdapterNEW != null) {
                this.bgImageAdapterNEW.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuggestionClick(String suggestedText) {
        // Null or empty suggestions are ignored. Otherwise the search is applied, the dropdown is
        // closed and the keyboard is hidden.
        if (suggestedText != null && !suggestedText.isEmpty()) {
            applyCategorySearch(suggestedText);
            if (this.searchTagText != null) {
                this.searchTagText.dismissDropDown();
            }
            ActivityUtils.hideKeyboard(this.activity);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Wires the screen once the views exist, in this order: listeners and the pulse animation,
        // ads for non-purchasers, the suggestion words, the grid adapter, the tag adapter, the
        // first tag load through resetTags, and finally the suggestion adapter.
        super.onViewCreated(view, savedInstanceState);

        if (view != null && view.getViewTreeObserver() != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(2, this, view));
        }

        this.swipeRefresh.setColorSchemeColors(ColorCompat.getColor(this.activity, R.color.colorStart), ColorCompat.getColor(this.activity, R.color.colorAccent), ColorCompat.getColor(this.activity, R.color.colorEnd));
        this.swipeRefresh.setOnRefreshListener(new TaggedWrapper(this, 21));

        this.swipeTagRafresh.setOnRefreshListener(new SearchTagListener(this));

        this.btnSearchClose.setOnClickListener(this);
        this.btnBack.setOnClickListener(this);
        this.btnMoreApp.setOnClickListener(this);

        try {
            // repeat(-1) keeps the pulse running until onDestroyView stops it, and a failure to
            // start it is only logged.
            this.btnMoreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(btnMoreApp);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // The banner and the interstitial are requested only for users without a purchase, each
        // behind its own EventDispatcher flag.
        if (!SessionManager.getInstance().isPurchased()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled()) {
                if (this.frameLayout != null && ActivityCheck.isValidActivity(this.activity)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(this.frameLayout, this.activity, AdPosition.TOP);
                }
            }

            if (EventDispatcher.getInstance().isInterstitialAdsEnabled() && AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
            }
        }


        this.searchTagText.setOnEditorActionListener(new SearchActionListener(this, 1));
        this.searchTagText.addTextChangedListener(new SearchTextWatcher(this, 2));

        this.btnBottomTop.setOnClickListener(new ListClickHandler(this, 0));
        this.btnTagBottomTop.setOnClickListener(new ListClickHandler(this, 1));

        this.errorView.setOnClickListener(new ListClickHandler(this, 2));
        this.tagEerrorView.setOnClickListener(new ListClickHandler(this, 3));

        this.wordList.clear();
        ArrayList<String> tempWordList = new ArrayList<>();
        // Every branch hides the progress bar, and wordList ends up as the parsed word list or, in
        // every other case, an empty list.
        if (ActivityCheck.isValidActivity(this.activity) && isAdded()) {
            String words = AppSettings.readAsset(this.activity, "en_words.json");
            if (!words.isEmpty()) {
                JsonReader r = new JsonReader(new StringReader(words));
                // Lenient mode accepts JSON that strict reading would reject.
                r.setLenient(true);
                if (this.gson == null) {
                    this.gson = new Gson();
                }
                Words model = this.gson.fromJson(r, Words.class);
                if (model != null && model.getEnWords() != null) {
                    this.hideProgressBar();
                    tempWordList = model.getEnWords();
                } else {
                    this.hideProgressBar();
                }
            } else {
                this.hideProgressBar();
            }
        } else {
            this.hideProgressBar();
        }
        this.wordList = tempWordList;


        this.sampleJsonList.clear();
        // Samples are shown in a two-column grid, and the grid adapter also receives this fragment
        // as its load-more listener.
        GridLayoutManager manager = new GridLayoutManager(this.activity, 2);
        this.listBgImg.setLayoutManager(manager);
        bgImageAdapterNEW = new StoryAdapter(new ImageLoaderImpl(this.activity.getApplicationContext()), this.activity, this.listBgImg, this.sampleJsonList);
        this.listBgImg.setAdapter(bgImageAdapterNEW);
        this.bgImageAdapterNEW.listener = new TintHolder(this, 24);
        this.bgImageAdapterNEW.animationHost = new ActivityTaskHelper(this, 21);
        this.bgImageAdapterNEW.loadMoreListener = this;


        // The tag adapter is built only when the activity is valid; resetTags below then loads
        // into it.
        if (ActivityCheck.isValidActivity(this.activity)) {
            this.tagList.clear();
            LinearLayoutManager lm = new LinearLayoutManager(this.activity);
            lm.setOrientation(RecyclerView.VERTICAL);
            listTag.setLayoutManager(lm);
            this.tagAdapter = new TagAdapter(this.listTag, this.tagList);
            listTag.setAdapter(this.tagAdapter);
            this.tagAdapter.refreshListener = new SearchTagListener(this);
            this.tagAdapter.listener = new SearchTagListener(this);
            this.tagAdapter.loadMoreListener = this;

        }


        // Starts the first tag load as a refresh.
        resetTags();


        if (this.searchTagText != null && this.wordList != null && this.wordList.size() > 0 && ActivityCheck.isValidActivity(this.activity)) {
            SearchSuggestionAdapter adapter = new SearchSuggestionAdapter(this.activity, this.searchTagText, this.wordList);
            adapter.suggestionClickListener = this;
            // A threshold of 1 opens the suggestion dropdown after the first typed character.
            this.searchTagText.setThreshold(1);
            this.searchTagText.setAdapter(adapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }


    public void showItemClickAd() {
        // Purchasers and users with interstitials turned off go straight to the editor. Everyone
        // else gets the interstitial, after which onAdClosed or notLoadedYetGoAhead opens the
        // editor. Nothing happens when the host activity is invalid or the fragment is detached.
        if (SessionManager.getInstance().isPurchased()) {
            gotoEditScreen();
        } else if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            gotoEditScreen();
        } else {
            if (ActivityCheck.isValidActivity(baseActivity) && isAdded()) {
                AdManager.getInstance().showInterstitialAd(baseActivity, this, AdPlacement.CARD_CLICK, true);
            }
        }
    }

    /**
     * Starts EditActivity with the sample's offline flag, json id, JSON string, image and size as
     * extras. Nothing starts when the activity is invalid, and any error while starting is logged.
     */
    public void gotoEditScreen(int isOffline, int jsonId, String jsonObj, String sampleImg, float sampleWidth, float sampleHeight) {
        try {
            if (ActivityCheck.isValidActivity(this.activity)) {
                Intent intent = new Intent(this.activity, EditActivity.class);
                intent.putExtra("orientation", this.ori_type);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                startActivity(intent);
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
