/*
 * Routes a tapped search tag and pull-to-refresh to whichever search fragment it was built for:
 * owner2 when set, otherwise owner. Only the string-tag click and onRefresh act; the other
 * callbacks do nothing.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchTagListener implements FooterHolder, SwipeRefreshLayout.OnRefreshListener {
    public final SearchTagFragment owner;
    /**
     * Null unless built for a SearchTagFragment2. In that case owner is null.
     */
    public SearchTagFragment2 owner2;

    public SearchTagListener(SearchTagFragment owner) {
        this.owner = owner;
    }

    /** The tag list of a SearchTagFragment2: a tapped tag is searched, a refresh reloads the tags. */
    public SearchTagListener(SearchTagFragment2 owner2) {
        this((SearchTagFragment) null);
        this.owner2 = owner2;
    }

    @Override
    public void onItemClick(int position, String tag) {
        if (owner2 != null) {
            owner2.searchTagText.setText(tag);
            owner2.searchTagText.setSelection(tag.length());
            owner2.setSearchCategory(tag);
            SearchTagFragment2.dismissSuggestionDropDown(owner2);
            return;
        }
        // The box is cleared, the category set, samples reset and the result pane swapped in
        // before the tag is written back. The cursor lands at its end, e.g. "love" gives selection
        // 4.
        owner.searchTagText.setText("");
        owner.categoryName = tag;
        owner.resetSamples();
        owner.laySearchResult.setVisibility(View.VISIBLE);
        owner.laySearchTag.setVisibility(View.GONE);
        owner.searchTagText.setText(owner.categoryName);
        owner.searchTagText.setSelection(owner.categoryName.length());
        SearchTagFragment.dismissSearchDropDown(owner);

    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }

    @Override
    public void onRefresh() {
        if (owner2 != null) {
            owner2.reloadTags();
            return;
        }
        String categoryName = owner.categoryName;
        owner.resetTags();
    }
}
