/*
 * Shows a searchable list of template tags and, once a search term is set, a two-column grid of
 * matching samples; choosing a sample can show an interstitial ad before the video editor opens.
 * Both lists fetch pages of 20 rows through Volley requests that carry the session token, and a
 * login request is sent first whenever no token is stored. While paging, a null row marks a page
 * in flight and a row with id -11 marks a retry footer; updateList adds these rows and the remove
 * and hide methods take them away. The static helpers take the fragment as an argument and act on
 * its fields to drop duplicate rows, toggle error views and show snackbars. View fields are found
 * in onCreateView, wired in onViewCreated and cleared in onDestroyView, so the loaders and helpers
 * only touch views between those two calls.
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
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;
import com.video.ui.activity.EditActivityVideo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchTagFragment2 extends BaseFragment implements LoadMoreListener, TagLoadMoreListener, View.OnClickListener, SuggestionClickListener, CropListener {
    public static final String TAG = "bz";

    RecyclerView listBgImg;
    private SwipeRefreshLayout swipeRefresh, swipeTagRafresh;
    StoryAdapter bgImageAdapterNEW;
    ProgressBar errorProgressBar, tagErrorProgressBar;
    ImageView btnBottomTop, btnSearchClose;
    RelativeLayout laySearchResult;
    LinearLayout laySearchTag;
    RecyclerView listTag;
    private Gson gson;
    private ImageLoaderImpl imageLoader;
    Activity activity;
    AutoCompleteTextView searchTagText;
    private RelativeLayout errorView, tagEerrorView;
    TagAdapter tagAdapter;
    /**
     * Rows behind TagAdapter. Besides real tags it may hold a null loading row at the tail and a
     * TagList(-11) retry row, so code that walks it must allow for both.
     */
    ArrayList<TagList> tagList = new ArrayList<>();
    FrameLayout frameLayout;
    private ImageView btnMoreApp;
    private YoYo.YoYoString moreAppPulse;
    ImageView btnTagBottomTop;
    View viewRight;
    Snackbar snackbar;
    /**
     * The current search term. Empty means the tag list is on screen. It is sent as the search
     * category of every sample request and is written back into the search box in onResume.
     */
    String categoryName = "";
    /**
     * The sample that gotoEditScreen opens. It is cleared in onDestroyView, and gotoEditScreen
     * does nothing while it is null.
     */
    JsonListObj selectedJsonListObj;
    /**
     * Passed to the editor as the "orientation" extra; no method here changes it from 0.
     */
    private int ori_type = 0;
    /**
     * Parsed from string resources in onAttach and sent as the sub category ids of both the tag
     * and the sample page requests. Integer.valueOf throws NumberFormatException if a resource is
     * not a plain integer.
     */
    private int sticker_sub_cat_id = 0, main_sub_cat_id = 0;
    /**
     * The ad-free state seen last. onResume compares it with the session state and rebinds the
     * grid when the two differ.
     */
    private boolean isPurchase = false;
    /**
     * Rows behind StoryAdapter. It follows the same convention as tagList: a null loading row, or
     * a row whose json id is -11 as the retry footer.
     */
    ArrayList<JsonListObj> sampleJsonList = new ArrayList<>();
    private ArrayList<JsonRequest> reqs = new ArrayList<>();
    /**
     * Words for the search box suggestions, read from the en_words.json asset in onViewCreated. It
     * falls back to an empty list whenever the asset is missing or fails to parse.
     */
    private ArrayList<String> wordList = new ArrayList<>();

    private LinearLayout anchorView;
    /**
     * Created on the first cached tag response. A Handler built with no arguments binds to the
     * looper of the thread that creates it.
     */
    private Handler cacheHandler;
    private ImageView btnBack;

    public SearchTagFragment2() {
        // Required empty public constructor
    }

    /**
     * Does nothing once onDestroyView has nulled searchTagText.
     */
    public static void dismissSuggestionDropDown(SearchTagFragment2 fragment) {
        AutoCompleteTextView searchTagText = fragment.searchTagText;
        if (searchTagText != null) {
            searchTagText.dismissDropDown();
        }
    }

    /**
     * releaseResources nulls gson, so callers that run late get a fresh instance, which is also
     * stored back on the fragment.
     */
    public static Gson getGson(SearchTagFragment2 fragment) {
        Gson gson = fragment.gson;
        if (gson == null) {
            gson = new Gson();
            fragment.gson = gson;
        }
        return gson;
    }

    /**
     * Needs both the error view and its progress bar. When the views are gone it does nothing, and
     * it does not touch the tag refresh layout either.
     */
    public static void hideTagErrorView(SearchTagFragment2 fragment) {
        View tagEerrorView = fragment.tagEerrorView;
        if (tagEerrorView != null && fragment.tagErrorProgressBar != null) {
            tagEerrorView.setVisibility(View.GONE);
            fragment.tagErrorProgressBar.setVisibility(View.GONE);
            fragment.swipeTagRafresh.setVisibility(View.VISIBLE);
        }
    }

    // Returns the tags of the given list whose id is not yet in tagList
    public static ArrayList<TagList> filterNewTags(SearchTagFragment2 fragment, ArrayList<TagList> list) {
        ArrayList<TagList> newTags = new ArrayList<>();
        // With nothing loaded yet, the incoming page is returned whole and unfiltered, so list
        // must be non-null on this branch because addAll(null) throws.
        if (fragment.tagList.size() == 0) {
            newTags.clear();
            newTags.addAll(list);
        } else if (list != null && list.size() != 0) {
            // Compares every incoming id against every stored id and skips null rows and rows with
            // null ids. Example: stored ids 1, 2, 3 and incoming ids 3, 4 give a result holding
            // only tag 4.
            for (TagList tag : list) {
                int id = tag.getId();
                boolean exists = false;
                for (TagList existing : fragment.tagList) {
                    if (existing != null && existing.getId() != null && existing.getId().intValue() == id) {
                        exists = true;
                    }
                }
                if (!exists) {
                    newTags.add(tag);
                }
            }
        }
        return newTags;
    }

    /**
     * Runs when a tag page fails. It first stops the spinner and strips the loading row and the
     * -11 footer, so the list tail is clean before any error row is added.
     */
    public static void handleTagError(SearchTagFragment2 fragment, int page, boolean isRefresh) {
        fragment.hideTagLoadingState();
        fragment.removeTagLoadingFooter();
        if (page == 1) {
            ArrayList<TagList> tagList = fragment.tagList;
            // A failed first page shows the full-page error only when no tags are loaded; a
            // failure on a later page keeps the rows already shown.
            if (tagList == null || tagList.size() == 0) {
                ArrayList<TagList> offlineTags = new ArrayList<>();
                if (offlineTags.size() > 0) {
                    fragment.tagList.addAll(offlineTags);
                    TagAdapter tagAdapter = fragment.tagAdapter;
                    tagAdapter.notifyItemInserted(tagAdapter.items.size());
                } else {
                    fragment.showTagError();
                }
            }
        }
        // On a failed refresh, the loading flag is cleared and updateList(2) is posted to the
        // list. The post lets the retry row be inserted outside the RecyclerView's current layout
        // or scroll pass.
        if (isRefresh && fragment.tagAdapter != null && fragment.listTag != null) {
            fragment.tagAdapter.loading = Boolean.FALSE;
            fragment.listTag.post(() -> fragment.updateList(2));
        }
    }

    /**
     * Anchors the snackbar above anchorView and keeps it in the shared snackbar field, replacing
     * any earlier reference. It is skipped once the tag error view is gone.
     */
    public static void showTagSnackbar(SearchTagFragment2 fragment, String message) {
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
     * Same as showTagSnackbar, but it builds the snackbar on the sample error view.
     */
    public static void showSampleSnackbar(SearchTagFragment2 fragment, String message) {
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

    /**
     * Stops only the sample spinner; it does nothing after onDestroyView has nulled swipeRefresh.
     */
    public static void stopSampleRefreshing(SearchTagFragment2 fragment) {
        SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Hides the sample error view and its progress bar, and only when both still exist.
     */
    public static void hideSampleErrorView(SearchTagFragment2 fragment) {
        View errorView = fragment.errorView;
        if (errorView != null && fragment.errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The sample-side twin of handleTagError. A failed refresh posts updateList(5) to append a
     * JsonListObj(-11) retry row to the grid.
     */
    public static void handleSampleError(SearchTagFragment2 fragment, int page, boolean isRefresh) {
        fragment.hideSampleLoadingState();
        fragment.removeSampleLoadingFooter();
        if (page == 1) {
            ArrayList<JsonListObj> sampleJsonList = fragment.sampleJsonList;
            if (sampleJsonList == null || sampleJsonList.size() == 0) {
                ArrayList<JsonListObj> offlineSamples = new ArrayList<>();
                if (offlineSamples.size() > 0) {
                    fragment.sampleJsonList.addAll(offlineSamples);
                    StoryAdapter bgImageAdapterNEW = fragment.bgImageAdapterNEW;
                    bgImageAdapterNEW.notifyItemInserted(bgImageAdapterNEW.items.size());
                } else {
                    fragment.showSampleError();
                }
            }
        }
        if (isRefresh && fragment.bgImageAdapterNEW != null && fragment.listBgImg != null) {
            fragment.bgImageAdapterNEW.loading = Boolean.FALSE;
            fragment.listBgImg.post(() -> fragment.updateList(5));
        }
    }

    /**
     * Stops only the tag spinner and does nothing once its layout is gone.
     */
    public static void stopTagRefreshing(SearchTagFragment2 fragment) {
        SwipeRefreshLayout swipeTagRafresh = fragment.swipeTagRafresh;
        if (swipeTagRafresh != null) {
            swipeTagRafresh.setRefreshing(false);
        }
    }

    // Returns the samples of the given list whose json id is not yet in sampleJsonList
    public static ArrayList<JsonListObj> filterNewSamples(SearchTagFragment2 fragment, ArrayList<JsonListObj> list) {
        ArrayList<JsonListObj> newSamples = new ArrayList<>();
        // Same rule as filterNewTags, keyed on json id. Example: stored ids 7, 9 and incoming ids
        // 9, 11 keep only sample 11.
        if (fragment.sampleJsonList.size() == 0) {
            newSamples.clear();
            newSamples.addAll(list);
        } else if (list != null && list.size() != 0) {
            for (JsonListObj obj : list) {
                int jsonId = obj.getJsonId();
                boolean exists = false;
                for (JsonListObj existing : fragment.sampleJsonList) {
                    if (existing != null && existing.getJsonId() != null && existing.getJsonId().intValue() == jsonId) {
                        exists = true;
                    }
                }
                if (!exists) {
                    newSamples.add(obj);
                }
            }
        }
        return newSamples;
    }

    /**
     * Called from both onDestroy and onDetach, so it can run twice. The null checks make the
     * second run harmless, and the ad timer cancel runs each time.
     */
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

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    /**
     * onAttach runs before onCreate, so activity already holds the host when the image loader is
     * built here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();

        gson = new Gson();
        imageLoader = new ImageLoaderImpl(activity);
        isPurchase = SessionManager.getInstance().isPurchasedAdFree();
    }


    /**
     * An empty category shows the tag list and keeps categoryName, so picking the same category
     * again does not refetch. A new non-empty category resets paging and reloads, as does the same
     * one with no results; otherwise it only shows the results already loaded. Views must exist
     * and category must be non-null.
     */
    public final void setSearchCategory(String category) {
        if (category.isEmpty()) {
            laySearchResult.setVisibility(View.GONE);
            laySearchTag.setVisibility(View.VISIBLE);
            btnSearchClose.setVisibility(View.GONE);
        } else {
            if (!this.categoryName.equals(category) || sampleJsonList.size() == 0) {
                this.categoryName = category;
                reloadSamples();
                laySearchResult.setVisibility(View.VISIBLE);
                laySearchTag.setVisibility(View.GONE);
                btnSearchClose.setVisibility(View.VISIBLE);
            } else {
                laySearchResult.setVisibility(View.VISIBLE);
                laySearchTag.setVisibility(View.GONE);
                btnSearchClose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The size is read before clearing, so the removed range matches the rows on screen. For
     * example, 40 samples plus a footer give notifyItemRangeRemoved(0, 41). The adapter's page
     * counter goes back to 1, and page 1 is then requested as a refresh.
     */
    public final void reloadSamples() {
        int limit = sampleJsonList.size();
        sampleJsonList.clear();
        if (bgImageAdapterNEW != null) {
            bgImageAdapterNEW.notifyDataSetChanged();
            bgImageAdapterNEW.currentPage = 1;

            bgImageAdapterNEW.notifyItemRangeRemoved(0, limit);
        }

        // The tag list scrolls to the top only while no search term is set.
        if (listTag != null && categoryName.isEmpty()) {
            listTag.smoothScrollToPosition(0);
        }

        loadSampleImages(1, true);
    }


    /**
     * Only finds views here; listeners and adapters are attached in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_search_tag, container, false);

        listBgImg = rootView.findViewById(R.id.listAllImgByCat);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // The pull gesture is switched off for both lists. Their spinners are still driven from
        // code through setRefreshing.
        swipeRefresh.setEnabled(false);
        swipeTagRafresh = rootView.findViewById(R.id.swipeTagRafresh);
        swipeTagRafresh.setEnabled(false);

        btnBottomTop = rootView.findViewById(R.id.btnBottomTop);
        btnTagBottomTop = rootView.findViewById(R.id.btnTagBottomTop);
        btnSearchClose = rootView.findViewById(R.id.btnSearchClose);
        btnBack = rootView.findViewById(R.id.btnBack);
        searchTagText = rootView.findViewById(R.id.searchIP);
        laySearchTag = rootView.findViewById(R.id.laySearchTag);
        laySearchResult = rootView.findViewById(R.id.laySearchResult);
        listTag = rootView.findViewById(R.id.listTag);
        btnMoreApp = rootView.findViewById(R.id.btnMoreApp);
        viewRight = rootView.findViewById(R.id.viewRight);
        frameLayout = rootView.findViewById(R.id.bannerAdView);
        anchorView = rootView.findViewById(R.id.anchorView);


        errorView = rootView.findViewById(R.id.errorView);
        TextView labelError = rootView.findViewById(R.id.labelError);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        // The error label text is the err_error_list format string with the app name substituted
        // into it.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));


        tagEerrorView = rootView.findViewById(R.id.tagerrorView);
        TextView labelError1 = rootView.findViewById(R.id.labelError1);
        tagErrorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        labelError1.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

        return rootView;
    }

    /**
     * Copies baseActivity into activity, the context used by the loaders, ads and navigation in
     * this class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;

        sticker_sub_cat_id = Integer.valueOf(getString(R.string.video_sticker_sub_cat_id));
        main_sub_cat_id = Integer.valueOf(getString(R.string.main_sub_cat_id));
    }


    /**
     * Drops every view reference and breaks the adapter and click links back to this fragment. The
     * two data lists are cleared but kept, so onViewCreated can fill them again when the view is
     * recreated.
     */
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
            bgImageAdapterNEW.listener = null;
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

        // Stops the endless pulse that onViewCreated starts on the more-apps button.
        if (moreAppPulse != null) {
            moreAppPulse.stop();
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
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Stops the spinner, then removes the last row if it is the null loading row. The size after
     * removal equals that row's old index, so 21 rows become 20 and position 20 is notified. A
     * missing adapter only gets logged.
     */
    public final void hideSampleLoadingState() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        if (sampleJsonList.size() > 0) {
            if (RequestQueueHelper.getFromEnd(sampleJsonList, 1) == null) {
                try {
                    sampleJsonList.remove(sampleJsonList.size() - 1);
                    bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * The tag version of hideSampleLoadingState, working on tagList and tagAdapter.
     */
    public final void hideTagLoadingState() {
        if (swipeTagRafresh != null) {
            swipeTagRafresh.setRefreshing(false);
        }

        if (tagList.size() > 0) {
            if (RequestQueueHelper.getFromEnd(tagList, 1) == null) {
                try {
                    tagList.remove(tagList.size() - 1);
                    tagAdapter.notifyItemRemoved(tagList.size());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts updateList(3) to append a null loading row. With reload set it fetches the page as a
     * non-refresh; otherwise it posts updateList(4), and since posts run in order the row is added
     * and then removed again. Posting defers the adapter changes until the RecyclerView finishes
     * its current scroll callback.
     */
    @Override
    public void onLoadMore(int page, Boolean reload) {
        listBgImg.post(() -> this.updateList(3));
        if (reload) {
            loadSampleImages(page, false);
        } else {
            listBgImg.post(() -> this.updateList(4));
        }
    }

    // Removes the loading footer item (json id -11) from the end of the list
    public final void removeSampleLoadingFooter() {
        try {
            if (sampleJsonList.size() > 0) {
                if (sampleJsonList.get(sampleJsonList.size() - 1) != null) {
                    if (sampleJsonList.get(sampleJsonList.size() - 1).getJsonId() != null) {
                        if (sampleJsonList.get(sampleJsonList.size() - 1).getJsonId() == -11) {
                            sampleJsonList.remove(sampleJsonList.size() - 1);
                            bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size());
                            return;
                        }
                    }
                }
            }

            // Also checks the second-last row, because a null loading row can sit after the
            // footer. Example: [a, b, -11, null] removes index 2 and notifies position 2, which is
            // the new size 3 minus one.
            if (sampleJsonList.size() > 1) {
                if (sampleJsonList.get(sampleJsonList.size() - 2) != null) {
                    if (sampleJsonList.get(sampleJsonList.size() - 2).getJsonId() != null) {
                        if (sampleJsonList.get(sampleJsonList.size() - 2).getJsonId() == -11) {
                            sampleJsonList.remove(sampleJsonList.size() - 2);
                            bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size() - 1);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // Removes the loading footer item (id -11) from the end of the list
    public final void removeTagLoadingFooter() {
        try {
            if (tagList.size() > 0) {
                if (tagList.get(tagList.size() - 1) != null) {
                    if (tagList.get(tagList.size() - 1).getId() != null) {
                        if (tagList.get(tagList.size() - 1).getId() == -11) {
                            tagList.remove(tagList.size() - 1);
                            tagAdapter.notifyItemRemoved(tagList.size());
                            return;
                        }
                    }
                }
            }

            // Same second-last check as for samples. For example, [t1, -11, null] becomes [t1,
            // null] and position 1 is notified.
            if (tagList.size() > 1) {
                if (tagList.get(tagList.size() - 2) != null) {
                    if (tagList.get(tagList.size() - 2).getId() != null) {
                        if (tagList.get(tagList.size() - 2).getId() == -11) {
                            tagList.remove(tagList.size() - 2);
                            tagAdapter.notifyItemRemoved(tagList.size() - 1);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Feeds a cached tag page through the same listener as a network reply, passing null where the
     * request json would go. The delivery waits 500 ms on cacheHandler's thread.
     */
    public void onCacheResponse(Integer page, TemplateSearchTagBySubCategoryResponse response) {
        if (cacheHandler == null) {
            cacheHandler = new Handler();
        }
        cacheHandler.postDelayed(
                () -> new TagListResponseListener3(this, null, page).onResponse(response),
                500);
    }

    /**
     * The tag version of onLoadMore: updateList(0) adds the loading row, and updateList(1) removes
     * it when no reload follows.
     */
    @Override
    public void onLoadMoreTag(int page, Boolean reload) {
        listTag.post(() -> this.updateList(0));
        if (reload) {
            loadTemplateTags(page, false);
        } else {
            listTag.post(() -> this.updateList(1));
        }
    }

    /**
     * The order here matters. The adapters must exist before reloadTags, because loadTemplateTags
     * sets tagAdapter.loadMoreEnabled and the first tag page is requested at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null && view.getViewTreeObserver() != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(3, this, view));
        }

        // Setup refresh listener which triggers new data loading
        int[] colors = new int[]{
                ColorCompat.getColor(activity, R.color.colorStart),
                ColorCompat.getColor(activity, R.color.colorAccent),
                ColorCompat.getColor(activity, R.color.colorEnd)
        };
        swipeRefresh.setColorSchemeColors(colors);
        // The refresh callbacks are bound even though the pull gesture is disabled; reloadSamples
        // and reloadTags can still be called directly.
        swipeRefresh.setOnRefreshListener(this::reloadSamples);

        swipeTagRafresh.setOnRefreshListener(this::reloadTags);

        btnSearchClose.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        btnMoreApp.setOnClickListener(this);
        try {
            // The pulse repeats without end and is kept so onDestroyView can stop it. A failure
            // while starting the animation is only logged, so the screen still opens.
            moreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(YoYo.INFINITE).playOn(btnMoreApp);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Ads load only for users who are not ad-free. The banner needs its container and a live
        // host. The interstitial is requested ahead of time so showItemClickAd can show it on a
        // card click.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled() && frameLayout != null) {
                if (ActivityCheck.isActivityAlive(activity)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, activity, AdPosition.TOP);
                }
            }

            if (EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
                }
            }
        }

        searchTagText.setOnEditorActionListener(new SearchActionListener(this, 2));
        searchTagText.addTextChangedListener(new SearchTextWatcher(this, 3));

        btnBottomTop.setOnClickListener(new ClickActionListener2(this, 0));
        btnTagBottomTop.setOnClickListener(new ClickActionListener2(this, 1));

        errorView.setOnClickListener(new ClickActionListener2(this, 2));
        tagEerrorView.setOnClickListener(new ClickActionListener2(this, 3));

        // The word asset is parsed leniently with Gson's JsonReader. Each way out of this block
        // hides the progress bar and leaves wordList non-null, empty when the asset is missing or
        // parses to nothing.
        wordList.clear();
        if (!ActivityCheck.isActivityAlive(activity) || !isAdded()) {
            hideProgressBar();
            wordList = new ArrayList<>();
        } else {
            String jsonString = AppSettings.readAssetText(activity, "en_words.json");
            if (!jsonString.isEmpty()) {
                JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
                jsonReader.setLenient(true);
                if (gson == null) {
                    gson = new Gson();
                }
                Words response = gson.fromJson(jsonReader, Words.class);
                if (response != null && response.getEnWords() != null) {
                    hideProgressBar();
                    wordList = response.getEnWords();
                } else {
                    hideProgressBar();
                    wordList = new ArrayList<>();
                }
            } else {
                hideProgressBar();
                wordList = new ArrayList<>();
            }
        }

        // Builds a two-column grid. StoryAdapter gets its own image loader on the application
        // context, separate from the imageLoader field. Clicks, scroll callbacks and load-more
        // events from the adapter all come back to this fragment.
        sampleJsonList.clear();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        listBgImg.setLayoutManager(gridLayoutManager);
        bgImageAdapterNEW = new StoryAdapter(new ImageLoaderImpl(activity.getApplicationContext()), activity, listBgImg, sampleJsonList);
        listBgImg.setAdapter(bgImageAdapterNEW);
        bgImageAdapterNEW.listener = new ActivityTaskHelper(this, 22);
        bgImageAdapterNEW.scrollCallback = new TaggedWrapper(this, 22);
        bgImageAdapterNEW.loadMoreListener = this;

        // The tag list is built only while the host is alive; otherwise tagAdapter stays null and
        // the tag loader's failure is only logged.
        if (ActivityCheck.isActivityAlive(activity)) {
            tagList.clear();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            listTag.setLayoutManager(linearLayoutManager);

            tagAdapter = new TagAdapter(listTag, tagList);
            listTag.setAdapter(tagAdapter);
            tagAdapter.refreshListener = this::reloadTags;
            tagAdapter.listener = new SearchTagListener(this);
            tagAdapter.loadMoreListener = this;
        }

        // The first tag page loads right away. The sample grid waits until setSearchCategory is
        // given a term.
        reloadTags();

        // Suggestions attach only when words were loaded. A threshold of 1 opens the dropdown
        // after the first typed character.
        if (searchTagText != null && wordList != null && wordList.size() > 0 && ActivityCheck.isActivityAlive(activity)) {
            SearchSuggestionAdapter adapter = new SearchSuggestionAdapter(activity, searchTagText, wordList);
            adapter.suggestionClickListener = this;
            searchTagText.setThreshold(1);
            searchTagText.setAdapter(adapter);
        }
    }

    /**
     * Edits the tail of a list: 0 appends a null loading row to the tags, 1 removes the last tag,
     * 2 appends the -11 retry row to the tags unless the last one is already it; 3, 4 and 5 do the
     * same to the samples.
     */
    public final void updateList(int action) {
        try {
            // Actions below 3 act on the tags and 3 to 5 on the samples, and action % 3 picks the
            // operation. For example, 5 works on the samples, and 5 % 3 = 2 selects the retry row.
            ArrayList list = action < 3 ? tagList : sampleJsonList;
            RecyclerView.Adapter adapter = action < 3 ? tagAdapter : bgImageAdapterNEW;
            switch (action % 3) {
                case 0:
                    list.add(null);
                    adapter.notifyItemInserted(list.size() - 1);
                    break;
                case 1:
                    // Assumes a non-empty list. Removing from an empty one throws
                    // IndexOutOfBoundsException, which the catch below only logs.
                    list.remove(list.size() - 1);
                    adapter.notifyItemRemoved(list.size());
                    break;
                default:
                    Object last = list.size() == 0 ? null : list.get(list.size() - 1);
                    boolean isRetry = last instanceof TagList ? ((TagList) last).getId() == -11
                            : last instanceof JsonListObj && Integer.valueOf(-11).equals(((JsonListObj) last).getJsonId());
                    // The retry row is added when the list is empty or ends in a real row. A
                    // trailing null loading row blocks it. Examples: [] gets the row at index 0,
                    // [t1, t2] gets it at index 2, and [t1, null] is left as it is.
                    if (list.size() == 0 || (last != null && !isRetry)) {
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
     * Clears and notifies only when tags exist and the adapter is set. On the first call it just
     * requests page 1 as a refresh.
     */
    public final void reloadTags() {
        if (tagList != null && tagList.size() > 0 && tagAdapter != null) {
            int itemCount = tagList.size();
            tagList.clear();
            tagAdapter.currentPage = 1;
            tagAdapter.notifyItemRangeRemoved(0, itemCount);
        }

        loadTemplateTags(1, true);
    }

    public final void loadSampleImages(Integer page, Boolean isRefresh) {

        // Any retry footer left by an earlier failure goes first, so the new page is not appended
        // after it.
        removeSampleLoadingFooter();
        // The spinner shows for a refresh or a first empty page. Later pages rely on the null
        // loading row instead.
        if (isRefresh || (page == 1 && sampleJsonList.size() == 0)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
        }
        String pref_token = SessionManager.getInstance().getSessionToken();
        // Without a token a login request goes out instead, carrying the page and refresh flag to
        // the login listeners, and no sample request is made on this call.
        if (pref_token == null || pref_token.length() == 0) {
            requestLoginData(page, isRefresh);
            return;
        }

        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setSubCategoryId(sticker_sub_cat_id);
        pageRequest.setMainSubCategoryId(main_sub_cat_id);
        pageRequest.setSearchCategory(categoryName);
        pageRequest.setItemCount(20);

        String platform = ApiConstants.PLATFORM;
        pageRequest.setPlatform(platform);

        String countryCode = DeviceInfo2.getInstance().getCountryCode();
        pageRequest.setCountryCode(countryCode);

        // The language codes are built from the host and are also stored on the host when it is a
        // NEWBusinessCardMainActivity.
        ActivityTaskHelper apiParamBuilder = new ActivityTaskHelper(1);
        String languages = apiParamBuilder.buildLanguageCodes(activity);
        if (activity instanceof NEWBusinessCardMainActivity) {
            ((NEWBusinessCardMainActivity) activity).languageCodes = languages;
        }

        pageRequest.setLanguage(languages);

        // The server takes the caching switch as 1 or 0 rather than a boolean.
        int cachingEnabledInt = 0;
        if (SessionManager.getInstance().isApiCachingEnabled()) {
            cachingEnabledInt = 1;
        }
        pageRequest.setIsCacheEnable(cachingEnabledInt);

        String json = gson.toJson(pageRequest, PageRequest.class);
        // Turns off load-more triggers from the grid while this page is being requested.
        if (bgImageAdapterNEW != null) {
            bgImageAdapterNEW.loadMoreEnabled = false;
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + pref_token);

        CachedJsonRequest bgImgReq = new CachedJsonRequest(ApiConstants.SAMPLE_SEARCH_URL, json, headers,
                new SampleSuccessListener(this, pageRequest, page),
                new SampleErrorListener(this, page, isRefresh));


        // The request is built in every case but queued only while the host is alive and the
        // fragment is added; otherwise it is dropped.
        if (ActivityCheck.isActivityAlive(activity) && isAdded()) {
            bgImgReq.addParam("api_name", ApiConstants.SAMPLE_SEARCH_URL);
            bgImgReq.addParam("request_json", json);
            bgImgReq.setShouldCache(true);

            // With API caching on, replies are kept for 86400000 ms, which is 24 hours, and the
            // cache is forced. Otherwise the stored Volley entry for this key is invalidated with
            // fullExpire false, so it is kept but marked as needing a refresh.
            if (SessionManager.getInstance().isApiCachingEnabled()) {
                bgImgReq.cacheTtl = 86400000L;
                bgImgReq.forceCache = true;
            } else {
                CommonUtils.getVolleyCache(activity).invalidate(bgImgReq.getCacheKey(), false);
            }

            // DefaultRetryPolicy takes the initial timeout in milliseconds first, then allows one
            // retry with a backoff multiplier of 1.0.
            bgImgReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT, 1, 1.0f));
            MultiRoleHandler.getInstance(activity.getApplicationContext()).addRequest(bgImgReq);
        }
    }

    /**
     * The whole body is inside try, so any failure here, including a null tagAdapter, is only
     * logged and no request goes out.
     */
    public final void loadTemplateTags(Integer page, Boolean isRefresh) {
        removeTagLoadingFooter();

        try {
            if (isRefresh || (page == 1 && tagList.size() == 0)) {
                if (swipeTagRafresh != null) {
                    swipeTagRafresh.setRefreshing(true);
                }
            }

            String pref_token = SessionManager.getInstance().getSessionToken();
            if (pref_token == null || pref_token.length() == 0) {
                requestLogin(0, page, isRefresh);
                return;
            }

            PageRequest pageRequest = new PageRequest();
            pageRequest.setSubCategoryId(sticker_sub_cat_id);
            pageRequest.setMainSubCategoryId(main_sub_cat_id);
            pageRequest.setPage(page);
            // Tag requests send no search term; they only page through template tags for the
            // configured sub categories.
            pageRequest.setIsTemplate(1);
            pageRequest.setItemCount(20);

            tagAdapter.loadMoreEnabled = false;

            int cachingEnabledInt = 0;
            if (SessionManager.getInstance().isApiCachingEnabled()) {
                cachingEnabledInt = 1;
            }
            pageRequest.setIsCacheEnable(cachingEnabledInt);

            if (gson == null) {
                gson = new Gson();
            }
            String json = gson.toJson(pageRequest, PageRequest.class);

            // While the JSON cache in SessionManager is still fresh, an entry stored under the
            // serialized request is used instead of the network. Because the key is the whole
            // request json, each page is cached on its own.
            if (!SessionManager.getInstance().isJsonCacheExpired()) {
                String jsonCache = SessionManager.getInstance().getJsonCache(json, "json_cache_data_video");
                if (jsonCache != null && !jsonCache.isEmpty()) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    TemplateSearchTagBySubCategoryResponse response = gson.fromJson(jsonCache, TemplateSearchTagBySubCategoryResponse.class);
                    onCacheResponse(page, response);
                    return;
                }
            }

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + pref_token);

            Request tagReq = new JsonRequest(ApiConstants.TEMPLATE_SEARCH_URL, json,
                    TemplateSearchTagBySubCategoryResponse.class, headers,
                    new TagListResponseListener3(this, json, page),
                    new TagErrorListener(this, page, isRefresh));

            if (ActivityCheck.isActivityAlive(activity) && isAdded()) {
                // The tag network response is not stored in Volley's cache; the JSON cache in
                // SessionManager is the only cache on this path.
                tagReq.setShouldCache(false);

                tagReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT, 1, 1.0f));
                MultiRoleHandler.getInstance(activity).addRequest(tagReq);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The ad manager calls these hooks around loading an interstitial, showing the loading_ad
     * label while it waits.
     */
    @Override
    public void hideProgressDialog() {
        hideProgressBar();
    }

    @Override
    public void showProgressDialog() {
        showProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * Ad-free users, or any user when interstitials are off, go straight to the editor. Otherwise
     * the editor opens from onAdClosed or notLoadedYetGoAhead, and with a dead host nothing
     * happens at all.
     */
    public void showItemClickAd() {
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            gotoEditScreen();

            return;
        }

        if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            gotoEditScreen();

            return;
        }

        if (ActivityCheck.isActivityAlive(baseActivity) && isAdded()) {
            AdManager.getInstance().showInterstitialAd(baseActivity, this,
                    AdPlacement.CARD_CLICK, true);
        }
    }

    @Override
    public void onAdClosed() {
        gotoEditScreen();
    }

    @Override
    public void notLoadedYetGoAhead() {
        gotoEditScreen();
    }

    /**
     * The editor is not opened from this callback.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /**
     * Closing the search shows the tags again but keeps categoryName and the loaded samples, so
     * choosing the same term again reuses them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMoreApp:
                if (ActivityCheck.isActivityAlive(activity)) {
                    AppStoreHelper.getInstance().openAdsMainActivity(activity);
                }
                break;
            case R.id.btnSearchClose:
                searchTagText.setText("");
                laySearchResult.setVisibility(View.GONE);
                laySearchTag.setVisibility(View.VISIBLE);
                btnSearchClose.setVisibility(View.GONE);
                viewRight.setVisibility(View.GONE);
                break;

            case R.id.btnBack:
                if (ActivityCheck.isActivityAlive(activity)) {
                    activity.finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Pauses the ad timer; onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike the GONE used for the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }

        hideToolbar();
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            }
            btnMoreApp.setVisibility(View.INVISIBLE);
        } else {
            if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
                btnMoreApp.setVisibility(View.VISIBLE);
            } else {
                btnMoreApp.setVisibility(View.INVISIBLE);
            }
        }

        // Puts the current search term back into the box with the cursor at its end.
        searchTagText.setText(categoryName);
        searchTagText.setSelection(categoryName.length());

        SessionManager.getInstance().isPurchasedAdFree();
        // When the ad-free state has changed since the last check, the whole grid is rebound so
        // every card reflects the new state.
        if (SessionManager.getInstance().isPurchasedAdFree() != isPurchase) {
            isPurchase = SessionManager.getInstance().isPurchasedAdFree();
            if (bgImageAdapterNEW != null) {
                bgImageAdapterNEW.notifyDataSetChanged();
            }
        }
    }


    /**
     * The full-page error covers an empty grid only; once samples exist, it is hidden so failures
     * do not hide the loaded rows.
     */
    public final void showSampleError() {

        if (sampleJsonList == null || sampleJsonList.size() == 0) {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
            }
        } else {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like showSampleError, and it also hides the tag refresh layout while the error view covers
     * an empty list.
     */
    public final void showTagError() {

        if (tagList == null || tagList.size() == 0) {
            if (tagEerrorView != null && tagErrorProgressBar != null) {
                tagEerrorView.setVisibility(View.VISIBLE);
                tagErrorProgressBar.setVisibility(View.GONE);
                swipeTagRafresh.setVisibility(View.GONE);
            }
        } else {
            if (tagEerrorView != null && tagErrorProgressBar != null) {
                tagEerrorView.setVisibility(View.GONE);
                tagErrorProgressBar.setVisibility(View.GONE);
                swipeTagRafresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null or empty picks are ignored. A valid pick loads its results, then closes the dropdown
     * and the keyboard.
     */
    @Override
    public void onSuggestionClick(String str) {
        if (str != null && !str.isEmpty()) {
            setSearchCategory(str);
            if (searchTagText != null) {
                searchTagText.dismissDropDown();
            }
            ActivityUtils.hideSoftKeyboard(activity);
        }
    }


    /**
     * Offline samples, where getIsOffline is 1, are passed whole as JSON with json id 0. Online
     * samples pass only their json id and an empty json string. Both carry the sample image and
     * its size.
     */
    public void gotoEditScreen() {
        if (selectedJsonListObj != null) {
            if (selectedJsonListObj.getIsOffline() == 1) {
                gotoEditScreen(1, 0, gson.toJson(selectedJsonListObj, JsonListObj.class),
                        selectedJsonListObj.getSampleImg(), selectedJsonListObj.getWidth(),
                        selectedJsonListObj.getHeight());
            } else {
                gotoEditScreen(0, selectedJsonListObj.getJsonId(), "",
                        selectedJsonListObj.getSampleImg(), selectedJsonListObj.getWidth(),
                        selectedJsonListObj.getHeight());
            }
        }
    }


    /**
     * Each value goes into its own named extra for EditActivityVideo. The editor starts only while
     * the host is alive, and a failed launch is only logged.
     */
    public void gotoEditScreen(int isOffline, int jsonId, String jsonObj, String sampleImage, float sampleWidth, float sampleHeight) {
        try {
            if (ActivityCheck.isActivityAlive(activity)) {
                Intent intent = new Intent(activity, EditActivityVideo.class);
                intent.putExtra("orientation", ori_type);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImage);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                startActivity(intent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The login body is built from the sub category ids. The request sends no extra headers and
     * skips the Volley cache. The sample path passes the page as requestCode, along with the
     * refresh flag, to the listeners.
     */
    public final void requestLoginData(int requestCode, Boolean isRefresh) {
        ActivityTaskHelper apiParamBuilder = new ActivityTaskHelper(1);
        String doLoginRequest = apiParamBuilder.getSubCategoryIds(activity, true);

        String url = ApiConstants.LOGIN_URL;
        Request doLoginReq = new JsonRequest(url, doLoginRequest, DoLoginResponse.class, null,
                new LoginSuccessListener(this, requestCode, isRefresh),
                new LoginErrorListener(this, requestCode));

        if (ActivityCheck.isActivityAlive(activity) && isAdded()) {
            doLoginReq.setShouldCache(false);
            doLoginReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT, 1, 1.0f));
            MultiRoleHandler.getInstance(activity).addRequest(doLoginReq);
        }
    }

    /**
     * Used by the tag path: pageId, requestCode and isRefresh go to the login listeners. The
     * request is uncached and is queued only while the host is alive and the fragment is added.
     */
    public final void requestLogin(int pageId, int requestCode, Boolean isRefresh) {
        String doLoginRequest = "";

        String url = ApiConstants.LOGIN_URL;
        Request doLoginReq = new JsonRequest(url, doLoginRequest, DoLoginResponse.class, null,
                new LoginSuccessListener(this, pageId, requestCode, isRefresh),
                new LoginErrorListener(this, pageId, requestCode));

        if (ActivityCheck.isActivityAlive(activity) && isAdded()) {
            doLoginReq.setShouldCache(false);
            doLoginReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT, 1, 1.0f));
            MultiRoleHandler.getInstance(activity).addRequest(doLoginReq);
        }
    }
}
