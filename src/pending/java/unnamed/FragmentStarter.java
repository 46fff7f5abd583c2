/*
 * Runnable whose run either starts the fragment's postponed enter transition (mode 0) or calls
 * callStartTransitionListener(false) on it (any other mode), so either action can be posted to run
 * later.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentStarter implements Runnable {
    public final int mode;
    public final Fragment fragment;

    public FragmentStarter(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                this.fragment.startPostponedEnterTransition();
                break;
            default:
                this.fragment.callStartTransitionListener(false);
        }

    }
}
