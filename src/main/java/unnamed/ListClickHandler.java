/*
 * One click listener class serves several controls of the search-tag screen and picks its action
 * by kind. Kind 0 scrolls listBgImg to the top and kind 1 scrolls listTag to the top. Kind 2 shows
 * the error progress bar and resets the samples, and any other kind shows the tag progress bar and
 * resets the tags.
 */
package unnamed;

import android.view.View;

public final class ListClickHandler implements View.OnClickListener {
    public final int kind;
    public final SearchTagFragment owner;
    
    public ListClickHandler(final SearchTagFragment owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (kind) {
            default: {
                final SearchTagFragment formatter = this.owner;
                if (formatter.tagErrorProgressBar != null) {
                    formatter.tagErrorProgressBar.setVisibility(View.VISIBLE);
                }
                // Both reload branches keep the same order: show progress, close the search
                // drop-down, call prepareReload on the activity, then reset.
                SearchTagFragment.dismissSearchDropDown(formatter);
                ActivityUtils.prepareReload(formatter.activity);
                formatter.resetTags();
                return;
            }
            case 2: {
                final SearchTagFragment formatter = this.owner;
                formatter.errorProgressBar.setVisibility(View.VISIBLE);
                SearchTagFragment.dismissSearchDropDown(formatter);
                ActivityUtils.prepareReload(formatter.activity);
                formatter.resetSamples();
                return;
            }
            case 1: {
                this.owner.listTag.scrollToPosition(0);
                return;
            }
            case 0: {
                this.owner.listBgImg.scrollToPosition(0);
                return;
            }
        }
    }
}
