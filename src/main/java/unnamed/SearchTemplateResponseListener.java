/*
 * Volley listener for one page of a template search run by a SearchTagFragment. It always clears
 * the fragment's loader, loading row and error view first. It then applies the response only if
 * the fragment is still attached, the search category has not changed since the request, and the
 * response carries data, a next-page flag and a code. Deduplicated cards are appended to the
 * shared sampleJsonList, and the adapter is told the exact inserted range. The adapter's paging
 * fields are then advanced or disabled.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.core.pojo.SearchTemplateResponse;

import java.util.ArrayList;

public final class SearchTemplateResponseListener implements Response.Listener {

    public final PageRequest request;
    public final SearchTagFragment owner;
    public final Integer pageNumber;

    public SearchTemplateResponseListener(SearchTagFragment owner, PageRequest searchTemplateRequest, Integer pageNumber) {
        this.owner = owner;
        this.request = searchTemplateRequest;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(Object response) {
        final SearchTemplateResponse read_response = (SearchTemplateResponse) response;
        final SearchTagFragment fragment = this.owner;
        fragment.hideSampleLoader();
        fragment.removeSampleLoadingItem();
        SearchTagFragment.hideSampleErrorView(fragment);
        // The category comparison drops responses from an earlier search, so a slow reply cannot
        // mix old results into the current list.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded() && this.request.getSearchCategory().equals(fragment.categoryName) && read_response != null && read_response.getData() != null && read_response.getData().getIsNextPage() != null && read_response.getCode() != null) {
            if (read_response.getData().getSampleCards() != null && read_response.getData().getSampleCards().size() > 0) {
                fragment.bgImageAdapterNEW.loading = Boolean.FALSE;
                read_response.getData().getSampleCards().size();
                // Duplicates are removed before anything is inserted, so the list and the notified
                // range stay the same size.
                ArrayList mutablefilteredTemplatesList = new ArrayList(SearchTagFragment.removeDuplicateSamples(fragment, read_response.getData().getSampleCards()));
                if (this.pageNumber.intValue() == 1) {
                    if (mutablefilteredTemplatesList.size() > 0) {
                        mutablefilteredTemplatesList.size();
                        final int insertStart = fragment.sampleJsonList.size();
                        // On page 1, code 427 with a message puts a JsonListObj marked -20 in
                        // front of the cards. For example, 0 existing items, this header and 5
                        // cards notify an insert at 0 with a count of 6.
                        if (read_response.getCode().intValue() == 427 && !read_response.getMessage().isEmpty()) {
                            final JsonListObj obj = new JsonListObj(Integer.valueOf(-20), read_response.getMessage());
                            fragment.sampleJsonList.add(obj);
                        }
                        fragment.sampleJsonList.addAll(mutablefilteredTemplatesList);
                        fragment.bgImageAdapterNEW.notifyItemRangeInserted(insertStart, fragment.sampleJsonList.size() - insertStart);
                    } else {
                        // A first page whose cards are all duplicates is handled as a load error
                        // rather than an empty append.
                        SearchTagFragment.onSampleLoadError(fragment, this.pageNumber, read_response.getData().getIsNextPage());
                    }
                } else {
                    // Later pages append even when every card was filtered out, which notifies an
                    // insert with a count of 0.
                    final int insertStart = fragment.sampleJsonList.size();
                    fragment.sampleJsonList.addAll(mutablefilteredTemplatesList);
                    fragment.bgImageAdapterNEW.notifyItemRangeInserted(insertStart, fragment.sampleJsonList.size() - insertStart);
                }
            } else {
                SearchTagFragment.onSampleLoadError(fragment, this.pageNumber, read_response.getData().getIsNextPage());
            }
            if (fragment.bgImageAdapterNEW != null) {
                read_response.getData().getIsNextPage();
                // When more pages exist, the adapter's next page becomes this page plus 1; for
                // example, after page 2 it requests page 3. Otherwise load-more is turned off.
                if (read_response.getData().getIsNextPage()) {
                    fragment.bgImageAdapterNEW.currentPage = this.pageNumber.intValue() + 1;
                    fragment.bgImageAdapterNEW.loadMoreEnabled = Boolean.TRUE;
                    return;
                }
                fragment.bgImageAdapterNEW.loadMoreEnabled = Boolean.FALSE;
            }
        }
    }
}
