/*
 * Click listener that switches on kind, but the switch has only a default branch. For every kind
 * it treats target as a TutorialVideoFragment, clears its error flag, shows its progress bar and
 * reloads the tutorial page in its web view.
 */
package unnamed;

import android.view.View;

import com.image.ui.fragment.TutorialVideoFragment;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                // The cast throws ClassCastException if target is any other type.
                TutorialVideoFragment tutorialFragment = (TutorialVideoFragment) target;
                tutorialFragment.isShowErrorWiew = false;
                tutorialFragment.showProgressBarWithoutHide();
                tutorialFragment.webView.loadUrl(ApiConstants.TUTORIAL_URL);
                return;
        }
    }
}
