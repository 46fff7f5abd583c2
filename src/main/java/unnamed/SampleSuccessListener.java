/*
 * Handles one Volley answer for a template search. The loading indicator, footer and error view
 * are cleared first, and then the answer is dropped if the fragment is gone, the search term has
 * changed or required fields are null. Otherwise the templates that filterNewSamples keeps are
 * appended to sampleJsonList with a range notify, and the paging fields of bgImageAdapterNEW are
 * set from isNextPage.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.core.pojo.SearchTemplateResponse;

import java.util.ArrayList;

/**
 * One page of a SearchTagFragment2 template search: adds the templates not shown yet (on page 1 a
 * 427 answer first adds its message row, id -20) and records whether a next page exists. Answers
 * for another search term than the current one are dropped.
 */
public final class SampleSuccessListener implements Response.Listener<SearchTemplateResponse> {
    public final SearchTagFragment2 fragment;
    public final PageRequest request;
    public final Integer page;

    public SampleSuccessListener(SearchTagFragment2 fragment, PageRequest request, Integer page) {
        this.fragment = fragment;
        this.request = request;
        this.page = page;
    }

    @Override
    public void onResponse(SearchTemplateResponse response) {
        SearchTagFragment2 f = fragment;
        // These run before the checks, so a dropped answer still leaves no spinner or footer
        // behind.
        f.hideSampleLoadingState();
        f.removeSampleLoadingFooter();
        SearchTagFragment2.hideSampleErrorView(f);
        // The request's term is compared with the current one, so an answer for an earlier search
        // changes nothing.
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded() || !request.getSearchCategory().equals(f.categoryName)
                || response == null || response.getData() == null || response.getData().getIsNextPage() == null || response.getCode() == null) {
            return;
        }
        Boolean isNextPage = response.getData().getIsNextPage();
        ArrayList<JsonListObj> cards = response.getData().getSampleCards();
        if (cards != null && cards.size() > 0) {
            f.bgImageAdapterNEW.loading = Boolean.FALSE;
            ArrayList<JsonListObj> fresh = new ArrayList<>(SearchTagFragment2.filterNewSamples(f, cards));
            // On page 1, a page made up only of templates already shown is handled like an empty
            // result.
            if (page == 1 && fresh.size() == 0) {
                SearchTagFragment2.handleSampleError(f, page, isNextPage);
            } else {
                int start = f.sampleJsonList.size();
                if (page == 1 && response.getCode() == 427 && response.getMessage() != null && !response.getMessage().isEmpty()) {
                    f.sampleJsonList.add(new JsonListObj(-20, response.getMessage()));
                }
                f.sampleJsonList.addAll(fresh);
                // Example: with 10 rows, a 427 message row and 8 new templates, start is 10 and 9
                // rows are inserted.
                f.bgImageAdapterNEW.notifyItemRangeInserted(start, f.sampleJsonList.size() - start);
            }
        } else {
            SearchTagFragment2.handleSampleError(f, page, isNextPage);
        }
        if (f.bgImageAdapterNEW != null) {
            if (isNextPage) {
                // An answer for page 2 sets the next request to page 3.
                f.bgImageAdapterNEW.currentPage = page + 1;
                f.bgImageAdapterNEW.loadMoreEnabled = Boolean.TRUE;
            } else {
                f.bgImageAdapterNEW.loadMoreEnabled = Boolean.FALSE;
            }
        }
    }
}
