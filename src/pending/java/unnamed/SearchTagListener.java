package unnamed;

import android.view.View;

/**
 * Handles tag taps and refresh requests for a SearchTagFragment; it reads and writes the owner's
 * fields directly.
 */
public final class SearchTagListener implements OnItemClickListener, TextListener {
    public final SearchTagFragment owner;

    public SearchTagListener(SearchTagFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, String tag) {
        // The text is cleared before categoryName changes and is set to the tag only after
        // resetSamples.
        owner.searchTagText.setText("");
        owner.categoryName = tag;
        owner.resetSamples();
        owner.laySearchResult.setVisibility(View.VISIBLE);
        owner.laySearchTag.setVisibility(View.GONE);
        owner.searchTagText.setText(owner.categoryName);
        // Places the cursor after the inserted tag.
        owner.searchTagText.setSelection(owner.categoryName.length());
        SearchTagFragment.refreshSearchResults(owner);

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
    public void onRefreshRequested() {
        String categoryName = owner.categoryName;
        owner.reloadResults();
    }
}
