/*
 * Handles a successful paged tag-search response for SearchTagFragment. The response is turned
 * into JSON with the fragment's Gson and cached, and the progress, error and refresh indicators
 * are cleared. If the fragment is still alive and the response is complete, the deduplicated tags
 * are appended to the fragment's list and the adapter is told about the inserted range. The
 * adapter's next page and load-more flag are then set from isNextPage.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.TagList;
import com.core.pojo.TemplateSearchTagBySubCategoryResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class TagListResponseListener2 implements Response.Listener {
    public final SearchTagFragment fragment;
    public final String cacheKey;
    /**
     * The page this request fetched. Page 1 is treated differently when no tags survive
     * deduplication.
     */
    public final Integer pageNo;

    public TagListResponseListener2(SearchTagFragment fragment, String cacheKey, Integer pageNo) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
        this.pageNo = pageNo;
    }

    @Override
    public final void onResponse(Object obj) {
        TemplateSearchTagBySubCategoryResponse templateResponse = (TemplateSearchTagBySubCategoryResponse) obj;
        Objects.toString(templateResponse.getData());
        SessionManager sessionManager = SessionManager.getInstance();
        SearchTagFragment fragment = this.fragment;
        String json = SearchTagFragment.getGson(fragment).toJson(templateResponse, TemplateSearchTagBySubCategoryResponse.class);
        // The response is cached under cacheKey before the alive check, so it is stored even when
        // the fragment is gone.
        // A cached answer delivered again has no key and is not stored twice.
        if (cacheKey != null) {
            sessionManager.putJsonCache(cacheKey, json, "json_cache_data_image");
        }
        // The indicators are reset before the early return, so they stop even when nothing is
        // shown.
        fragment.hideProgressBar();
        SearchTagFragment.hideTagErrorView(fragment);
        SearchTagFragment.stopTagRefreshing(fragment);
        // A null isNextPage also ends here, which keeps the unboxing in the condition further down
        // from throwing NullPointerException.
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded() || templateResponse.getData() == null || templateResponse.getData().getIsNextPage() == null || templateResponse.getCode() == null) {
            return;
        }
        ArrayList<TagList> tagList = templateResponse.getData().getTagList();
        Integer pageNo = this.pageNo;
        if (tagList != null && templateResponse.getData().getTagList().size() > 0) {
            fragment.tagAdapter.loading = Boolean.FALSE;
            templateResponse.getData().getTagList().size();
            ArrayList list = new ArrayList<>(SearchTagFragment.removeDuplicateTags(fragment, templateResponse.getData().getTagList()));
            // On page 1, an empty list after deduplication goes to onTagLoadError. On later pages
            // the list is appended even when empty, which reports a zero-length insert.
            if (pageNo.intValue() == 1) {
                if (list.size() > 0) {
                    list.size();
                    fragment.tagList.addAll(list);
                    // The start index is taken after addAll. For example, with adapter.items
                    // holding 20 entries and 5 new tags, the insert is reported at position 15
                    // with a count of 5.
                    fragment.tagAdapter.notifyItemRangeInserted(fragment.tagAdapter.items.size() - list.size(), list.size());
                } else {
                    SearchTagFragment.onTagLoadError(fragment, pageNo, templateResponse.getData().getIsNextPage());
                }
            } else {
                fragment.tagList.addAll(list);
                fragment.tagAdapter.notifyItemRangeInserted(fragment.tagAdapter.items.size() - list.size(), list.size());
            }
        } else {
            SearchTagFragment.onTagLoadError(fragment, pageNo, templateResponse.getData().getIsNextPage());
        }
        if (fragment.tagAdapter != null) {
            templateResponse.getData().getIsNextPage();
            fragment.tagAdapter.items.size();
            fragment.tagList.size();
            // For example, after page 3 with more pages to come, currentPage becomes 4 and
            // load-more stays on. Otherwise further loading is switched off.
            if (templateResponse.getData().getIsNextPage()) {
                fragment.tagAdapter.currentPage = pageNo.intValue() + 1;
                fragment.tagAdapter.loadMoreEnabled = Boolean.TRUE;
            } else {
                fragment.tagAdapter.loadMoreEnabled = Boolean.FALSE;
            }
        }
    }
}
