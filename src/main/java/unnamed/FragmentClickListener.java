package unnamed;

import android.view.View;

/**
 * Click handler for a SampleVideoListFragment; action 0 scrolls the list back to the top, any
 * other action retries loading from the error view.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public final SampleVideoListFragment fragment;
    public final int action;

    public FragmentClickListener(SampleVideoListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            fragment.imageList.scrollToPosition(0);
        } else {
            // The error progress is shown before reloading so the retry is visible.
            fragment.errorProgress.setVisibility(View.VISIBLE);
            fragment.reloadList();
        }
    }
}
