/*
 * Drives a search screen with two RecyclerViews: a vertical list of tags that loads page by page,
 * and a grid of template samples filtered by the chosen search term. An autocomplete box is fed
 * from a bundled word list. Page requests go through MultiRoleHandler with a bearer session token,
 * or through a guest-login request when no token is stored. Tag pages may also be replayed from a
 * JSON cache after a short delay. Both lists share a tail protocol: a null row or a row with id
 * -11 marks loading, updateList adds these rows, and the remove and stop methods take them away.
 * showItemClickAd may show an interstitial before gotoEditScreen launches HighLightEditActivity
 * with the card's extras.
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
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragment is its own listener: the adapters call onLoadMore and onLoadMoreTag, the suggestion
 * adapter calls onSuggestionClick, and showInterstitialAd gets this fragment as its callback. View
 * fields are found in onCreateView, wired in onViewCreated and nulled in onDestroyView. Code that
 * may run after the view is gone has to null-check them, as most static helpers below do.
 */
public class SearchFragment extends BaseFragment
        implements LoadMoreListener, TagLoadMoreListener, View.OnClickListener, SuggestionClickListener, CropListener {
    public static final String TAG = "fy";
    Activity activity;
    private LinearLayout anchorView;
    MainListAdapter bgImageAdapterNEW;
    private ImageView btnBack;
    ImageView btnBottomTop;
    private ImageView btnMoreApp;
    private YoYo.YoYoString moreAppPulse;
    ImageView btnSearchClose;
    ImageView btnTagBottomTop;

    /**
     * Created lazily by onCacheResponse and then reused, so every cached tag reply is posted
     * through the same handler.
     */
    private Handler cacheHandler;
    private final String baseUrl = ApiConstants.baseUrl;
    ProgressBar errorProgressBar;
    private RelativeLayout errorView;

    FrameLayout frameLayout;




    private Gson gson;
    private ImageLoaderImpl imageLoader;


    RelativeLayout laySearchResult;
    LinearLayout laySearchTag;
    RecyclerView listBgImg;
    RecyclerView listTag;
    /**
     * Private and never reassigned in this class, so the "orientation" extra sent to the editor is
     * always 0.
     */
    private int ori_type = 0;

    AutoCompleteTextView searchTagText;


    /**
     * The card that gotoEditScreen() opens; while this is null, that method does nothing.
     */
    JsonListObj selectedJsonListObj;

    /**
     * Parsed from string resources in onAttach and sent with every tag and sample page request,
     * together with main_sub_cat_id.
     */
    private int sticker_sub_cat_id = 0;
    private int main_sub_cat_id = 0;

    private SwipeRefreshLayout swipeRefresh;
    private SwipeRefreshLayout swipeTagRafresh;
    private RelativeLayout tagEerrorView;
    ProgressBar tagErrorProgressBar;
    TagAdapter tagAdapter;

    View viewRight;
    /**
     * Ad-free state as last seen; onResume compares it with the session and redraws the grid when
     * the purchase state has changed.
     */
    private boolean isPurchase = false;
    /**
     * Search term sent as searchCategory with each sample request; it stays empty until
     * setSearchCategory stores a non-empty term.
     */
    String categoryName = "";
    private ArrayList<JsonRequest> reqs = new ArrayList();

    /**
     * Rows for tagAdapter, which is built with this list in onViewCreated; each edit here is
     * followed by a matching notify call on the adapter.
     */
    ArrayList<TagList> tagList = new ArrayList();

    /**
     * The same list object becomes bgImageAdapterNEW.items in onViewCreated, so edits here change
     * the grid's rows directly and each needs a notify call.
     */
    ArrayList<JsonListObj> sampleJsonList = new ArrayList();
    /**
     * Autocomplete words read from en_words.json in onViewCreated; when this list is empty, no
     * suggestion adapter is attached.
     */
    private ArrayList<String> wordList = new ArrayList();

    /**
     * Holds the most recent snackbar from either snackbar helper; each new one replaces the
     * previous reference.
     */
    Snackbar snackbar;

    /**
     * Closes the suggestion drop-down if the search box still exists; it is null after
     * onDestroyView.
     */
    public static void dismissSearchDropDown(SearchFragment fragment) {
        AutoCompleteTextView searchTagText = fragment.searchTagText;
        if (searchTagText != null) {
            searchTagText.dismissDropDown();
        }
    }

    /**
     * Returns the fragment's Gson, first creating and storing one when clearReferences has dropped
     * it.
     */
    public static Gson obtainGson(SearchFragment fragment) {
        Gson gson = fragment.gson;
        if (gson == null) {
            gson = new Gson();
            fragment.gson = gson;
        }
        return gson;
    }

    /**
     * Swaps the tag error view back to the tag list. Only the error view and its progress bar are
     * checked, so swipeTagRafresh must still be set whenever they are.
     */
    public static void hideTagErrorView(SearchFragment fragment) {
        View tagEerrorView = fragment.tagEerrorView;
        if (tagEerrorView != null && fragment.tagErrorProgressBar != null) {
            tagEerrorView.setVisibility(View.GONE);
            fragment.tagErrorProgressBar.setVisibility(View.GONE);
            fragment.swipeTagRafresh.setVisibility(View.VISIBLE);
        }
    }

    // Returns the tags of the given list whose id is not already shown.
    public static ArrayList<TagList> filterNewTags(SearchFragment fragment, ArrayList<TagList> list) {
        // When nothing is shown yet, the whole incoming list is taken as is, so it must be
        // non-null in that case; otherwise a null or empty input gives an empty result. Each
        // incoming id is compared with every shown row: shown ids 3 and 5 with incoming 5 and 7
        // return only 7. Incoming ids are unboxed to int, so they must be non-null. Shown rows
        // that are null or have a null id, such as loading rows, match nothing.
        ArrayList<TagList> newTags = new ArrayList<>();
        if (fragment.tagList.size() == 0) {
            newTags.clear();
            newTags.addAll(list);
        } else if (list != null && list.size() != 0) {
            for (TagList tag : list) {
                int id = tag.getId();
                boolean alreadyAdded = false;
                for (TagList existing : fragment.tagList) {
                    if (existing != null && existing.getId() != null && existing.getId().intValue() == id) {
                        alreadyAdded = true;
                    }
                }
                if (!alreadyAdded) {
                    newTags.add(tag);
                }
            }
        }
        return newTags;
    }

    /**
     * Ends a tag request: clears the refresh spinner and any loading rows, and calls showTagError
     * when the first page leaves the tag list empty. With loadMore set, it clears the adapter's
     * loading flag and posts updateList(2), which appends the -11 row unless it is already last.
     */
    public static void finishTagLoading(SearchFragment fragment, int pageno, boolean loadMore) {
        fragment.stopTagRefreshing();
        fragment.removeTagLoadingItem();
        if (pageno == 1) {
            ArrayList<TagList> tagList = fragment.tagList;
            if (tagList == null || tagList.size() == 0) {
                ArrayList<TagList> cachedTags = new ArrayList<>();
                if (cachedTags.size() > 0) {
                    fragment.tagList.addAll(cachedTags);
                    TagAdapter tagAdapter = fragment.tagAdapter;
                    tagAdapter.notifyItemInserted(tagAdapter.items.size());
                } else {
                    fragment.showTagError();
                }
            }
        }
        if (loadMore) {
            fragment.tagAdapter.loading = Boolean.FALSE;
            // Posted so the row is added on a later main-loop turn, not inside the current
            // callback, which may run while the RecyclerView is scrolling or laying out.
            fragment.listTag.post(() -> fragment.updateList(2));
        }
    }

    /**
     * Shows a long snackbar on the tag error view, placed above anchorView. Once onDestroyView has
     * cleared the error view, nothing is shown.
     */
    public static void showTagSnackbar(SearchFragment fragment, String message) {
        RelativeLayout tagEerrorView = fragment.tagEerrorView;
        if (tagEerrorView != null) {
            Snackbar snackbar = Snackbar.make(tagEerrorView, message, Snackbar.LENGTH_LONG);
            fragment.snackbar = snackbar;
            if (snackbar != null) {
                snackbar.setAnchorView(fragment.anchorView);
                fragment.snackbar.show();
            }
        }
    }

    /**
     * Same as showTagSnackbar, but attached to the sample error view, so the message appears on
     * the grid side.
     */
    public static void showSampleSnackbar(SearchFragment fragment, String message) {
        RelativeLayout errorView = fragment.errorView;
        if (errorView != null) {
            Snackbar snackbar = Snackbar.make(errorView, message, Snackbar.LENGTH_LONG);
            fragment.snackbar = snackbar;
            if (snackbar != null) {
                snackbar.setAnchorView(fragment.anchorView);
                fragment.snackbar.show();
            }
        }
    }

    public static void hideSampleRefreshIndicator(SearchFragment fragment) {
        SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Unlike hideTagErrorView, this leaves the visibility of swipeRefresh unchanged and only hides
     * the error view and its progress bar.
     */
    public static void hideSampleErrorView(SearchFragment fragment) {
        View errorView = fragment.errorView;
        if (errorView != null && fragment.errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sample counterpart of finishTagLoading: the spinner and loading rows are cleared, and an
     * empty first page shows the error view. For loadMore, isInitialLoad is cleared and
     * updateList(5) is posted to add the -11 row to the grid.
     */
    public static void finishSampleLoading(SearchFragment fragment, int pageno, boolean loadMore) {
        fragment.stopSampleRefreshing();
        fragment.removeSampleLoadingItem();
        if (pageno == 1) {
            ArrayList<JsonListObj> sampleJsonList = fragment.sampleJsonList;
            if (sampleJsonList == null || sampleJsonList.size() == 0) {
                ArrayList<JsonListObj> cachedSamples = new ArrayList<>();
                if (cachedSamples.size() > 0) {
                    fragment.sampleJsonList.addAll(cachedSamples);
                    MainListAdapter bgImageAdapterNEW = fragment.bgImageAdapterNEW;
                    bgImageAdapterNEW.notifyItemInserted(bgImageAdapterNEW.items.size());
                } else {
                    fragment.showSampleError();
                }
            }
        }
        if (loadMore) {
            fragment.bgImageAdapterNEW.isInitialLoad = Boolean.FALSE;
            fragment.listBgImg.post(() -> fragment.updateList(5));
        }
    }

    public static void hideTagRefreshIndicator(SearchFragment fragment) {
        SwipeRefreshLayout swipeTagRafresh = fragment.swipeTagRafresh;
        if (swipeTagRafresh != null) {
            swipeTagRafresh.setRefreshing(false);
        }
    }

    // Returns the samples of the given list whose json id is not already shown.
    public static ArrayList<JsonListObj> filterNewSamples(SearchFragment fragment, ArrayList<JsonListObj> list) {
        // When the grid is empty the whole incoming list is returned and must be non-null;
        // otherwise json ids are compared one by one. For example, shown ids 10 and 11 with
        // incoming 11 and 12 return only 12. Incoming json ids are unboxed, so each must be
        // non-null.
        ArrayList<JsonListObj> newSamples = new ArrayList<>();
        if (fragment.sampleJsonList.size() == 0) {
            newSamples.clear();
            newSamples.addAll(list);
        } else if (list != null && list.size() != 0) {
            for (JsonListObj sample : list) {
                int jsonId = sample.getJsonId();
                boolean alreadyAdded = false;
                for (JsonListObj existing : fragment.sampleJsonList) {
                    if (existing != null && existing.getJsonId() != null && existing.getJsonId().intValue() == jsonId) {
                        alreadyAdded = true;
                    }
                }
                if (!alreadyAdded) {
                    newSamples.add(sample);
                }
            }
        }
        return newSamples;
    }

    /**
     * Runs from both onDestroy and onDetach. Each step checks before clearing, so a second call
     * only repeats the ad timer cancel. Gson is dropped here, and obtainGson recreates it when
     * needed.
     */
    public final void clearReferences() {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    /**
     * Used when no session token is stored. It queues a guest login with an empty body, and its
     * listeners receive the action type, page and showThumb. The request is skipped once the
     * activity is gone or the fragment is detached. It is never cached and is retried once with
     * the shared timeout and a backoff multiplier of 1.0.
     */
    public final void loadTagsAsGuest(int actionType, int pageno, final Boolean showThumb) {
        LoginResponseListener tagsGuestSuccessListener = new LoginResponseListener(this, actionType, pageno, showThumb);
        LoginErrorListener tagsGuestErrorListener = new LoginErrorListener(this, actionType , pageno);
        JsonRequest req2 = new JsonRequest(ApiConstants.guestLoginUrl, "", DoLoginResponse.class, null, tagsGuestSuccessListener, tagsGuestErrorListener);
        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
            req2.setShouldCache(false);
            req2.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.requestTimeout.intValue(), 1, 1.0f));
            MultiRoleHandler.getInstance(activity).addRequest(req2);
        }
    }

    /**
     * The guest login body here is the sub category id JSON from ActivityTaskHelper.
     */
    public final void loadSamplesAsGuest(int pageno, final Boolean showThumb) {
        // Unlike the tag path, the listeners here get no action type, only the page and showThumb.
        // The liveness check, caching and retry policy match loadTagsAsGuest.
        ActivityTaskHelper api = new ActivityTaskHelper(1);
        String json = api.getSubCategoryIds(activity, true);
        LoginResponseListener adaptiveVibrationEffect =
                new LoginResponseListener(this, pageno, showThumb);
        LoginErrorListener onErrorListener = new LoginErrorListener(this, pageno);
        JsonRequest req2 = new JsonRequest(ApiConstants.guestLoginUrl, json, DoLoginResponse.class, null, adaptiveVibrationEffect, onErrorListener);
        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
            req2.setShouldCache(false);
            req2.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.requestTimeout.intValue(), 1, 1.0f));
            MultiRoleHandler.getInstance(activity).addRequest(req2);
        }
    }

    /**
     * An offline card (isOffline 1) is sent whole as Gson JSON with json id 0. Any other card
     * sends its json id and an empty JSON string. Both carry the sample image and size. isOffline
     * and jsonId are unboxed, so they must be non-null.
     */
    public void gotoEditScreen() {
        if (selectedJsonListObj != null) {
            if (selectedJsonListObj.getIsOffline().intValue() == 1) {
                gotoEditScreen(1, 0, gson.toJson(selectedJsonListObj, JsonListObj.class), selectedJsonListObj.getSampleImg(), selectedJsonListObj.getWidth(), selectedJsonListObj.getHeight());
                return;
            }
            gotoEditScreen(0, selectedJsonListObj.getJsonId().intValue(), "", selectedJsonListObj.getSampleImg(), selectedJsonListObj.getWidth(), selectedJsonListObj.getHeight());
        }
    }

    /**
     * First drops stale loading rows. The spinner shows for a forced refresh or an empty first
     * page, so a scroll-triggered page 2 with rows on screen loads silently. The reply then comes
     * from one of three paths: guest login, a cached reply, or a signed search request. Any
     * exception is printed and the load ends with no further feedback.
     */
    public final void loadTags(Integer pageno, final Boolean showThumb) {
        removeTagLoadingItem();
        try {
            if (showThumb.booleanValue() || (pageno.intValue() == 1 && tagList.size() == 0)) {
                SwipeRefreshLayout swipeRefreshLayout = swipeTagRafresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
            String sessionToken = SessionManager.getInstance().getSessionToken();
            if (sessionToken == null || sessionToken.length() == 0) {
                loadTagsAsGuest(0, pageno.intValue(), showThumb);
                return;
            }
            PageRequest searchBySubCategoryRequest = new PageRequest();
            searchBySubCategoryRequest.setSubCategoryId(sticker_sub_cat_id);
            searchBySubCategoryRequest.setMainSubCategoryId(main_sub_cat_id);
            searchBySubCategoryRequest.setPage(pageno);
            searchBySubCategoryRequest.setIsTemplate(1);
            searchBySubCategoryRequest.setItemCount(20);
            // Load-more is switched off on the adapter before any reply path, cached or network,
            // is taken.
            tagAdapter.loadMoreEnabled = Boolean.valueOf(false);
            searchBySubCategoryRequest.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
            if (gson == null) {
                gson = new Gson();
            }
            // The serialized request is both the key for the cache lookup and the JSON passed to
            // TagsSuccessListener on the network path.
            String json = gson.toJson(searchBySubCategoryRequest, PageRequest.class);
            // If the JSON cache has not expired and holds a non-empty entry for this exact request
            // under "json_cache_data_highlight", that entry is parsed and handed to
            // onCacheResponse, and no network request is made.
            if (!SessionManager.getInstance().isJsonCacheExpired()) {
                String temp = SessionManager.getInstance().getJsonCache(json, "json_cache_data_highlight");
                if (temp != null && !temp.isEmpty()) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    onCacheResponse(pageno, gson.fromJson(temp, TemplateSearchTagBySubCategoryResponse.class));
                    return;
                }
            }
            HashMap<String, String> headers = new HashMap();
            headers.put("Authorization", "Bearer " + sessionToken);
            JsonRequest req2 = new JsonRequest(ApiConstants.searchUrl, json, TemplateSearchTagBySubCategoryResponse.class, headers, new TagsSuccessListener(this, json, pageno), new TagsErrorListener(this, pageno, showThumb));
            // The request is built before the liveness check, so a gone activity or a detached
            // fragment drops it without sending.
            if (!ActivityCheck.isContextAlive(activity) || !isAdded()) {
                return;
            }
            req2.setShouldCache(false);
            req2.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.requestTimeout.intValue(), 1, 1.0f));
            MultiRoleHandler.getInstance(activity).addRequest(req2);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideProgressDialog() {
        hideProgressBar();
    }

    /**
     * Same shape as loadTags, but without the JSON-cache shortcut. The request also carries the
     * search term, platform, country code and language codes. It goes out as a CachedJsonRequest,
     * and its Volley caching follows the session's API caching flag.
     */
    public final void loadSamples(Integer pageno, final Boolean showThumb) {
        removeSampleLoadingItem();
        if (showThumb.booleanValue() || (pageno.intValue() == 1 && sampleJsonList.size() == 0)) {
            SwipeRefreshLayout swipeRefreshLayout = swipeRefresh;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
        String sessionToken = SessionManager.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            loadSamplesAsGuest(pageno.intValue(), showThumb.booleanValue());
            return;
        }
        PageRequest req1 = new PageRequest();
        req1.setPage(pageno);
        req1.setSubCategoryId(sticker_sub_cat_id);
        req1.setMainSubCategoryId(main_sub_cat_id);
        req1.setSearchCategory(categoryName);
        req1.setItemCount(20);
        req1.setPlatform(ApiConstants.platform);
        req1.setCountryCode(DeviceInfo2.getInstance().getCountryCode());
        // Language codes come from ActivityTaskHelper and are also handed to the host activity
        // when it is a NEWBusinessCardMainActivity.
        String language_code = new ActivityTaskHelper(1).buildLanguageCodes(activity);
        Activity activity = this.activity;
         if(activity instanceof NEWBusinessCardMainActivity){
             ((NEWBusinessCardMainActivity) activity).j = language_code;
         }

        req1.setLanguage(language_code);
        req1.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String json = gson.toJson(req1, PageRequest.class);
        // The grid adapter's loading flag is reset before the request is queued; the adapter may
        // still be null if the view is not set up yet.
        if (bgImageAdapterNEW != null) {
            bgImageAdapterNEW.isLoading = Boolean.valueOf(false);
        }
        HashMap<String, String> headers = new HashMap();
        headers.put("Authorization", "Bearer " + sessionToken);
        CachedJsonRequest req2 = new CachedJsonRequest(ApiConstants.cachedSearchUrl, json, headers, new SearchResponseListener(this, req1, pageno), new SamplesErrorListener(this, pageno, showThumb));
        if (!ActivityCheck.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        req2.putParam("api_name", ApiConstants.cachedSearchUrl);
        req2.putParam("request_json", json);
        req2.setShouldCache(true);
        if (SessionManager.getInstance().isApiCachingEnabled()) {
            // keep the cached response for one day
            req2.cacheTtl = 86400000L;
            req2.forceCache = true;
        } else {
            CommonUtils.getVolleyCache(this.activity).invalidate(req2.getCacheKey(), false);
        }
        req2.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.requestTimeout.intValue(), 1, 1.0f));
        MultiRoleHandler.getInstance(this.activity.getApplicationContext()).addRequest(req2);
    }

    /**
     * Three cases, traced. A new non-empty term such as "birthday" replacing "" is stored, the
     * grid is reset and reloaded, and results are shown. Empty text shows the tag list and keeps
     * the stored term. The same term as before shows the results without reloading. text must be
     * non-null.
     */
    public final void setSearchCategory(String text) {
        if (!text.isEmpty() && !categoryName.equals(text)) {
            categoryName = text;
            resetSampleSearch();
            laySearchResult.setVisibility(View.VISIBLE);
            laySearchTag.setVisibility(View.GONE);
            btnSearchClose.setVisibility(View.VISIBLE);
        } else if (text.isEmpty() || !categoryName.equals(text)) {
            laySearchResult.setVisibility(View.GONE);
            laySearchTag.setVisibility(View.VISIBLE);
            btnSearchClose.setVisibility(View.GONE);
        } else {
            laySearchResult.setVisibility(View.VISIBLE);
            laySearchTag.setVisibility(View.GONE);
            btnSearchClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the -11 progress row when it is last, or when exactly one row follows it: tags [A,
     * -11, null] become [A, null]. In both cases the notify index is the position the row was
     * removed from. At most one progress row goes per call, and errors are printed.
     */
    public final void removeTagLoadingItem() {
        try {
            if (tagList.size() > 0 && tagList.get(tagList.size() - 1) != null && tagList.get(tagList.size() - 1).getId() != null && tagList.get(tagList.size() - 1).getId()==-11) {
                tagList.remove(tagList.size() - 1);
                tagAdapter.notifyItemRemoved(tagList.size());
            } else if (tagList.size() > 1 && tagList.get(tagList.size() - 2) != null && tagList.get(tagList.size() - 2).getId() != null && tagList.get(tagList.size() - 2).getId()==-11) {
                tagList.remove(tagList.size() - 2);
                tagAdapter.notifyItemRemoved(tagList.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule for the grid: the -11 json id row is removed when it is last or second to last,
     * and the adapter is notified at its old position.
     */
    public final void removeSampleLoadingItem() {
        try {
            if (sampleJsonList.size() > 0 && sampleJsonList.get(sampleJsonList.size() - 1) != null && sampleJsonList.get(sampleJsonList.size() - 1).getJsonId() != null && sampleJsonList.get(sampleJsonList.size() - 1).getJsonId()==-11) {
                sampleJsonList.remove(sampleJsonList.size() - 1);
                bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size());
            } else if (sampleJsonList.size() > 1 && sampleJsonList.get(sampleJsonList.size() - 2) != null && sampleJsonList.get(sampleJsonList.size() - 2).getJsonId() != null && sampleJsonList.get(sampleJsonList.size() - 2).getJsonId()==-11) {
                sampleJsonList.remove(sampleJsonList.size() - 2);
                bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the tag spinner. When RequestQueueHelper.getFromEnd(tagList, 1) returns null, the last
     * row is removed and its old position is notified. An empty list skips that step.
     */
    public final void stopTagRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = swipeTagRafresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (tagList.size() > 0) {
            if (RequestQueueHelper.getFromEnd(tagList, 1) == null) {
                try {
                    tagList.remove(tagList.size() - 1);
                    tagAdapter.notifyItemRemoved(tagList.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sample counterpart of stopTagRefreshing, working on sampleJsonList and bgImageAdapterNEW.
     */
    public final void stopSampleRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (sampleJsonList.size() > 0) {
            if (RequestQueueHelper.getFromEnd(sampleJsonList, 1) == null) {
                try {
                    sampleJsonList.remove(sampleJsonList.size() - 1);
                    bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void notLoadedYetGoAhead() {
        gotoEditScreen();
    }

    /**
     * The tag list and page counter are cleared only when rows exist. Page 1 is then always
     * requested with the spinner forced on.
     */
    public final void resetTagSearch() {
        if (!(tagList == null || tagAdapter == null || tagList.size() <= 0)) {
            int size = tagList.size();
            tagList.clear();
            tagAdapter.currentPage = Integer.valueOf(1);
            tagAdapter.notifyItemRangeRemoved(0, size);
        }
        loadTags(Integer.valueOf(1), Boolean.valueOf(true));
    }


    @Override
    public void onAdClosed() {
        gotoEditScreen();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError i) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        sticker_sub_cat_id = Integer.valueOf(getString(R.string.highlight_sub_cat_id)).intValue();
        main_sub_cat_id = Integer.valueOf(getString(R.string.main_sub_cat_id)).intValue();
    }

    /**
     * Replays a cached tag page 500 ms later through a new TagsSuccessListener, with null in place
     * of the request JSON. A Handler built without a Looper binds to the calling thread's looper,
     * so this must run on a looper thread.
     */
    public void onCacheResponse(Integer pageno, TemplateSearchTagBySubCategoryResponse successResponse) {
        Handler handler = cacheHandler;
        if (handler == null) {
            handler = new Handler();
        }
        this.cacheHandler = handler;
        this.cacheHandler.postDelayed(() -> new TagsSuccessListener(this, null, pageno).onResponse(successResponse), 500);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btnBack) {
            if (id != R.id.btnMoreApp) {
                if (id == R.id.btnSearchClose) {
                    searchTagText.setText("");
                    laySearchResult.setVisibility(View.GONE);
                    laySearchTag.setVisibility(View.VISIBLE);
                    btnSearchClose.setVisibility(View.GONE);
                    viewRight.setVisibility(View.GONE);
                }
            } else if (ActivityCheck.isContextAlive(activity)) {
                AppStoreHelper.getInstance().openAdsMainActivity(activity);
            }
        } else if (ActivityCheck.isContextAlive(activity)) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        gson = new Gson();
        imageLoader = new ImageLoaderImpl(activity);
        isPurchase = SessionManager.getInstance().isPurchasedAdFree();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_tag, container, false);
        listBgImg = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setEnabled(false);
        swipeTagRafresh = view.findViewById(R.id.swipeTagRafresh);
        swipeTagRafresh.setEnabled(false);
        anchorView = view.findViewById(R.id.anchorView);
        btnBottomTop = view.findViewById(R.id.btnBottomTop);
        btnTagBottomTop = view.findViewById(R.id.btnTagBottomTop);
        btnSearchClose = view.findViewById(R.id.btnSearchClose);
        btnBack = view.findViewById(R.id.btnBack);
        searchTagText = view.findViewById(R.id.searchIP);
        laySearchTag = view.findViewById(R.id.laySearchTag);
        laySearchResult = view.findViewById(R.id.laySearchResult);
        listTag = view.findViewById(R.id.listTag);
        btnMoreApp = view.findViewById(R.id.btnMoreApp);
        viewRight = view.findViewById(R.id.viewRight);
        frameLayout = view.findViewById(R.id.bannerAdView);
        errorView = view.findViewById(R.id.errorView);
        TextView labelError = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

        tagEerrorView = view.findViewById(R.id.tagerrorView);
        TextView tagLabelError = view.findViewById(R.id.labelError1);
        tagErrorProgressBar = view.findViewById(R.id.errorProgressBar);
        tagLabelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listBgImg != null) {
            listBgImg.setAdapter(null);
            listBgImg = null;
        }
        if (listTag != null) {
            listTag.setAdapter(null);
            listTag = null;
        }
        if (bgImageAdapterNEW != null) {
            bgImageAdapterNEW.itemClickListener = null;
            bgImageAdapterNEW = null;
        }
        if (tagAdapter != null) {
            tagAdapter.refreshListener = null;
            tagAdapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh = null;
        }
        if (btnBottomTop != null) {
            btnBottomTop = null;
        }
        if (btnSearchClose != null) {
            btnSearchClose.setOnClickListener(null);
            btnSearchClose = null;
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(null);
            btnBack = null;
        }
        if (moreAppPulse != null) {
            moreAppPulse.stop(true);
            moreAppPulse = null;
        }
        if (btnMoreApp != null) {
            btnMoreApp.setOnClickListener(null);
            btnMoreApp = null;
        }
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (searchTagText != null) {
            searchTagText = null;
        }
        if (laySearchTag != null) {
            laySearchTag.removeAllViews();
            laySearchTag = null;
        }
        if (laySearchResult != null) {
            laySearchResult.removeAllViews();
            laySearchResult = null;
        }
        if (selectedJsonListObj != null) {
            selectedJsonListObj = null;
        }
        if (sampleJsonList != null) {
            sampleJsonList.clear();
        }
        if (tagList != null) {
            tagList.clear();
        }
        if (viewRight != null) {
            viewRight = null;
        }
        if (frameLayout != null) {
            frameLayout = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override
    public void onLoadMore(int pageno, Boolean loadMore) {
        listBgImg.post(() -> this.updateList(3));
        if (loadMore.booleanValue()) {
            loadSamples(Integer.valueOf(pageno), false);
        } else {
            listBgImg.post(() -> this.updateList(4));
        }
    }

    @Override
    public void onLoadMoreTag(int pageno, Boolean loadMore) {
        listTag.post(() -> this.updateList(0));
        if (loadMore.booleanValue()) {
            loadTags(Integer.valueOf(pageno), false);
        } else {
            listTag.post(() -> this.updateList(1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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

        // Ad-free users never see the banner or the more-apps button. Others see the button only
        // while EventDispatcher enables it. INVISIBLE, not GONE, keeps its space in the layout.
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            if (SessionManager.getInstance().isPurchasedAdFree() && frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            btnMoreApp.setVisibility(View.INVISIBLE);
        } else if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
            btnMoreApp.setVisibility(View.VISIBLE);
        } else {
            btnMoreApp.setVisibility(View.INVISIBLE);
        }
        // Restores the search box to the current term, with the cursor at its end.
        searchTagText.setText(categoryName);
        searchTagText.setSelection(categoryName.length());
        SessionManager.getInstance().isPurchasedAdFree();
        // If the ad-free state has changed since the last check, every grid cell is redrawn.
        if (SessionManager.getInstance().isPurchasedAdFree() != isPurchase) {
            isPurchase = SessionManager.getInstance().isPurchasedAdFree();
            if (bgImageAdapterNEW != null) {
                bgImageAdapterNEW.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuggestionClick(String text) {
        if (!(text == null || text.isEmpty())) {
            setSearchCategory(text);
            if (searchTagText != null) {
                searchTagText.dismissDropDown();
            }
            ActivityUtils.hideSoftKeyboard(activity);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            if (view.getViewTreeObserver() != null) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(1, this, view));
            }
        }
        swipeRefresh.setColorSchemeColors(ColorCompat.getColor(activity, R.color.colorStart), ColorCompat.getColor(activity, R.color.colorAccent), ColorCompat.getColor(activity, R.color.colorEnd));
        swipeRefresh.setOnRefreshListener(new TintHolder(this, 20));
        swipeTagRafresh.setOnRefreshListener(new SearchTagListener2(this));
        btnSearchClose.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        try {
            // repeat(-1) keeps the pulse looping until onDestroyView stops it. Animation setup
            // errors are printed and do not stop the rest of the setup.
            moreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(this.btnMoreApp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Ads are requested only without the ad-free purchase, each kind only when EventDispatcher
        // enables it. The interstitial is preloaded for the card-click action used in
        // showItemClickAd.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled() && frameLayout != null && ActivityCheck.isContextAlive(activity)) {
                AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, activity, AdPosition.TOP);
            }
            if (EventDispatcher.getInstance().isInterstitialAdsEnabled() && AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
            }
        }
        this.searchTagText.setOnEditorActionListener(new SearchActionListener(this, 0));
        this.searchTagText.addTextChangedListener(new SearchTextWatcher(this, 1));
        this.btnBottomTop.setOnClickListener(new IndexClickListener(this, 0));
        this.btnTagBottomTop.setOnClickListener(new IndexClickListener(this, 1));
        this.errorView.setOnClickListener(new IndexClickListener(this, 2));
        this.tagEerrorView.setOnClickListener(new IndexClickListener(this, 3));
        if (!this.wordList.isEmpty()) {
            this.wordList.clear();
        }
        // A gone activity, an empty asset or a parse without words each leave an empty list and
        // hide the progress bar. The lenient reader accepts loosely formed JSON.
        ArrayList arrayList = new ArrayList();
        if (!ActivityCheck.isContextAlive(this.activity) || !isAdded()) {
            hideProgressBar();
            arrayList = new ArrayList();
        } else {
            String json = AppSettings.readAssetFile(this.activity, "en_words.json");
            if (!json.isEmpty()) {
                JsonReader in = new JsonReader(new StringReader(json));
                in.setLenient(true);
                if (gson == null) {
                    gson = new Gson();
                }

                Words words = gson.fromJson(in, Words.class);
                if (words == null || words.getEnWords() == null) {
                    hideProgressBar();
                    arrayList = new ArrayList();
                } else {
                    hideProgressBar();
                    arrayList = words.getEnWords();
                }
            } else {
                hideProgressBar();
                arrayList = new ArrayList();
            }
        }
        this.wordList = arrayList;
        if (!this.sampleJsonList.isEmpty()) {
            this.sampleJsonList.clear();
        }
        // The grid adapter is built over sampleJsonList itself, on page 1, with the initial-load
        // flag on and the loading flag off.
        Activity activity1 = this.activity;
        RecyclerView recyclerView = this.listBgImg;
        Context applicationContext = activity1.getApplicationContext();
        ImageLoaderImpl sampleImageLoader = new ImageLoaderImpl(applicationContext);
        ArrayList<JsonListObj> jsonList = this.sampleJsonList;
        MainListAdapter sampleImageAdapter = new MainListAdapter();
        sampleImageAdapter.items = new ArrayList<>();
        sampleImageAdapter.isInitialLoad = Boolean.TRUE;
        sampleImageAdapter.isLoading = Boolean.FALSE;
        sampleImageAdapter.pageNumber = 1;
        sampleImageAdapter.imageLoader = sampleImageLoader;
        sampleImageAdapter.items = jsonList;
        DisplayUtils.init(activity1);
        jsonList.size();
        if (recyclerView != null) {
            // The RecyclerView must already have a GridLayoutManager, since any other manager
            // fails this cast. The span lookup and scroll listener share this adapter and manager.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.getChildCount();
            layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(sampleImageAdapter, layoutManager, 1));
            recyclerView.addOnScrollListener(new GridScrollListener(sampleImageAdapter, layoutManager, 3));
        }
        this.bgImageAdapterNEW = sampleImageAdapter;
        this.listBgImg.setAdapter(sampleImageAdapter);
        MainListAdapter bgImageAdapter = this.bgImageAdapterNEW;
        bgImageAdapter.itemClickListener = new MultiRoleHandler(this, 18);
        bgImageAdapter.itemActionListener = new TaggedCallback(this, 20);
        bgImageAdapter.loadMoreListener = this;
        if (ActivityCheck.isContextAlive(this.activity)) {
            // Orientation 1 is LinearLayoutManager.VERTICAL, giving a vertical tag list.
            if (!this.tagList.isEmpty()) {
                this.tagList.clear();
            }
            LinearLayoutManager llm = new LinearLayoutManager(this.activity);
            llm.setOrientation(1);
            this.listTag.setLayoutManager(llm);
            this.tagAdapter = new TagAdapter(this.listTag, this.tagList);
            this.listTag.setAdapter(this.tagAdapter);
            TagAdapter tagAdapter2 = this.tagAdapter;
            tagAdapter2.refreshListener = new SearchTagListener2(this);
            tagAdapter2.listener = new SearchTagListener2(this);
            tagAdapter2.loadMoreListener = this;
        }
        // Loads the first tag page now that tagAdapter exists; errors inside loadTags are caught
        // and printed.
        resetTagSearch();
        if (!(this.searchTagText == null || this.wordList == null || this.wordList.size() <= 0)) {
            if (ActivityCheck.isContextAlive(this.activity)) {
                SearchSuggestionAdapter searchSuggestionAdapter = new SearchSuggestionAdapter(this.activity, this.searchTagText, this.wordList);
                searchSuggestionAdapter.suggestionClickListener = this;
                // Threshold 1 starts showing suggestions after a single typed character.
                this.searchTagText.setThreshold(1);
                this.searchTagText.setAdapter(searchSuggestionAdapter);
            }
        }
    }

    /**
     * Edits the tail of a list: 0 appends a null loading row to the tags, 1 removes the last tag,
     * 2 appends the -11 progress row to the tags unless the last one is already it; 3, 4 and 5 do
     * the same to the templates.
     */
    public final void updateList(int action) {
        // action below 3 picks the tags and 3 or more picks the templates; action % 3 picks the
        // edit. For action 5 on [A, B] the grid becomes [A, B, -11], and a second call sees -11
        // last and adds nothing. A null last row also adds nothing. Removing from an empty list
        // throws, and the error is caught and printed.
        try {
            ArrayList list = action < 3 ? tagList : sampleJsonList;
            RecyclerView.Adapter adapter = action < 3 ? tagAdapter : bgImageAdapterNEW;
            switch (action % 3) {
                case 0:
                    list.add(null);
                    adapter.notifyItemInserted(list.size() - 1);
                    break;
                case 1:
                    list.remove(list.size() - 1);
                    adapter.notifyItemRemoved(list.size());
                    break;
                default:
                    Object last = list.size() == 0 ? null : list.get(list.size() - 1);
                    // TagList ids are unboxed here, while JsonListObj ids go through equals, so a
                    // null json id just counts as not a progress row.
                    boolean isProgress = last instanceof TagList ? ((TagList) last).getId() == -11
                            : last instanceof JsonListObj && Integer.valueOf(-11).equals(((JsonListObj) last).getJsonId());
                    if (list.size() == 0 || (last != null && !isProgress)) {
                        list.add(action < 3 ? new TagList(-11) : new JsonListObj(-11));
                        adapter.notifyItemInserted(list.size() - 1);
                    }
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Clears the grid, refreshes it, resets the page counter to 1 and requests page 1 with the
     * spinner on. When no search term is set, the tag list also scrolls back to the top.
     */
    public final void resetSampleSearch() {
        int size = sampleJsonList.size();
        sampleJsonList.clear();
        if (bgImageAdapterNEW != null) {
            bgImageAdapterNEW.notifyDataSetChanged();
            bgImageAdapterNEW.pageNumber = Integer.valueOf(1);
            bgImageAdapterNEW.notifyItemRangeRemoved(0, size);
        }
        if (listTag != null && categoryName.isEmpty()) {
            listTag.smoothScrollToPosition(0);
        }
        loadSamples(Integer.valueOf(1), true);
    }

    /**
     * The error view shows only when the grid is empty; otherwise it is hidden. Its progress bar
     * is hidden in both cases.
     */
    public final void showSampleError() {
        if (sampleJsonList == null || sampleJsonList.size() == 0) {
            View view = errorView;
            if (view != null && errorProgressBar != null) {
                view.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
            }
            return;
        }
        View view2 = errorView;
        if (view2 != null && errorProgressBar != null) {
            view2.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the error view, this toggles swipeTagRafresh, so the error view takes the list's
     * place while tags are empty and gives it back once tags exist.
     */
    public final void showTagError() {
        if (tagList == null || tagList.size() == 0) {
            View view = tagEerrorView;
            if (view != null && tagErrorProgressBar != null) {
                view.setVisibility(View.VISIBLE);
                tagErrorProgressBar.setVisibility(View.GONE);
                swipeTagRafresh.setVisibility(View.GONE);
            }
            return;
        }
        View view2 = tagEerrorView;
        if (view2 != null && tagErrorProgressBar != null) {
            view2.setVisibility(View.GONE);
            tagErrorProgressBar.setVisibility(View.GONE);
            swipeTagRafresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Ad-free users, or sessions with interstitials off, open the editor at once. Otherwise the
     * interstitial is shown with this fragment as callback, and the editor opens from onAdClosed
     * or notLoadedYetGoAhead. With a dead activity or a detached fragment, nothing opens.
     */
    public void showItemClickAd() {
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            gotoEditScreen();
        } else if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            gotoEditScreen();
        } else if (ActivityCheck.isContextAlive(baseActivity) && isAdded()) {
            AdManager.getInstance().showInterstitialAd(baseActivity, this, AdPlacement.CARD_CLICK, true);
        }
    }

    @Override
    public void showProgressDialog() {
        showProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * Each argument goes to HighLightEditActivity as an extra, together with the orientation. A
     * dead activity opens nothing, and any error from starting the activity is printed.
     */
    public void gotoEditScreen(int is_offline, int json_local_id, String json_object, String card_img_path, float cardWidth, float cardHeight) {
        try {
            if (ActivityCheck.isContextAlive(activity)) {
                Intent intent = new Intent(activity, HighLightEditActivity.class);
                intent.putExtra("orientation", ori_type);
                intent.putExtra("json_obj", json_object);
                intent.putExtra("is_offline", is_offline);
                intent.putExtra("json_id", json_local_id);
                intent.putExtra("sample_img", card_img_path);
                intent.putExtra("sample_width", cardWidth);
                intent.putExtra("sample_height", cardHeight);
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
