/*
 * Smooth scroller for a snap helper, with the mode choosing between two behaviours. Both modes
 * share the same speed. Mode 0 caps the scroll time at 100 and reaches the helper through a
 * CustomSnapHelper cast. Other modes keep the base timing and first check that the helper has a
 * RecyclerView. When the target view appears, the distance needed to snap it into place is
 * computed and, if its deceleration time is positive, passed to the action with the decelerate
 * interpolator.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class SnapHelperScroller extends BaseSmoothScroller {
    public final int mode;
    public final SnapHelperBase snapHelper;

    public SnapHelperScroller(SnapHelperBase snapHelper, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.snapHelper = snapHelper;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Both branches return 100 divided by the screen density, so denser screens get a smaller
        // per-pixel value; at 400 dpi it is 0.25.
        switch (mode) {
            case 0:
                return (100.0f / ((float) displayMetrics.densityDpi));
            default:
                return (100.0f / ((float) displayMetrics.densityDpi));
        }
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        switch (mode) {
            case 0:
                // Mode 0 never returns more than 100, whatever the base computes for dx.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            default:
                return super.calculateTimeForScrolling(dx);
        }
    }

    @Override
    public final void onTargetFound(View view, RecyclerState state, androidx.recyclerview.widget.m action) {
        switch (mode) {
            case 0:
                // Mode 0 has no null check on mRecyclerView and casts the helper to
                // CustomSnapHelper, so it needs a helper of that class with a RecyclerView
                // attached.
                int[] calculateDistanceToFinalSnap = ((CustomSnapHelper) snapHelper).calculateDistanceToFinalSnap(snapHelper.mRecyclerView.getLayoutManager(), view);
                int i = calculateDistanceToFinalSnap[0];
                int i2 = calculateDistanceToFinalSnap[1];
                // The larger axis distance sets the time: a snap distance of (30, -80) uses 80. A
                // time of 0 or less leaves the action untouched.
                int calculateTimeForDeceleration = calculateTimeForDeceleration(Math.max(Math.abs(i), Math.abs(i2)));
                if (calculateTimeForDeceleration > 0) {
                    action.b(i, i2, this.mDecelerateInterpolator, calculateTimeForDeceleration);
                    return;
                }
                return;
            default:
                // Without an attached RecyclerView, other modes return without updating the
                // action.
                if (snapHelper.mRecyclerView != null) {
                    int[] calculateDistanceToFinalSnap2 = snapHelper.calculateDistanceToFinalSnap(snapHelper.mRecyclerView.getLayoutManager(), view);
                    int i3 = calculateDistanceToFinalSnap2[0];
                    int i4 = calculateDistanceToFinalSnap2[1];
                    int calculateTimeForDeceleration2 = calculateTimeForDeceleration(Math.max(Math.abs(i3), Math.abs(i4)));
                    if (calculateTimeForDeceleration2 > 0) {
                        action.b(i3, i4, this.mDecelerateInterpolator, calculateTimeForDeceleration2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
