package unnamed;

import com.android.volley.Response;
import com.core.pojo.TagList;
import com.core.pojo.TemplateSearchTagBySubCategoryResponse;

import java.util.ArrayList;

/**
 * One page of the highlight search's tags: the answer is stored under the request (its cache key)
 * in "json_cache_data_highlight", then the tags not shown yet are added and the next page recorded.
 * An answer read back from that store comes with no key and is not stored again.
 */
public final class TagsSuccessListener implements Response.Listener<TemplateSearchTagBySubCategoryResponse> {
    public final SearchFragment fragment;
    public final String cacheKey;
    public final Integer page;

    public TagsSuccessListener(SearchFragment fragment, String cacheKey, Integer page) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
        this.page = page;
    }

    @Override
    public void onResponse(TemplateSearchTagBySubCategoryResponse response) {
        SearchFragment f = fragment;
        if (cacheKey != null && response != null) {
            SessionManager.getInstance().putJsonCache(cacheKey, SearchFragment.obtainGson(f).toJson(response, TemplateSearchTagBySubCategoryResponse.class), "json_cache_data_highlight");
        }
        f.stopTagRefreshing();
        f.removeTagLoadingItem();
        SearchFragment.hideTagErrorView(f);
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded() || response == null || response.getData() == null
                || response.getData().getIsNextPage() == null || response.getCode() == null) {
            return;
        }
        Boolean isNextPage = response.getData().getIsNextPage();
        ArrayList<TagList> tags = response.getData().getTagList();
        if (tags != null && tags.size() > 0) {
            f.tagAdapter.loading = Boolean.FALSE;
            ArrayList<TagList> fresh = new ArrayList<>(SearchFragment.filterNewTags(f, tags));
            if (page == 1 && fresh.size() == 0) {
                SearchFragment.finishTagLoading(f, page, isNextPage);
            } else {
                int start = f.tagAdapter.items.size();
                f.tagList.addAll(fresh);
                f.tagAdapter.notifyItemRangeInserted(start, fresh.size());
            }
        } else {
            SearchFragment.finishTagLoading(f, page, isNextPage);
        }
        if (f.tagAdapter != null) {
            if (isNextPage) {
                f.tagAdapter.currentPage = page + 1;
                f.tagAdapter.loadMoreEnabled = Boolean.TRUE;
            } else {
                f.tagAdapter.loadMoreEnabled = Boolean.FALSE;
            }
        }
    }
}
