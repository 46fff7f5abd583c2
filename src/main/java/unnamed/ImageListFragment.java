/*
 * Shows sample templates in a two-column grid, loaded page by page from a catalog templates
 * endpoint, with a horizontal category strip above the grid. onViewCreated builds both lists and
 * their adapters, then calls refresh. refresh cancels queued page requests and calls loadPage(1).
 * loadPage detours through fetchToken when no session token is stored; otherwise it queues a
 * PageRequest whose listener objects receive this fragment. onLoadFinished then settles the
 * spinner, the load-more placeholder and the error view. Paging starts when the adapter calls
 * onLoadMore. items, categories and pendingRequests are shared by the adapters, the listener
 * objects and these methods.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.CatalogWithFeatureTemplateResponse;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.image.ui.activity.EditActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Implements LoadMoreListener so the sample adapter can call onLoadMore. BaseFragment supplies
 * baseActivity, which onAttach copies into activity.
 */
public class ImageListFragment extends BaseFragment implements LoadMoreListener {

    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public RecyclerView imageList, categoryList;
    public SampleCardAdapter sampleAdapter;
    public MultiItemAdapter categoryAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView bottomTopButton;
    public Activity activity;
    public static final int INITIAL_PAGE = 0;
    /**
     * A catalog id of 0 makes loadPage set the first-catalog flag on its request. onViewCreated
     * resets it to 0 before the first refresh.
     */
    public int currentPage = INITIAL_PAGE, currentCatalogId = 0;
    public int subCategoryId = 0;
    public String languageCode = "en";
    public final ArrayList<JsonListObj> items = new ArrayList<>();
    public final ArrayList<com.core.pojo.Category> categories = new ArrayList<>();
    /**
     * startColors and endColors are parallel lists: index i of each forms one gradient for the
     * category strip.
     */
    public final ArrayList<String> startColors = new ArrayList<>();
    public final ArrayList<String> endColors = new ArrayList<>();
    /**
     * Every catalog request queued by loadPage is kept here so that refresh can cancel and clear
     * them all.
     */
    public final ArrayList<JsonRequest<CatalogWithFeatureTemplateResponse>> pendingRequests = new ArrayList<>();
    public ImageLoaderImpl imageCache;
    /**
     * Holds the last isPurchased() result seen, so that onResume can redraw the grid only when
     * that status has changed.
     */
    public boolean cacheEnabled = false;
    public JsonListObj catalogResponse;
    public Gson gson;

    /**
     * Runs from both onDetach and onDestroy, so running it twice must be harmless. The lists are
     * final, so they are emptied rather than dropped.
     */
    public void clearReferences() {

        if (activity != null) {
            activity = null;
        }

        if (imageCache != null) {
            imageCache = null;
        }

        if (gson != null) {
            gson = null;
        }

        if (items != null) {
            items.clear();
        }

        if (startColors != null) {
            startColors.clear();
        }

        if (endColors != null) {
            endColors.clear();
        }

        if (categories != null) {
            categories.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the purchase status changed while the fragment was paused, a full
        // notifyDataSetChanged rebinds the cards already shown.
        boolean currCacheEnabled = SessionManager.getInstance().isPurchased();
        if (currCacheEnabled != cacheEnabled) {
            cacheEnabled = SessionManager.getInstance().isPurchased();
            if (sampleAdapter != null) {
                sampleAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Objects.toString(data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the base class's baseActivity rather than the context argument. onCreate runs
        // after onAttach and needs activity already set to build imageCache.
        activity = baseActivity;
        // Integer.valueOf throws NumberFormatException if this string resource is not a plain
        // integer.
        subCategoryId = Integer.valueOf(getString(R.string.image_sticker_sub_cat_id));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        imageCache = new ImageLoaderImpl(activity);
        cacheEnabled = SessionManager.getInstance().isPurchased();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_img_list, container, false);
        imageList = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Turns off the pull gesture only. loadPage and removeFooterProgress still call
        // setRefreshing on this view.
        swipeRefresh.setEnabled(false);
        bottomTopButton = view.findViewById(R.id.btnBottomTop);
        categoryList = view.findViewById(R.id.listCategory);
        errorView = view.findViewById(R.id.errorView);
        TextView errorText = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        errorText.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh.setColorSchemeColors(
                ColorCompat.getColor(activity, R.color.colorStart),
                ColorCompat.getColor(activity, R.color.colorAccent),
                ColorCompat.getColor(activity, R.color.colorEnd)
        );

        swipeRefresh.setOnRefreshListener(this::refresh);
        bottomTopButton.setOnClickListener(v -> {
            // The cast matches the GridLayoutManager installed below. The button hides itself once
            // the grid is back at position 0.
            GridLayoutManager layoutManager = (GridLayoutManager) (imageList.getLayoutManager());
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                bottomTopButton.setVisibility(View.GONE);
            }

        });

        // Tapping the error view retries through the login request with page 0 and catalog 0, not
        // through loadPage.
        errorView.setOnClickListener(view1 -> fetchToken(0, 0, false));

        // Both setup blocks run only while the activity is alive and the fragment is added. If
        // they are skipped, sampleAdapter stays null and the listener wiring further down is
        // skipped too.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            categories.clear();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

            if (categoryList != null) {
                categoryList.setLayoutManager(mLayoutManager);
                ArrayList<GradientDrawable> drawableArrayList = new ArrayList<>();
                // Each call appends twelve pairs. For example, i = 0 gives a bottom-right to
                // top-left gradient from #2a4dfe to #009cff, because the start color comes first
                // in the array.
                CommonUtils.addAllStrings(endColors, "#009cff", "#ff5e5e", "#ffa454", "#26ed42");
                CommonUtils.addAllStrings(endColors, "#ff73cf", "#5ed0ff", "#5f8aab", "#ff887c");
                CommonUtils.addAllStrings(endColors, "#ff88b2", "#e88eff", "#f39500", "#ff887c");

                CommonUtils.addAllStrings(startColors, "#2a4dfe", "#d02e39", "#ff7122", "#11b500");
                CommonUtils.addAllStrings(startColors, "#c02afe", "#2d91df", "#05386e", "#bb2d5a");
                CommonUtils.addAllStrings(startColors, "#5e057b", "#3870ff", "#6e2505", "#bb2d5a");

                for (int i = 0; i < startColors.size(); i++) {
                    GradientDrawable bgDrawable = new GradientDrawable(
                            GradientDrawable.Orientation.BR_TL,
                            new int[]{Color.parseColor(startColors.get(i)), Color.parseColor(endColors.get(i))}
                    );
                    drawableArrayList.add(bgDrawable);
                }

                categoryAdapter = new MultiItemAdapter(categories, drawableArrayList);
                categoryList.setAdapter(categoryAdapter);
                categoryAdapter.owner = new MultiRoleHandler(this, 19);
            }
        }

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            items.clear();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            imageList.setLayoutManager(gridLayoutManager);
            // The adapter gets its own ImageLoaderImpl built on the application context, separate
            // from the imageCache field.
            sampleAdapter = new SampleCardAdapter(
                    activity,
                    imageList,
                    new ImageLoaderImpl(activity.getApplicationContext()),
                    items,
                    0
            );
            imageList.setAdapter(sampleAdapter);
        }

        if (sampleAdapter != null) {
            sampleAdapter.itemClickHandler = new TaggedCallback(this, 21);
            sampleAdapter.itemActionCallback = new TintHolder(this, 21);
            // Routes the adapter's paging callbacks to onLoadMore.
            sampleAdapter.loadMoreListener = this;
        }

        currentCatalogId = 0;
        refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    @Override
    public void onDestroyView() {
        // Adapters are detached and view references dropped. items and categories survive, but the
        // next onViewCreated clears both before loading again.
        super.onDestroyView();

        if (imageList != null) {
            imageList.setAdapter(null);
            imageList = null;
        }

        if (categoryList != null) {
            categoryList.setAdapter(null);
            categoryList = null;
        }

        if (sampleAdapter != null) {
            sampleAdapter.itemClickHandler = null;
            sampleAdapter = null;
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

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (catalogResponse != null) {
            catalogResponse = null;
        }

    }

    public void hideError() {
        if (errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only a completely empty list shows the retry view. A list that holds just a -11 placeholder
     * counts as content.
     */
    public void showErrorIfEmpty() {
        if (items == null || items.size() == 0) {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
            }
        } else {
            hideError();
        }
    }

    // An item with json id -11 is the load-more placeholder.
    public void removeLoadingItem() {
        try {
            // Checks the last position and then the second-to-last. For example, with 5 items and
            // the placeholder at index 3, index 3 is removed, the size drops to 4, and
            // notifyItemRemoved(3) is sent. Any exception, such as one from a null sampleAdapter,
            // is printed and swallowed.
            if ((items.size() > 0) && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null && (items.get(items.size() - 1).getJsonId() == -11)) {
                items.remove(items.size() - 1);
                sampleAdapter.notifyDataSetChanged();
            } else if ((items.size() > 1) && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() != null && (items.get(items.size() - 2).getJsonId() == -11)) {
                items.remove(items.size() - 2);
                sampleAdapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int page, Boolean hasMorePage) {
        // The insertion is posted, so it runs on a later main-thread turn, after the adapter's
        // current callback returns. The alreadyAdded check keeps at most one placeholder at the
        // end.
        imageList.post(() -> {
            boolean alreadyAdded = false;

            if (items.size() > 0) {
                alreadyAdded = (items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null && items.get(items.size() - 1).getJsonId() == -11);
            }

            if (!alreadyAdded) {
                JsonListObj loadObj = new JsonListObj();
                loadObj.setJsonId(-11);
                items.add(loadObj);
                sampleAdapter.notifyItemInserted(items.size() - 1);
            }
        });

        // loadPage runs now, so its removeLoadingItem call happens before the posted placeholder
        // exists, and the new placeholder stays until the load finishes. hasMorePage is unboxed
        // here, so a null value throws.
        if (hasMorePage) {
            loadPage(page, false, currentCatalogId);
        } else {
            // Posted after the insertion above, so it runs second and removes the placeholder that
            // was just appended.
            imageList.post(() -> {
                try {
                    items.remove(items.size() - 1);
                    sampleAdapter.notifyItemRemoved(items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * Builds the login request even when the fragment is detached, but queues it only while alive.
     * page, showProgress and catalogId go to LoginResponseListener so they are available when the
     * response is handled.
     */
    public void fetchToken(int page, int catalogId, Boolean showProgress) {
        String url = ApiConstants.LOGIN_URL;
        String requestJson = new ActivityTaskHelper(1).getSubCategoryIds(activity, true);

        JsonRequest<DoLoginResponse> request = new JsonRequest<>(url, requestJson, DoLoginResponse.class,
                null, new LoginResponseListener(ImageListFragment.this, page, showProgress, catalogId), new LoginErrorListener(ImageListFragment.this, page));

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            // One retry with a backoff multiplier of 1, so the retry uses the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1f));
            MultiRoleHandler.getInstance(activity).addRequest(request);
        }
    }

    /**
     * Clears any leftover placeholder first, so that each page load starts without one.
     */
    public void loadPage(@NonNull Integer page, Boolean showProgress, int catalogId) {
        removeLoadingItem();

        // The && binds first: the spinner shows when showProgress is true, or when page 1 starts
        // on an empty list. For example, loadPage(2, false, id) with no items shows no spinner.
        if (showProgress || (page == 1) && (items.size() == 0)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
        }

        String token = SessionManager.getInstance().getSessionToken();
        if (token == null || token.length() == 0) {
            fetchToken(page, catalogId, showProgress);
            return;
        }

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            PageRequest customRequest = new PageRequest();
            customRequest.setPage(page);
            customRequest.setCatalogId(catalogId);
            customRequest.setSubCategoryId(subCategoryId);
            customRequest.setItemCount(20);
            ActivityTaskHelper taskHelper = new ActivityTaskHelper(1);
            String language = taskHelper.buildLanguageCodes(activity);
            // The host activity keeps its own copy of the language string used for this request.
            if (activity instanceof NEWBusinessCardMainActivity) {
                ((NEWBusinessCardMainActivity) activity).languageCode = language;
            }
            customRequest.setLanguage(language);
            customRequest.setSub_category_ids(taskHelper.getSubCategoryIds(activity, false));

            if (catalogId == 0) {
                customRequest.setIsGetDataFor1stCatalog(1);
            }

            // The server-side cache flag follows the session's cache setting, not the purchase
            // status held in cacheEnabled.
            customRequest.setIsCacheEnable(SessionManager.getInstance().isCacheEnabled() ? 1 : 0);

            String requestJson = gson.toJson(customRequest, PageRequest.class);

            if (sampleAdapter != null) {
                sampleAdapter.isLoadMore = false;
            }

            Map<String, String> requestHeaders = new HashMap<>();
            // Sends the stored session token as a bearer token.
            requestHeaders.put("Authorization", "Bearer " + token);

            JsonRequest<CatalogWithFeatureTemplateResponse> request2 = new JsonRequest<>(
                    ApiConstants.CATALOG_TEMPLATES_URL, requestJson, CatalogWithFeatureTemplateResponse.class,
                    requestHeaders, new CatalogResponseListener2(ImageListFragment.this, customRequest, page),
                    new CatalogErrorListener(ImageListFragment.this, page, showProgress));

            // The alive check is repeated because building the request above calls out to helpers
            // before it is queued.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                request2.addExtra("api_name", ApiConstants.CATALOG_TEMPLATES_URL);
                request2.addExtra("request_json", requestJson);

                // Caching is always switched on for this request. When the session's cache setting
                // is off, the stored entry for the same key is invalidated with fullExpire false
                // instead, which expires only its soft TTL, so Volley must refresh it.
                request2.setShouldCache(true);

                if (SessionManager.getInstance().isCacheEnabled()) {
                    request2.useCache();
                } else {
                    Cache cache = CommonUtils.getVolleyCache(activity);
                    cache.invalidate(request2.getCacheKey(), false);
                }

                request2.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1f));

                // Tracked before queuing so that a refresh issued at any later point can cancel
                // it.
                pendingRequests.add(request2);
                RequestQueueHelper.addToRequestQueue(activity, request2);
            }
        } else {
            // The fragment is not usable, so no request is sent; the retry view appears only if
            // the list is empty.
            showErrorIfEmpty();
        }
    }

    public void removeFooterProgress() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        // notifyItemRemoved uses the size after removal, which equals the removed index. For
        // example, with 6 items, index 5 is removed and 5 is reported.
        if (items.size() > 0 && RequestQueueHelper.getItemFromEnd(items, 1) == null) {
            try {
                items.remove(items.size() - 1);
                sampleAdapter.notifyItemRemoved(items.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When any request is pending, activity must be non-null here, because getApplicationContext
     * is called on it once per stored request.
     */
    public void refresh() {
        items.clear();
        if (sampleAdapter != null) {
            sampleAdapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }

        pendingRequests.size();

        for (JsonRequest<CatalogWithFeatureTemplateResponse> pendingRequest : pendingRequests) {
            // Passes each stored request object to the shared queue's cancelAll.
            MultiRoleHandler.getInstance(activity.getApplicationContext()).getRequestQueue().cancelAll(pendingRequest);
        }

        pendingRequests.clear();
        loadPage(1, true, currentCatalogId);
    }

    public void gotoEditScreen(int offlineTag, int jsonId, String jsonObj, String sampleImg, float sampleWidth, float sampleHeight) {
        // Failures, including a missing or unlaunchable activity, are printed and swallowed, so a
        // tap may do nothing.
        try {
            if (AppUtils.isContextAlive(activity)) {
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("orientation", 0);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", offlineTag);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The title changes only when the host is a NEWBusinessCardMainActivity; any other host is
     * left alone.
     */
    public static void setActivityTitle(ImageListFragment imageListFragment, String str) {
        if (AppUtils.isContextAlive(imageListFragment.activity) && imageListFragment.isAdded()) {
            if (imageListFragment.activity instanceof NEWBusinessCardMainActivity) {
                ((NEWBusinessCardMainActivity) imageListFragment.activity).setToolbarTitle(str);
            }
        }
    }

    /**
     * The steps run in a fixed order: the spinner and placeholders are cleared first, the category
     * strip is shown if categories are present, then the error view is chosen from items.
     * categoryList must be non-null when categories exist, and sampleAdapter must be non-null when
     * z is true.
     */
    public static void onLoadFinished(ImageListFragment imageListFragment, boolean z) {
        imageListFragment.removeFooterProgress();
        imageListFragment.removeLoadingItem();
        if (imageListFragment.categories != null && imageListFragment.categories.size() > 0) {
            imageListFragment.categoryList.setVisibility(View.VISIBLE);
        }
        imageListFragment.showErrorIfEmpty();
        if (z) {
            imageListFragment.sampleAdapter.isLoading = false;
            imageListFragment.imageList.post(() -> {
                // -11 marks the trailing placeholder item; it is added only once.
                ArrayList<JsonListObj> list = imageListFragment.items;
                // An empty list still receives the placeholder; only a null or existing -11 last
                // item blocks it.
                if (list.size() != 0 && (list.get(list.size() - 1) == null || Integer.valueOf(-11).equals(list.get(list.size() - 1).getJsonId()))) {
                    return;
                }
                JsonListObj end = new JsonListObj();
                end.setJsonId(-11);
                list.add(end);
                imageListFragment.sampleAdapter.notifyItemInserted(list.size() - 1);
            });
        }
    }
}
