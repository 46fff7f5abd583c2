/*
 * Handles one page of tag results for a FontListHandler. It clears the loading and error
 * indicators and appends the filtered tags to tagList with a range-insert notification. It then
 * records on the adapter whether another page exists and which page to request next.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

public final class TagListResponseListener implements Response.Listener {
    public final FontListHandler fragment;
    /**
     * Page this request was for; 1 means the first page.
     */
    public final int currentPage;

    public TagListResponseListener(FontListHandler fontListHandler, int currentPage) {
        this.fragment = fontListHandler;
        this.currentPage = currentPage;
    }

    @Override
    public void onResponse(Object obj) {
        TagListResponse response = (TagListResponse) obj;
        FontListHandler fontListHandler = this.fragment;
        // Indicators are cleared before the lifecycle check, so they stop even when the result is
        // dropped.
        fontListHandler.hideProgressBar();
        fontListHandler.stopSwipeRefresh();
        FontListHandler.hideErrorView(fontListHandler);
        if (!ActivityUtils.isActivityValid(fontListHandler.activity) || !fontListHandler.isAdded() || fontListHandler.adapter == null) {
            Log.e(FontListHandler.getLogTag(), "Activity Getting Null. ");
            return;
        }
        // A null response or data returns before the paging fields are touched, so hasMoreData and
        // currentPage keep their old values.
        if (response == null || response.getData() == null) {
            return;
        }
        if (response.getData().getTagList() != null && response.getData().getTagList().size() > 0) {
            fontListHandler.adapter.isLoading = Boolean.FALSE;
            // Insertion starts at the old list size: 20 existing tags and 10 new ones notify a
            // range starting at 20 with count 10, covering positions 20 to 29.
            ArrayList arrayList = new ArrayList(FontListHandler.filterTags(fontListHandler, response.getData().getTagList()));
            if (this.currentPage == 1) {
                if (arrayList.size() > 0) {
                    Log.i(FontListHandler.getLogTag(), "First Page Load : " + arrayList.size());
                    if (fontListHandler.tagList != null && fontListHandler.adapter != null) {
                        int startPosition = fontListHandler.tagList.size();
                        fontListHandler.tagList.addAll(arrayList);
                        FontListAdapter fontListAdapter = fontListHandler.adapter;
                        fontListAdapter.notifyItemRangeInserted(startPosition, arrayList.size());
                    }
                } else {
                    // On page 1, a list that filtering emptied shows the empty view instead of
                    // appending.
                    Log.i(FontListHandler.getLogTag(), "Offline Page Load. ");
                    FontListHandler.showEmptyView(fontListHandler, this.currentPage, response.getData().isIsNextPage());
                }
            } else if (fontListHandler.tagList != null && fontListHandler.adapter != null) {
                int startPosition2 = fontListHandler.tagList.size();
                fontListHandler.tagList.addAll(arrayList);
                FontListAdapter fontListAdapter2 = fontListHandler.adapter;
                fontListAdapter2.notifyItemRangeInserted(startPosition2, arrayList.size());
            }
        } else {
            // A missing or empty tag list also goes to the empty view, with the page number and
            // next-page flag passed on.
            FontListHandler.showEmptyView(fontListHandler, this.currentPage, response.getData().isIsNextPage());
        }
        FontListAdapter fontListAdapter3 = fontListHandler.adapter;
        if (fontListAdapter3 != null) {
            // With a next page, the adapter's currentPage becomes this page plus one, so page 2
            // sets 3. Otherwise hasMoreData turns false and currentPage is left as it was.
            if (response.getData().isIsNextPage()) {
                Log.i(FontListHandler.getLogTag(), "Has more data");
                fontListAdapter3.currentPage = this.currentPage + 1;
                fontListAdapter3.hasMoreData = Boolean.TRUE;
            } else {
                fontListAdapter3.hasMoreData = Boolean.FALSE;
            }
        }
    }
}
