/*
 * Routes a click to a HighlightListFragment according to a fixed action code given at
 * construction. The fragment is held directly, so its list, progress bar and refresh method must
 * exist when the click arrives.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final HighlightListFragment fragment;


    public ActionClickListener(HighlightListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Action 0 scrolls the list back to the top; any other action retries loading
        switch (action){
            case 0:
                fragment.mainRecycler.scrollToPosition(0);
            break;
            default:
                // The progress bar is shown before refresh is called, so the retry shows feedback
                // at once, even before any reload result arrives.
                fragment.errorProgress.setVisibility(View.VISIBLE);
                fragment.refresh();
            break;
        }
    }
}
