/*
 * Records one fragment's placement and lifecycle bookkeeping: its container id, four transition
 * animation ids, a current and a maximum LifecycleState, and a flag. The two filled constructors
 * start both states at RESUMED, and they differ only in setting hasExtra. The empty constructor
 * leaves every field at its Java default.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentState {
    public boolean hasExtra;
    public Fragment fragment;
    public LifecycleState currentState;
    public int containerId;
    public int popEnterAnim;
    public int exitAnim;
    public int popExitAnim;
    public int enterAnim;
    public LifecycleState maxState;

    public FragmentState(Fragment fragment2, int containerResId) {
        this.containerId = containerResId;
        this.fragment = fragment2;
        this.hasExtra = false;
        this.currentState = this.maxState = LifecycleState.RESUMED;
    }

    public FragmentState(Fragment fragment2, int containerResId, int counter) {
        this.containerId = containerResId;
        this.fragment = fragment2;
        this.hasExtra = true;
        this.currentState = this.maxState = LifecycleState.RESUMED;
    }

    public FragmentState() {
    }
}
