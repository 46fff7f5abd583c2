/*
 * Shows a paged grid of template items loaded from a catalog endpoint, above a horizontal strip of
 * category tiles drawn as color gradients. onViewCreated builds both adapters, resets page to 0
 * and calls refresh, which empties the list, cancels the requests recorded in pendingRequests and
 * asks loadPage for page 1. loadPage needs a session token: without one it hands off to
 * fetchLoginToken and returns, otherwise it serializes a PageRequest with Gson, sends it with a
 * bearer header and records it for cancellation. The static finishLoad trims the list end and
 * updates the category strip and error view after a load, and onLoadMore lets the grid adapter ask
 * for later pages. clearState and onDestroyView drop held references when the fragment is
 * detached, destroyed or loses its view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.CatalogWithFeatureTemplateResponse;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Fragment for displaying the list of Highlight Images
 * Fragment that shows List of Images
 */

public class HighlightListFragment extends BaseFragment2 implements LoadMoreListener {
    /**
     * Starting value for page and subCategoryId; onViewCreated puts page back to it before each
     * first load.
     */
    public static final int DEFAULT_VALUE = 0;
    public Activity activity;
    public RecyclerView mainRecycler;
    public RecyclerView categoryRecycler;
    /**
     * Hex color strings appended in onViewCreated. Index a of startColors and index a of endColors
     * make one gradient tile, and the loop there reads endColors at every index of startColors, so
     * endColors must be at least as long.
     */
    public final ArrayList startColors = new ArrayList();
    public final ArrayList endColors = new ArrayList();
    /**
     * Handed raw to the category adapter; onViewCreated empties it, and finishLoad shows
     * categoryRecycler only while it holds entries.
     */
    public final ArrayList categoryList;
    public String language = "en";
    /**
     * Passed by refresh and onLoadMore as the third argument of loadPage, where it becomes the
     * request's catalog id; at its default 0, loadPage also sets the first-catalog flag.
     */
    public int page = DEFAULT_VALUE;
    public MainListAdapter adapter;
    public MultiItemAdapter categoryAdapter;
    /**
     * The same list object becomes the grid adapter's items in onViewCreated, so each change here
     * needs an adapter notify call for the grid to match.
     */
    public final ArrayList<JsonListObj> items = new ArrayList<>();
    public ImageLoaderImpl helper;
    /**
     * Replaced in onAttach by the integer parsed from a string resource (Integer.valueOf throws
     * NumberFormatException if that text is not a number) and sent as the request's sub-category
     * id.
     */
    public int subCategoryId = DEFAULT_VALUE;
    /**
     * Snapshot of the ad-free purchase state taken in onCreate; onResume compares against it to
     * decide whether the grid must redraw.
     */
    public boolean cacheEnabled = false;

    public int pendingCount;
    /**
     * Catalog requests queued by loadPage, kept so refresh can cancel them; login requests from
     * fetchLoginToken are not recorded here.
     */
    public final ArrayList<JsonRequest> pendingRequests;
    public JsonListObj listResponse;
    /**
     * Created in onCreate and nulled by clearState, so loadPage may only run between those two
     * points.
     */
    public Gson gson;

    public SwipeRefreshLayout swipeRefresh;
    public ImageView bottomTopButton;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; this one
     * sets up the final collections.
     */
    public HighlightListFragment() {
        String baseUrl = ApiConstants.BASE_URL;
        pendingCount = 0;
        pendingRequests = new ArrayList<>();
        categoryList = new ArrayList<>();
    }

    /**
     * Called from both onDetach and onDestroy; a second call finds the fields already null and the
     * lists empty, so repeating it changes nothing.
     */
    public final void clearState() {
        if (activity != null)
            activity = null;
        if (helper != null)
            helper = null;
        if (gson != null)
            gson = null;
        if (items != null)
            items.clear();
        if (startColors != null)
            startColors.clear();
        if (endColors != null)
            endColors.clear();
        if (categoryList != null)
            categoryList.clear();
    }

    /**
     * Fetches a session token when loadPage finds none. The login body comes from
     * getSubCategoryIds(activity, true). The success listener receives parentCategoryId,
     * isWildCardSearch and subCategoryId, and the error listener receives parentCategoryId.
     * loadPage fills the first two slots with its page number and its showSwipe flag.
     */
    public final void fetchLoginToken(int parentCategoryId, int subCategoryId, Boolean isWildCardSearch) {
        ActivityTaskHelper commonUtils = new ActivityTaskHelper(1);
        String language = commonUtils.getSubCategoryIds(activity, true);
        String loginParams = language;
        JsonRequest doLoginOreoRequest = new JsonRequest(ApiConstants.LOGIN_URL, loginParams,
                DoLoginResponse.class, null, new LoginResponseListener7(this, parentCategoryId,
                isWildCardSearch, subCategoryId), new LoginErrorListener(this, parentCategoryId));

        // The request is built first and then dropped if the host activity is gone or the fragment
        // is not added, so nothing is queued for a screen that cannot show the result.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        
        doLoginOreoRequest.setShouldCache(false);
        // Volley's DefaultRetryPolicy with the shared timeout and at most one retry.
        doLoginOreoRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
        // Sent through MultiRoleHandler's queue and not added to pendingRequests, so refresh does
        // not cancel it.
        MultiRoleHandler.getInstance(activity).addRequest(doLoginOreoRequest);
    }



    /**
     * Requests one page of 40 items for the catalog id given as subCategoryId. It needs gson from
     * onCreate; the result listener gets the PageRequest and page, and the error listener gets
     * page and showSwipe.
     */
    public final void loadPage(final Integer page, Boolean showSwipe, final int subCategoryId) {
        // A leftover -11 entry near the end of the list is dropped before a new load begins.
        removeProgressItem();
        // Read as showSwipe || (page == 1 && items.size() == 0): the spinner shows when asked for,
        // or for a first page into an empty list. showSwipe is unboxed, so null throws.
        if (showSwipe || page == 1 && items.size() == 0) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
        }
        String sessionToken = SessionManager.getInstance().getSessionToken();
        // With a null or empty token the login path runs instead and this call ends; the login
        // listeners are handed page, subCategoryId and showSwipe.
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchLoginToken(page, subCategoryId, showSwipe);
            return;
        }
        // When the activity is gone or the fragment is detached, nothing is sent and the error
        // view shows if the list is empty.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            updateErrorView();
            return;
        }

        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setCatalogId(subCategoryId);
        pageRequest.setSubCategoryId(this.subCategoryId);
        pageRequest.setItemCount(40);
        ActivityTaskHelper commonUtils = new ActivityTaskHelper(1);
        final String language = commonUtils.buildLanguageCodes(activity);
        // The language code is also stored on the host when it is NEWBusinessCardMainActivity.
        if (activity instanceof NEWBusinessCardMainActivity) {
            ((NEWBusinessCardMainActivity) activity).languageCode = language;
        }
            pageRequest.setLanguage(language);

        pageRequest.setSub_category_ids(commonUtils.getSubCategoryIds(activity, false));
        // Example: refresh right after onViewCreated passes page 0 here, so the request carries
        // catalog id 0 and isGetDataFor1stCatalog 1.
        if (subCategoryId == 0) {
            pageRequest.setIsGetDataFor1stCatalog(1);
        }
        // Server cache flag sent as 1 or 0 from the same session setting that decides client
        // caching below.
        pageRequest.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String requestJson = gson.toJson(pageRequest, PageRequest.class);

        if (adapter != null) {
            adapter.isLoading = Boolean.FALSE;
        }

        HashMap<String, String> mheaders = new HashMap<>();
        // The token is sent as a bearer Authorization header.
        mheaders.put("Authorization", "Bearer " + sessionToken);
        String apiUrl = ApiConstants.CATALOG_TEMPLATE_URL;
        JsonRequest request = new JsonRequest(apiUrl,
                requestJson, CatalogWithFeatureTemplateResponse.class, mheaders,
                new HighlightCatalogListener(this, pageRequest, page), new CatalogErrorListener(this, page, showSwipe));

        // Checked again before anything is recorded or queued.
        if (!AppUtils.isContextAlive(this.activity) || !isAdded()) {
            return;
        }

        request.addParam("api_name", apiUrl);
        request.addParam("request_json", requestJson);
        // Caching is switched on for every request. When the session's caching setting is off, the
        // stored entry under this request's cache key is invalidated instead of enabling the
        // response cache.
        request.setShouldCache(true);
        if (SessionManager.getInstance().isApiCachingEnabled()) {
            request.enableResponseCache();
        } else {
            CommonUtils.getVolleyCache(this.activity).invalidate(request.getCacheKey(), false);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
            // Recorded before queuing so refresh can cancel it.
            pendingRequests.add(request);
            RequestQueueHelper.addToQueue(activity, request);

    }

    /**
     * Hides both views only when both references are set; they are null after onDestroyView.
     */
    public final void hideError() {
        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Looks at the last item and then at the second-to-last for a json id of -11, and removes the
     * first match. Example: five items with -11 at index 3 and a normal last item; index 3 is
     * removed, size becomes 4, and notifyItemRemoved(4 - 1) reports index 3. A match in the last
     * slot uses notifyDataSetChanged instead. Any throwable, such as a null adapter after the item
     * is already removed, is caught and printed.
     */
    public final void removeProgressItem() {
        try {
            if (items.size() > 0) {
                if (items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null &&
                        items.get(items.size() - 1).getJsonId() == -11) {
                    items.remove(items.size() - 1);
                    adapter.notifyDataSetChanged();
                } else if (items.size() > 1 && items.get(items.size() - 2) != null &&
                        items.get(items.size() - 2).getJsonId() != null &&
                        items.get(items.size() - 2).getJsonId() == -11) {
                    items.remove(items.size() - 2);
                    adapter.notifyItemRemoved(items.size() - 1);
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Stops the swipe spinner, then removes the last item when
     * RequestQueueHelper.getFromEnd(items, 1) returns null. The removed index is reported as
     * items.size() after removal: with six items, index 5 is removed and notifyItemRemoved(5)
     * follows.
     */
    public final void removeLoadMoreFooter() {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        if (items.size() > 0) {
            if (RequestQueueHelper.getFromEnd(items, 1) == null) {
                try {
                    int loadIdx = items.size() - 1;
                    items.remove(loadIdx);
                    adapter.notifyItemRemoved(items.size());
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    /*
     * called in onViewCreated
     * */
    public final void refresh() {
        // The list is emptied and both adapters are told before cancelling, so the views do not
        // keep rows from the old list.
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        // Each recorded request is passed to the application queue's cancelAll. This dereferences
        // activity, so refresh needs it non-null.
        for (JsonRequest request : pendingRequests) {
            MultiRoleHandler.getInstance(activity.getApplicationContext()).getRequestQueue().cancelAll(request);
        }
        pendingRequests.clear();
        // Starts again at page 1 with the spinner forced on, using the page field as the catalog
        // id.
        loadPage(1, true, page);
    }


    ///// Lifecycle methods start here///

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Taken from the base class's baseActivity after super.onAttach has run.
        activity = baseActivity;
        subCategoryId = Integer.valueOf(getString(R.string.highlight_sub_cat_id));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        helper = new ImageLoaderImpl(activity);
        cacheEnabled = SessionManager.getInstance().isPurchasedAdFree();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.getInstance().isPurchasedAdFree();
        // When the ad-free state changed since the snapshot, the new state is stored and the grid
        // redraws.
        if (SessionManager.getInstance().isPurchasedAdFree() != cacheEnabled) {
            cacheEnabled = SessionManager.getInstance().isPurchasedAdFree();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        clearState();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Static helper that sets the host screen title. It does nothing when the host is gone, when
     * the fragment is not added, or when the host is another activity type.
     */
    public static void sendTitle(HighlightListFragment fragment, final String title) {
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }

        if (fragment.activity instanceof NEWBusinessCardMainActivity) {
            ((NEWBusinessCardMainActivity) fragment.activity).setScreenTitle(title);
        }
    }

    /**
     * Opens the highlight edit screen for the given template.
     *
     * @param isOfflineImage - offline flag passed to the edit screen
     * @param itemId         - id of the template json
     * @param jsonObj        - template json
     * @param imageUrl       - sample image of the template
     * @param sampleWidth    - width of the sample image
     * @param sampleHeight   - height of the sample image
     */
    public final void gotoEditScreen(int isOfflineImage, int itemId, String jsonObj, String imageUrl, final float
            sampleWidth, final float sampleHeight) {
        try {

            // Opens HighLightEditActivity only while the activity is alive, with orientation fixed
            // at 0. Any throwable from building or starting the intent, such as starting from a
            // detached fragment, is caught and printed.
            if (AppUtils.isContextAlive(activity)) {

                    Intent intent = new Intent(activity, HighLightEditActivity.class);
                    intent.putExtra("orientation", 0);
                    intent.putExtra("json_obj", jsonObj);
                    intent.putExtra("is_offline", isOfflineImage);
                    intent.putExtra("json_id", itemId);

                    intent.putExtra("sample_img", imageUrl);
                    intent.putExtra("sample_width", sampleWidth);
                    intent.putExtra("sample_height", sampleHeight);
                    startActivity(intent);
                }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        clearState();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view reference kept here is nulled again in onDestroyView.
        View rootView = inflater.inflate(R.layout.fragment_highlight_list, container, false);

        mainRecycler = (RecyclerView) rootView.findViewById(R.id.listAllImgByCat);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        // The pull gesture is turned off; loadPage and removeLoadMoreFooter switch the spinner
        // through setRefreshing.
        swipeRefresh.setEnabled(false);
        bottomTopButton = (ImageView) rootView.findViewById(R.id.btnBottomTop);
        categoryRecycler = (RecyclerView) rootView.findViewById(R.id.listCategory);
        errorView = (RelativeLayout) rootView.findViewById(R.id.errorView);
        TextView errorText = (TextView) rootView.findViewById(R.id.labelError);
        errorProgress = (ProgressBar) rootView.findViewById(R.id.errorProgressBar);
        // The error label is the err_error_list format string filled with the app name string.
        errorText.setText(String.format(getString(R.string.err_error_list),
                getString(com.karumi.dexter.R.string.app_name)));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh.setColorSchemeColors(ColorCompat.getColor(activity, R.color.colorStart),
                ColorCompat.getColor(activity, R.color.colorAccent),
                ColorCompat.getColor(activity, R.color.colorEnd));
        // These handlers are set before the guarded setup below, so they exist even when the guard
        // fails.
        swipeRefresh.setOnRefreshListener(new TintHolder(this, 22));
        bottomTopButton.setOnClickListener(new ActionClickListener(this, 0));
        errorView.setOnClickListener(new ActionClickListener(this, 1));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            categoryList.clear();
            // Orientation 0 is horizontal, not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 0, false);
            if (categoryRecycler != null) {
                categoryRecycler.setLayoutManager(linearLayoutManager);
                ArrayList sampleImages = new ArrayList<>();

                // Twelve end colors and twelve start colors, matched by index. startColors and
                // endColors are not emptied here, so a second onViewCreated without clearState in
                // between appends another twelve to each and doubles the tile list.
                CommonUtils.addAllStrings(endColors, "#009cff", "#ff5e5e", "#ffa454", "#26ed42");
                CommonUtils.addAllStrings(endColors, "#ff73cf", "#5ed0ff", "#5f8aab", "#ff887c");
                CommonUtils.addAllStrings(endColors, "#ff88b2", "#e88eff", "#f39500", "#ff887c");

                CommonUtils.addAllStrings(startColors, "#2a4dfe", "#d02e39", "#ff7122", "#11b500");
                CommonUtils.addAllStrings(startColors, "#c02afe", "#2d91df", "#05386e", "#bb2d5a");
                CommonUtils.addAllStrings(startColors, "#5e057b", "#3870ff", "#6e2505", "#bb2d5a");
                // Example: index 0 pairs start #2a4dfe with end #009cff in a gradient running
                // bottom-right to top-left. A malformed string would make Color.parseColor throw.
                for (int a = 0; a < startColors.size(); a++) {
                    int[] colors = new int[]{Color.parseColor(startColors.get(a).toString()),
                            Color.parseColor(endColors.get(a).toString())};
                    GradientDrawable customGradient = new GradientDrawable(
                            GradientDrawable.Orientation.BR_TL, colors);
                    sampleImages.add(customGradient);
                }
                categoryAdapter = new MultiItemAdapter(categoryList, sampleImages);
                categoryRecycler.setAdapter(categoryAdapter);
                categoryAdapter.owner = new ActivityTaskHelper(this, 19);
            }
        }

            if (AppUtils.isContextAlive(activity) && isAdded()) {
                // The grid list is emptied before the adapter is built around it.
                items.clear();
                // set up the template list adapter and its grid paging
                MainListAdapter listAdapter = new MainListAdapter();
                listAdapter.items = new ArrayList();
                listAdapter.isInitialLoad = Boolean.TRUE;
                listAdapter.isLoading = Boolean.FALSE;
                listAdapter.pageNumber = 1;
                listAdapter.activity = activity;
                listAdapter.imageLoader = new ImageLoaderImpl(activity.getApplicationContext());
                listAdapter.recyclerView = mainRecycler;
                // The list set above is replaced by the fragment's own items, so the fragment and
                // adapter share one list.
                listAdapter.items = items;
                DisplayUtils.init(activity);
                if (listAdapter.recyclerView != null) {
                    // The recycler's layout manager must already be set and be a
                    // GridLayoutManager. Any other type throws ClassCastException, and a missing
                    // one skips the span lookup and the scroll listener.
                    GridLayoutManager layoutManager = (GridLayoutManager) listAdapter.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(listAdapter, layoutManager, 0));
                        mainRecycler.addOnScrollListener(new GridScrollListener(listAdapter, layoutManager, 2));
                    }
                }
                adapter = listAdapter;
                mainRecycler.setAdapter(listAdapter);
            }
        
        // Wired only when the adapter exists. The lambda shows bottomTopButton when the adapter
        // passes true and hides it otherwise, and loadMoreListener routes paging requests to
        // onLoadMore.
        if (adapter != null) {
            adapter.itemClickListener = new TaggedWrapper(this, 19);
            adapter.itemActionListener = visible -> bottomTopButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            adapter.loadMoreListener = this;
        }

        // Resetting to 0 makes refresh request catalog id 0 with the first-catalog flag.
        page = DEFAULT_VALUE;
        refresh();
    }

    /**
     * Runs in this order: removeLoadMoreFooter and removeProgressItem trim the list end, the
     * category strip is shown if categoryList has entries (it is never hidden here), and the error
     * view follows the item count. On the first page, the adapter's isInitialLoad is cleared and a
     * runnable is posted to the grid. fragment.categoryRecycler, and for the first page
     * fragment.adapter, must be non-null.
     */
    public static void finishLoad(HighlightListFragment fragment, final boolean isFirstPage) {
        fragment.removeLoadMoreFooter();
        fragment.removeProgressItem();

        if (fragment.categoryList != null && fragment.categoryList.size() > 0) {
            fragment.categoryRecycler.setVisibility(View.VISIBLE);
        }
        fragment.updateErrorView();
        if (isFirstPage) {
            fragment.adapter.isInitialLoad = Boolean.FALSE;
            fragment.mainRecycler.post(new ListUpdateRunnable(fragment, 0));
        }
    }

    @Override
    public final void onLoadMore(int page, final Boolean isFromCategory) {
        mainRecycler.post(new ListUpdateRunnable(this, 1));
        if (isFromCategory) {
            loadPage(page, false, this.page);
        } else {
            mainRecycler.post(new ListUpdateRunnable(this, 2));
        }
    }

    public final void updateErrorView() {
        // An empty list shows the error view with its progress bar hidden; otherwise both are
        // hidden.
        if (items == null || items.size() == 0) {
            if (errorView != null && errorProgress != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
            }
        } else {
            hideError();
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops every view and adapter reference, first clearing the adapters' callbacks so
        // neither keeps pointing at this fragment. items keeps its contents for the next view.
        super.onDestroyView();
        if (mainRecycler != null) {
            mainRecycler.setAdapter(null);
            mainRecycler = null;
        }
        if (categoryRecycler != null) {
            categoryRecycler.setAdapter(null);
            categoryRecycler = null;
        }
        if (adapter != null) {
            adapter.itemClickListener = null;
            adapter = null;
        }
        if (categoryAdapter != null) {
            categoryAdapter.owner = null;
            categoryAdapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh = null;
        }
        if (bottomTopButton != null) {
            bottomTopButton = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (errorProgress != null) {
            errorProgress = null;
        }
        if (listResponse != null) {
            listResponse = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Objects.toString(data);
    }
}
