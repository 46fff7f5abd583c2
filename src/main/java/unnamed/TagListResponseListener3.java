/*
 * Handles one page of a tag-search response for a SearchTagFragment2. It caches the response as
 * JSON under the given key, clears the loading and error indicators, then appends new tags to the
 * fragment's list and tells the adapter. The adapter's paging state follows the response's
 * next-page flag, so the next load asks for page + 1. Past the indicators, nothing is touched when
 * the activity is gone, the fragment is not added, or the response lacks data, code or a next-page
 * flag.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.TagList;
import com.core.pojo.TemplateSearchTagBySubCategoryResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class TagListResponseListener3 implements Response.Listener {
    public final SearchTagFragment2 fragment;
    public final String cacheKey;
    /**
     * The page this response answers; it picks first-page handling and sets the next page number.
     */
    public final Integer page;

    public TagListResponseListener3(SearchTagFragment2 searchTagFragment2, String str, Integer num) {
        this.fragment = searchTagFragment2;
        this.cacheKey = str;
        this.page = num;
    }

    @Override
    public final void onResponse(Object obj) {
        TemplateSearchTagBySubCategoryResponse templateSearchTagBySubCategoryResponse = (TemplateSearchTagBySubCategoryResponse) obj;
        Objects.toString(templateSearchTagBySubCategoryResponse.getData());
        // The response is cached before any check, so a response ignored below is still stored.
        // A cached answer delivered again has no key and is not stored twice.
        if (this.cacheKey != null) {
            SessionManager.getInstance().putJsonCache(this.cacheKey, SearchTagFragment2.getGson(this.fragment).toJson(templateSearchTagBySubCategoryResponse, TemplateSearchTagBySubCategoryResponse.class), "json_cache_data_video");
        }
        // The indicators are cleared even when the checks below reject the response.
        this.fragment.hideTagLoadingState();
        this.fragment.removeTagLoadingFooter();
        SearchTagFragment2.hideTagErrorView(this.fragment);
        if (AppUtils.isContextAlive(this.fragment.activity) && this.fragment.isAdded() && templateSearchTagBySubCategoryResponse.getData() != null && templateSearchTagBySubCategoryResponse.getData().getIsNextPage() != null && templateSearchTagBySubCategoryResponse.getCode() != null) {
            // An absent or empty tag list goes to handleTagError with this page and the next-page
            // flag.
            if (templateSearchTagBySubCategoryResponse.getData().getTagList() == null || templateSearchTagBySubCategoryResponse.getData().getTagList().size() <= 0) {
                SearchTagFragment2.handleTagError(this.fragment, this.page, templateSearchTagBySubCategoryResponse.getData().getIsNextPage());
            } else {
                // loading is reset to false here only on the path where tags arrived.
                this.fragment.tagAdapter.loading = Boolean.FALSE;
                templateSearchTagBySubCategoryResponse.getData().getTagList().size();
                // The counts used below are those of this filtered copy, not of the raw response
                // list.
                ArrayList<TagList> arrayList = new ArrayList<>(SearchTagFragment2.filterNewTags(this.fragment, templateSearchTagBySubCategoryResponse.getData().getTagList()));
                // On page 1, a list emptied by filterNewTags counts as an empty response. Later pages
                // append even an empty list.
                if (this.page.intValue() == 1) {
                    if (arrayList.size() > 0) {
                        arrayList.size();
                        this.fragment.tagList.addAll(arrayList);
                        // The announced range is the last arrayList.size() entries of the
                        // adapter's items. With 20 items after adding 5, rows 15 to 19 are
                        // announced.
                        this.fragment.tagAdapter.notifyItemRangeInserted(this.fragment.tagAdapter.items.size() - arrayList.size(), arrayList.size());
                    } else {
                        SearchTagFragment2.handleTagError(this.fragment, this.page, templateSearchTagBySubCategoryResponse.getData().getIsNextPage());
                    }
                } else {
                    this.fragment.tagList.addAll(arrayList);
                    this.fragment.tagAdapter.notifyItemRangeInserted(this.fragment.tagAdapter.items.size() - arrayList.size(), arrayList.size());
                }
            }
            // Paging is updated after both the empty and the filled path, so a page with no tags
            // but a next-page flag still advances.
            if (this.fragment.tagAdapter != null) {
                templateSearchTagBySubCategoryResponse.getData().getIsNextPage();
                this.fragment.tagAdapter.items.size();
                this.fragment.tagList.size();
                // getIsNextPage was checked non-null above, so unboxing it cannot throw. Page 3
                // with the flag set makes currentPage 4.
                if (templateSearchTagBySubCategoryResponse.getData().getIsNextPage()) {
                    this.fragment.tagAdapter.currentPage = this.page.intValue() + 1;
                    this.fragment.tagAdapter.loadMoreEnabled = Boolean.TRUE;
                } else {
                    this.fragment.tagAdapter.loadMoreEnabled = Boolean.FALSE;
                }
            }
        }
    }
}
