/*
 * A Volley success listener tied to one fragment, one page request and its page number. It first
 * clears the list's loading UI, then checks that the fragment is still alive and the data is
 * present, and then applies the data to the fragment's shared category list, item list and
 * adapters. Every path that gets past the liveness check with data present ends in finishLoad,
 * except an answer for another catalog, which returns early.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.CatalogWithFeatureTemplateResponse;
import com.core.pojo.Category;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.core.pojo.featured.CategoryWithSampleData;

import android.view.View;

import java.util.ArrayList;

/**
 * Handles one page of the highlight catalog: merges the server's languages, fills the category
 * strip on page 1, adds the page's templates without repeating a json id and records whether a
 * next page exists.
 */
public final class HighlightCatalogListener implements Response.Listener<CatalogWithFeatureTemplateResponse> {
    public final HighlightListFragment fragment;
    public final PageRequest request;
    public final Integer page;

    public HighlightCatalogListener(HighlightListFragment fragment, PageRequest request, Integer page) {
        this.fragment = fragment;
        this.request = request;
        this.page = page;
    }

    @Override
    public void onResponse(CatalogWithFeatureTemplateResponse response) {
        HighlightListFragment f = fragment;
        // The footer, progress row and error view are cleared before the liveness check, so they
        // go away even when the rest of the answer is ignored.
        f.removeLoadMoreFooter();
        f.removeProgressItem();
        f.hideError();
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        // A null response or null data ends the load with no next page and leaves the lists as
        // they were.
        CategoryWithSampleData data = response == null ? null : response.getData();
        if (data == null) {
            HighlightListFragment.finishLoad(f, false);
            return;
        }
        if (data.getLanguageList() != null) {
            // The language merge runs before the catalog check, so languages are merged even from
            // an answer that is then dropped.
            new ActivityTaskHelper(1).mergeLanguageList(data.getLanguageList());
        }
        // Answers for a catalog other than the current one are dropped; catalog id 0 always passes.
        if (request.getCatalogId() != 0 && !request.getCatalogId().equals(f.page)) {
            return;
        }
        // Only page 1 with a non-empty category list rebuilds the strip; later pages and empty
        // lists leave it unchanged.
        if (page == 1 && data.getCategoryList() != null && data.getCategoryList().size() > 0) {
            f.categoryList.clear();
            // Category(-1) at index 0 stands for all templates; gradient ids cycle through 0..11.
            f.categoryList.add(new Category(-1));
            f.categoryList.addAll(data.getCategoryList());
            // With 13 entries, for example, indexes 0 to 11 get gradients 0 to 11 and index 12
            // wraps back to 0.
            for (int i = 0; i < f.categoryList.size(); i++) {
                ((Category) f.categoryList.get(i)).setGradient_id(i % 12);
            }
            // The language comes from the first server category, not from the -1 entry added
            // above.
            if (data.getCategoryList().get(0).getLanguageCode() != null) {
                f.language = data.getCategoryList().get(0).getLanguageCode();
            }
            if (f.categoryAdapter != null && f.categoryRecycler != null) {
                f.categoryRecycler.setVisibility(View.VISIBLE);
                f.categoryAdapter.notifyDataSetChanged();
            }
        }
        ArrayList<JsonListObj> added = new ArrayList<>();
        if (data.getSampleCards() != null) {
            for (JsonListObj card : data.getSampleCards()) {
                boolean found = false;
                // Each card is compared only with items already shown, not with the other new
                // cards. A card whose json id is null never matches, so it is always added.
                for (JsonListObj old : f.items) {
                    if (old != null && old.getJsonId() != null && old.getJsonId().equals(card.getJsonId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    added.add(card);
                }
            }
        }
        // Without an adapter, no cards are appended and the paging state is left alone; only
        // finishLoad runs.
        if (f.adapter != null) {
            // A null isNextPage counts as false.
            boolean next = Boolean.TRUE.equals(data.getIsNextPage());
            f.adapter.hasNextPage = next;
            if (next) {
                // For example, page 3 with a next page sets pageNumber to 4.
                f.adapter.pageNumber = page + 1;
            }
            f.adapter.isLoading = Boolean.FALSE;
            if (added.size() > 0) {
                // The insert starts at the old size: with 10 items shown and 5 new ones, this
                // notifies the range (10, 5).
                int start = f.items.size();
                f.items.addAll(added);
                f.adapter.notifyItemRangeInserted(start, added.size());
            }
        }
        HighlightListFragment.finishLoad(f, Boolean.TRUE.equals(data.getIsNextPage()));
    }
}
