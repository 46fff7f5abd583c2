/*
 * Handles clicks on a search-tag screen, where the action value fixed at construction decides what
 * a click does: scroll one of two lists back to the top, or retry loading samples or tags. Both
 * retry paths show a progress bar, close the suggestion dropdown and prepare the activity before
 * they reload.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

public final class ClickActionListener2 implements View.OnClickListener {
    public final int action;
    public final SearchTagFragment2 owner;

    public ClickActionListener2(SearchTagFragment2 searchTagFragment2, int i) {
        this.action = i;
        this.owner = searchTagFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 2 retries samples. Any value other than 0, 1 or 2 retries tags, and only that
        // path checks its progress bar for null before showing it.
        switch (this.action) {
            case 0:
                this.owner.listBgImg.scrollToPosition(0);
                return;
            case 1:
                this.owner.listTag.scrollToPosition(0);
                return;
            case 2:
                SearchTagFragment2 searchTagFragment2 = this.owner;
                searchTagFragment2.errorProgressBar.setVisibility(View.VISIBLE);
                SearchTagFragment2.dismissSuggestionDropDown(searchTagFragment2);
                ActivityUtils.prepareRetry(searchTagFragment2.activity);
                searchTagFragment2.reloadSamples();
                return;
            default:
                SearchTagFragment2 searchTagFragment22 = this.owner;
                ProgressBar progressBar = searchTagFragment22.tagErrorProgressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                SearchTagFragment2.dismissSuggestionDropDown(searchTagFragment22);
                ActivityUtils.prepareRetry(searchTagFragment22.activity);
                searchTagFragment22.reloadTags();
                return;
        }
    }
}
