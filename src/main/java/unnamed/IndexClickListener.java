/*
 * Handles one button of the highlight search, with the action chosen by kind: scroll a list to the
 * top, or show a spinner and restart a search.
 */
package unnamed;

import android.view.View;

/**
 * Clicks of the highlight search's buttons: 0 scrolls the templates to the top, 1 the tags; 2
 * retries the templates from their error view, 3 the tags.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final SearchFragment owner;
    public final int kind;

    public IndexClickListener(SearchFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0, 1 or 2 takes the default branch and acts as 3.
        switch (kind) {
            case 0:
                owner.listBgImg.scrollToPosition(0);
                return;
            case 1:
                owner.listTag.scrollToPosition(0);
                return;
            case 2:
                // The spinner is shown before the search restarts, and the step is skipped when
                // that view is absent.
                if (owner.errorProgressBar != null) {
                    owner.errorProgressBar.setVisibility(View.VISIBLE);
                }
                // The search drop-down is closed before the reset, just as in the tag branch.
                SearchFragment.dismissSearchDropDown(owner);
                owner.resetSampleSearch();
                return;
            default:
                if (owner.tagErrorProgressBar != null) {
                    owner.tagErrorProgressBar.setVisibility(View.VISIBLE);
                }
                SearchFragment.dismissSearchDropDown(owner);
                owner.resetTagSearch();
        }
    }
}
