/*
 * Shows a two-column grid of entries fetched page by page from a catalog endpoint, above a
 * horizontal strip whose rows get gradient backgrounds. onViewCreated wires both RecyclerViews and
 * calls reloadList, which clears the shared items list and calls loadPage. loadPage starts a login
 * request when no session token is stored; otherwise it posts a PageRequest as JSON with a bearer
 * header through Volley. The static finishLoad helper stops the spinner, strips marker entries and
 * shows the error view when page 1 ends empty, and onLoadMore lets the grid adapter ask for
 * further pages. onDestroyView cancels tracked requests and drops view references, and
 * releaseResources clears the rest.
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
import com.android.volley.Request;
import com.core.pojo.CatalogWithFeatureTemplateResponse;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;
import com.video.ui.activity.EditActivityVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SampleVideoListFragment extends BaseFragment2 implements LoadMoreListener {

    public static final int START_PAGE = 0;

    /**
     * Taken from baseActivity in onAttach and nulled in releaseResources; most work here is gated
     * on AppUtils.isActivityAlive(activity) together with isAdded().
     */
    public Activity activity;
    public ImageLoaderImpl imageLoader;
    public SampleCardAdapter sampleCardAdapter;
    public RecyclerView imageList;
    public RecyclerView categoryList;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView bottomTopButton;
    public ProgressBar errorProgress;
    public RelativeLayout errorView;
    /**
     * Passed as the catalogId argument of loadPage by both reloadList and onLoadMore. Starting at
     * START_PAGE (0), the first load therefore sends catalog id 0, which also sets
     * isGetDataFor1stCatalog to 1.
     */
    public int currentPage = START_PAGE;
    public JsonListObj jsonList;
    /** The template picked in the grid; the host opens it once the click is handled. */
    public JsonListObj selectedJsonListObj;
    public Gson gson;
    public String language = "en";
    /**
     * The same list object the grid adapter receives in its constructor, so every change here
     * needs a matching notify call on sampleCardAdapter. It is final, so releaseResources clears
     * it rather than nulling it. removeLoadingItem looks for entries whose jsonId is -11 in its
     * last two slots.
     */
    public final ArrayList<JsonListObj> items = new ArrayList<>();
    public int subCategoryId = 0;
    public boolean cacheEnabled = false;
    /**
     * Each catalog request from loadPage is added here so onDestroyView can cancel it; login
     * requests from requestLogin are not added.
     */
    public final ArrayList<Request> pendingRequests = new ArrayList<>();
    public MultiItemAdapter categoryAdapter;
    /**
     * Parallel lists read by index when the gradients are built: the loop runs over startColors,
     * so endColors needs at least as many entries.
     */
    public ArrayList<String> startColors = new ArrayList<>();
    public ArrayList<String> endColors = new ArrayList<>();
    /**
     * Raw list handed to the category adapter as its items, so clearing it also empties that
     * adapter. finishLoad makes the category strip visible only when this list is non-empty.
     */
    public ArrayList categories = new ArrayList<>();
    public int loadCount = 0;

    public SampleVideoListFragment() {
        String baseUrl = ApiConstants.BASE_URL;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;

        // Integer.valueOf throws NumberFormatException unless the video_sticker_sub_cat_id string
        // holds a plain integer.
        subCategoryId = Integer.valueOf(getString(R.string.video_sticker_sub_cat_id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        imageLoader = new ImageLoaderImpl(activity);
        cacheEnabled = SessionManager.getInstance().isPurchasedAdFree();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sample_img_list_video, container, false);
        imageList = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Disabling blocks only the pull gesture; loadPage and stopLoading still toggle the
        // spinner through setRefreshing.
        swipeRefresh.setEnabled(false);
        bottomTopButton = view.findViewById(R.id.btnBottomTop);
        categoryList = view.findViewById(R.id.listCategory);
        errorView = view.findViewById(R.id.errorView);
        TextView labelError = view.findViewById(R.id.labelError);
        errorProgress = view.findViewById(R.id.errorProgressBar);
        // The app name string fills the format specifier in err_error_list.
        String errorMsg = String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name));
        labelError.setText(errorMsg);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh.setColorSchemeColors(ColorCompat.getColor(activity, R.color.colorStart),
                ColorCompat.getColor(activity, R.color.colorAccent),
                ColorCompat.getColor(activity, R.color.colorEnd));
        swipeRefresh.setOnRefreshListener(new ActivityTaskHelper(this, 18));
        bottomTopButton.setOnClickListener(new FragmentClickListener(this, 0));
        errorView.setOnClickListener(new FragmentClickListener(this, 1));
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            categories.clear();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

            if (categoryList != null) {
                categoryList.setLayoutManager(layoutManager);

                // Builds one GradientDrawable per color pair, blended bottom-right to top-left;
                // index 0 runs from #2a4dfe to #009cff. Color.parseColor throws
                // IllegalArgumentException on a malformed string.
                ArrayList<GradientDrawable> gradientDrawables = new ArrayList<>();

                endColors.add("#009cff");
                endColors.add("#ff5e5e");
                endColors.add("#ffa454");
                endColors.add("#26ed42");
                endColors.add("#ff73cf");
                endColors.add("#5ed0ff");
                endColors.add("#5f8aab");
                endColors.add("#ff887c");
                endColors.add("#ff88b2");
                endColors.add("#e88eff");
                endColors.add("#f39500");
                endColors.add("#ff887c");
                startColors.add("#2a4dfe");
                startColors.add("#d02e39");
                startColors.add("#ff7122");
                startColors.add("#11b500");
                startColors.add("#c02afe");
                startColors.add("#2d91df");
                startColors.add("#05386e");
                startColors.add("#bb2d5a");
                startColors.add("#5e057b");
                startColors.add("#3870ff");
                startColors.add("#6e2505");
                startColors.add("#bb2d5a");

                for (int i = 0; i < startColors.size(); i++) {
                    gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.BR_TL,
                            new int[]{Color.parseColor(startColors.get(i)),
                                    Color.parseColor(endColors.get(i))
                            }));
                }
                MultiItemAdapter adapter = new MultiItemAdapter();
                adapter.items = new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                // The adapter keeps the categories list itself, and the gradient list goes in its
                // context field, so later changes to categories appear after
                // categoryAdapter.notifyDataSetChanged.
                adapter.items = categories;
                adapter.context = gradientDrawables;
                categories.size();
                categoryAdapter = adapter;
                categoryList.setAdapter(adapter);
                categoryAdapter.owner = new TaggedWrapper(this, 18);
            }
        }

        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            items.clear();

            GridLayoutManager llm = new GridLayoutManager(activity, 2);
            imageList.setLayoutManager(llm);

            sampleCardAdapter = new SampleCardAdapter(activity, imageList, new ImageLoaderImpl(activity.getApplicationContext()), items, 1);
            imageList.setAdapter(sampleCardAdapter);
        }

        if (sampleCardAdapter != null) {
            sampleCardAdapter.itemClickHandler = new MultiRoleHandler(this, 20);
            sampleCardAdapter.itemActionCallback = new TaggedCallback(this, 22);
            sampleCardAdapter.loadMoreListener = this;
        }

        currentPage = START_PAGE;
        reloadList();
    }

    /**
     * Clears the grid and notifies both adapters so the removed rows disappear, then requests page
     * 1 as a refresh for the catalog id held in currentPage.
     */
    public final void reloadList() {

        items.clear();

        if (sampleCardAdapter != null)
            sampleCardAdapter.notifyDataSetChanged();

        if (categoryAdapter != null)
            categoryAdapter.notifyDataSetChanged();

        loadPage(1, true, currentPage);
    }

    /**
     * Stops the spinner and drops the final entry when RequestQueueHelper.getFromEnd(items, 1)
     * returns null. notifyItemRemoved uses the new size as the removed position: with 5 entries,
     * index 4 is removed and the size becomes 4. The catch also absorbs the NullPointerException
     * raised once onDestroyView has nulled sampleCardAdapter.
     */
    public final void stopLoading() {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);

        if (items != null && items.size() > 0 && RequestQueueHelper.getFromEnd(items, 1) == null) {
            try {
                items.remove(items.size() - 1);
                sampleCardAdapter.notifyItemRemoved(items.size());
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Removes at most one entry whose jsonId is -11, checking the last slot first and then the
     * second-last. With 6 entries and index 5 marked, index 5 goes; if only index 4 is marked,
     * index 4 goes. getJsonId is checked for null before the == -11 test because unboxing a null
     * Integer would throw.
     */
    public final void removeLoadingItem() {

        try {
            if (items != null && items.size() > 0 && items.get(items.size() - 1) != null
                    && items.get(items.size() - 1).getJsonId() != null && items.get(items.size() - 1).getJsonId() == -11) {

                int size = (items.size() - 1);
                items.remove(size);
                sampleCardAdapter.notifyItemRemoved(size);
            } else if (items != null && items.size() > 1 && items.get(items.size() - 2) != null
                    && items.get(items.size() - 2).getJsonId() != null && items.get(items.size() - 2).getJsonId() == -11) {

                int size = (items.size() - 2);
                items.remove(size);
                sampleCardAdapter.notifyItemRemoved(size);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int nextPage, Boolean isLoadMore) {

        imageList.post(new JsonListUpdateTask(this, 1));

        if (isLoadMore) {
            loadPage(nextPage, false, currentPage);
        } else {
            imageList.post(new JsonListUpdateTask(this, 2));
        }
    }

    /**
     * Builds a non-cached login request whose body comes from getSubCategoryIds(activity, true),
     * and hands page, refresh flag and catalog id to its listeners. The retry policy uses the
     * shared timeout, one retry and a backoff multiplier of 1.0. The request is built even when
     * the activity is gone but queued only while it is alive and the fragment is added.
     */
    public final void requestLogin(int currentPage, int catalogId, Boolean isRefresh) {

        Request login = new JsonRequest(ApiConstants.LOGIN_URL, new ActivityTaskHelper(1).getSubCategoryIds(activity, true), DoLoginResponse.class, null,
                new LoginResponseListener(this, currentPage, isRefresh, catalogId),
                new LoginErrorListener(this, currentPage));

        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            login.setShouldCache(false);
            login.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, 1, 1.0f));
            MultiRoleHandler.getInstance(activity).addRequest(login);
        }
    }

    /**
     * First strips a -11 entry, then shows the spinner for a refresh or an empty first page. It
     * falls back to requestLogin when the session token is null or empty; otherwise it sends a
     * page request for 20 items. If the activity is gone or the fragment is detached, only the
     * error view is shown.
     */
    public final void loadPage(final Integer page, Boolean isRefresh, int catalogId) {

        removeLoadingItem();

        if (isRefresh || (page == 1 && items.size() == 0)) {
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);
        }

        final String session = SessionManager.getInstance().getSessionToken();
        if (session == null || session.length() == 0) {
            requestLogin(page, catalogId, isRefresh);
            return;
        }

        if (AppUtils.isActivityAlive(activity) && isAdded()) {

            final PageRequest pageRequest = new PageRequest();
            pageRequest.setPage(page);
            pageRequest.setCatalogId(catalogId);
            pageRequest.setSubCategoryId(subCategoryId);
            pageRequest.setItemCount(20);

            ActivityTaskHelper taskHelper = new ActivityTaskHelper(1);

            String language = taskHelper.buildLanguageCodes(activity);

            if (activity instanceof NEWBusinessCardMainActivity)
                ((NEWBusinessCardMainActivity) activity).languageCode = language;

            pageRequest.setLanguage(language);

            String cats = taskHelper.getSubCategoryIds(activity, false);
            pageRequest.setSub_category_ids(cats);
            if (catalogId == 0) {
                pageRequest.setIsGetDataFor1stCatalog(1);
            }

            String cacheEnable = SessionManager.getInstance().isApiCachingEnabled() ? "1" : "0";
            pageRequest.setIsCacheEnable(Integer.valueOf(cacheEnable));

            String json = gson.toJson(pageRequest, PageRequest.class);

            if (sampleCardAdapter != null)
                sampleCardAdapter.isLoadMore = false;

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(session));

            JsonRequest request = new JsonRequest(ApiConstants.CATALOG_TEMPLATES_URL, json, CatalogWithFeatureTemplateResponse.class, headers,
                    new CatalogResponseListener4(this, pageRequest, page),
                    new CatalogErrorListener(this, page, isRefresh));

            if (AppUtils.isActivityAlive(activity) && isAdded()) {

                request.addExtra("api_name", ApiConstants.CATALOG_TEMPLATES_URL);
                request.addExtra("request_json", json);

                request.setShouldCache(true);

                // With API caching on, forceCache is applied; otherwise the entry stored under
                // this request's cache key is invalidated before the send.
                if (SessionManager.getInstance().isApiCachingEnabled()) {
                    request.forceCache();
                } else {
                    CommonUtils.getVolleyCache(activity).invalidate(request.getCacheKey(), false);
                }
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, 1, 1.0f));
                pendingRequests.add(request);
                RequestQueueHelper.addToQueue(activity, request);
            }
        } else {
            showErrorView();
        }
    }

    /**
     * Forwards a tab name to the host activity; does nothing unless the fragment is added and the
     * host is a NEWBusinessCardMainActivity.
     */
    public static void pushTextToActivity(SampleVideoListFragment fragment, String tabSelect) {
        if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            Activity activity = fragment.activity;
            if (activity instanceof NEWBusinessCardMainActivity)
                ((NEWBusinessCardMainActivity) activity).selectTab(tabSelect);
        }
    }

    /**
     * stopLoading and removeLoadingItem can each remove one entry, so up to two trailing entries
     * go per call. When isTextListLoading is true, the adapter's isLoading flag is cleared and
     * JsonListUpdateTask with argument 0 is posted to the grid.
     */
    public static void finishLoad(SampleVideoListFragment fragment, int page, boolean isTextListLoading) {
        fragment.stopLoading();
        fragment.removeLoadingItem();

        // show error view if the item list is empty
        if (page == 1 && (fragment.items == null || fragment.items.size() == 0)) {
            if (fragment.categories != null && fragment.categories.size() > 0) {

                fragment.categoryList.setVisibility(View.VISIBLE);
            }

            fragment.showErrorView();
        }

        if (isTextListLoading) {

            fragment.sampleCardAdapter.isLoading = false;

            fragment.imageList.post(new JsonListUpdateTask(fragment, 0));
        }
    }

    /**
     * Shows the error view only while items is empty; any content falls through to hideErrorView.
     * The progress bar is hidden in both branches.
     */
    public final void showErrorView() {

        if (items == null || items.size() == 0) {
            if (errorView != null && errorProgress != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    public final void hideErrorView() {

        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Starts EditActivityVideo with the template data as extras and orientation fixed at 0.
     * Fragment.startActivity throws IllegalStateException when the fragment is not attached, and
     * the catch prints that instead of propagating it.
     */
    public final void gotoEditScreen(int isOffline, int jsonId, String jsonObj, String sampleImg, float sampleWidth, float sampleHeight) {

        try {
            if (AppUtils.isActivityAlive(activity)) {

                Intent intent = new Intent(activity, EditActivityVideo.class);
                intent.putExtra("orientation", 0);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Objects.toString(data);
    }

    @Override
    public void onResume() {
        super.onResume();

        SessionManager.getInstance().isPurchasedAdFree();
        if (SessionManager.getInstance().isPurchasedAdFree() != cacheEnabled) {

            cacheEnabled = SessionManager.getInstance().isPurchasedAdFree();

            if (sampleCardAdapter != null)
                sampleCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (Request pending : pendingRequests) {
            pending.cancel();
        }
        pendingRequests.clear();

        if (imageList != null) {
            imageList.setAdapter(null);
            imageList = null;
        }

        if (categoryList != null) {
            categoryList.setAdapter(null);
            categoryList = null;
        }

        if (sampleCardAdapter != null) {
            sampleCardAdapter.itemClickHandler = null;
            sampleCardAdapter = null;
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
        if (jsonList != null) {

            jsonList = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // In the Fragment lifecycle onDestroy runs before onDetach, so releaseResources runs
        // twice; its null checks leave the second pass doing nothing beyond clearing the already
        // empty items.
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseResources();
    }

    public final void releaseResources() {

        if (activity != null) {

            activity = null;
        }
        if (imageLoader != null) {

            imageLoader = null;
        }
        if (gson != null) {

            gson = null;
        }
        if (items != null) {

            items.clear();
        }
        if (startColors != null) {

            startColors = null;
        }
        if (endColors != null) {

            endColors = null;
        }
        if (categories != null) {

            categories = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
