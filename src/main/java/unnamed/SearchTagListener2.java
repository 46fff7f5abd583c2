/*
 * Forwards a SearchFragment's pull-to-refresh and tag clicks to it. A refresh resets the tag
 * search, and a click on a tag string moves the fragment from the tag list to the results for that
 * tag.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.view.View;

public final class SearchTagListener2 implements FooterHolder, SwipeRefreshLayout.OnRefreshListener {
    public final SearchFragment fragment;

    public SearchTagListener2(SearchFragment imageHomeHolder) {
        this.fragment = imageHomeHolder;
    }

    @Override
    public void onRefresh() {
        SearchFragment imageHomeHolder = this.fragment;
        String str = imageHomeHolder.categoryName;
        imageHomeHolder.resetTagSearch();
    }

    @Override
    public void onItemClick(int i, String str) {
        SearchFragment imageHomeHolder = this.fragment;
        // The text box is emptied before the sample search is reset, then refilled with the tag
        // afterwards, with the cursor after its last character.
        imageHomeHolder.searchTagText.setText("");
        imageHomeHolder.categoryName = str;
        imageHomeHolder.resetSampleSearch();
        imageHomeHolder.laySearchResult.setVisibility(View.VISIBLE);
        imageHomeHolder.laySearchTag.setVisibility(View.GONE);
        imageHomeHolder.searchTagText.setText(imageHomeHolder.categoryName);
        imageHomeHolder.searchTagText.setSelection(imageHomeHolder.categoryName.length());
        SearchFragment.dismissSearchDropDown(imageHomeHolder);
    }

    /**
     * The other FooterHolder callbacks do nothing here.
     */
    @Override
    public void onItemClick(int i, Object obj) {
    }

    @Override
    public void onItemClick(View view, int i) {
    }

    @Override
    public void onItemChecked(int i, Boolean bool) {
    }
}
