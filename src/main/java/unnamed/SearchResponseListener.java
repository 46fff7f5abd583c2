/*
 * Handles one Volley page of search-template results, appending new sample cards to the fragment's
 * list and updating the adapter's paging state. Each listener is built for one request and carries
 * that request and its page number. This lets each response be checked against the screen's
 * current category before it is applied.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.core.pojo.SearchTemplateResponse;

import java.util.ArrayList;

public final class SearchResponseListener implements Response.Listener {
    public final SearchFragment owner;
    public final PageRequest request;
    /**
     * Page number of this request. Page 1 is the only one that may also receive a notice item.
     */
    public final Integer page;

    public SearchResponseListener(SearchFragment imageHomeHolder, PageRequest pageRequest, Integer page) {
        this.owner = imageHomeHolder;
        this.request = pageRequest;
        this.page = page;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        SearchTemplateResponse templateResponse = (SearchTemplateResponse) response;
        SearchFragment owner = this.owner;
        // Loading indicators and the error view are cleared before any checks, so even a dropped
        // or malformed response ends the loading state.
        owner.stopSampleRefreshing();
        owner.removeSampleLoadingItem();
        SearchFragment.hideSampleErrorView(owner);
        // A response whose request category differs from the category now shown is ignored, so a
        // slow reply for an earlier search cannot add cards to the current one.
        if (AppUtils.isContextAlive(owner.activity) && owner.isAdded() && this.request.getSearchCategory().equals(owner.categoryName) && templateResponse != null && templateResponse.getData() != null && templateResponse.getData().getIsNextPage() != null && templateResponse.getCode() != null) {
            ArrayList<JsonListObj> sampleCards = templateResponse.getData().getSampleCards();
            Integer num = this.page;
            if (sampleCards != null && templateResponse.getData().getSampleCards().size() > 0) {
                owner.bgImageAdapterNEW.isLoading = Boolean.FALSE;
                templateResponse.getData().getSampleCards().size();
                ArrayList arrayList = new ArrayList(SearchFragment.filterNewSamples(owner, templateResponse.getData().getSampleCards()));
                if (num.intValue() == 1) {
                    if (arrayList.size() > 0) {
                        arrayList.size();
                        int start = owner.sampleJsonList.size();
                        // Code 427 with a non-empty message first adds an entry holding id -20 and
                        // that message. Start is taken before that entry, so the notified range
                        // includes it: with 3 existing adapter items, the notice and 5 cards, the
                        // insert covers 6 items from position 3.
                        if (templateResponse.getCode().intValue() == 427 && !templateResponse.getMessage().isEmpty()) {
                            owner.sampleJsonList.add(new JsonListObj(Integer.valueOf(-20), templateResponse.getMessage()));
                        }
                        owner.sampleJsonList.addAll(arrayList);
                        MainListAdapter myAdapterBackgroundNEW = owner.bgImageAdapterNEW;
                        myAdapterBackgroundNEW.notifyItemRangeInserted(start, myAdapterBackgroundNEW.items.size() - start);
                    } else {
                        SearchFragment.finishSampleLoading(owner, num, templateResponse.getData().getIsNextPage());
                    }
                } else {
                    owner.sampleJsonList.addAll(arrayList);
                    MainListAdapter myAdapterBackgroundNEW2 = owner.bgImageAdapterNEW;
                    // Later pages insert at the tail. With 20 adapter items after 8 new cards are
                    // added, the insert starts at 12 and covers 8.
                    myAdapterBackgroundNEW2.notifyItemRangeInserted(myAdapterBackgroundNEW2.items.size() - arrayList.size(), arrayList.size());
                }
            } else {
                SearchFragment.finishSampleLoading(owner, num, templateResponse.getData().getIsNextPage());
            }
            if (owner.bgImageAdapterNEW != null) {
                templateResponse.getData().getIsNextPage();
                // When another page exists, the adapter's next page becomes this page plus one;
                // otherwise paging stops.
                if (templateResponse.getData().getIsNextPage().booleanValue()) {
                    owner.bgImageAdapterNEW.pageNumber = num.intValue() + 1;
                    owner.bgImageAdapterNEW.hasNextPage = Boolean.TRUE;
                    return;
                }
                owner.bgImageAdapterNEW.hasNextPage = Boolean.FALSE;
            }
        }
    }
}
