/*
 * Smooth-scrolls a RecyclerView so that one adapter position ends up centered. It is meant to be
 * posted and run later, for example after layout. Both branches do the same work and differ only
 * in the third argument passed to CenterSmoothScroller and in the log tag.
 */
package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToCenterRunnable implements Runnable {
    /**
     * Mode 0 takes the first branch; every other value, negative ones included, falls to the
     * default branch.
     */
    public final int mode;
    public final RecyclerView recyclerView;
    public final int position;

    /**
     * The fields are final, so view, position and mode are fixed when the runnable is created and
     * are read only when run() executes.
     */
    public ScrollToCenterRunnable(RecyclerView recyclerView, int position, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.recyclerView != null) {
                    // Throws ClassCastException if the list uses a layout manager that is not a
                    // LinearLayoutManager or one of its subclasses.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int position = this.position;
                        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored
                        // and no scroll starts.
                        if (position >= 0) {
                            LinearSmoothScroller smoothScroller = new CenterSmoothScroller(this.recyclerView.getContext(), layoutManager, 0);

                            Log.i("AppUtils", "scrollToCenter: clickPosition " + position);
                            // The target must be set before startSmoothScroll, because starting
                            // reads the position stored here.
                            smoothScroller.setTargetPosition(position);
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    }
                }
                break;
            default:
                if (this.recyclerView != null) {
                    LinearLayoutManager layoutManager2 = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                    if (layoutManager2 != null) {
                        int position2 = this.position;
                        if (position2 >= 0) {
                            // Same steps as mode 0, except that 1 is passed to
                            // CenterSmoothScroller instead of 0.
                            LinearSmoothScroller smoothScroller2 = new CenterSmoothScroller(this.recyclerView.getContext(), layoutManager2, 1);

                            Log.i("ObColorPickerAppUtils", "scrollToCenter: clickPosition " + position2);
                            smoothScroller2.setTargetPosition(position2);
                            layoutManager2.startSmoothScroll(smoothScroller2);
                        }
                    }
                }
                break;
        }
    }

}
