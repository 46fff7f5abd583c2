package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item centred in the RecyclerView instead of just
 * brought into view. Mode 0 is the app's picker lists; mode 1 the colour picker lists, which
 * scroll at half the speed.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {
    public final LinearLayoutManager layoutManager;
    public final int mode;

    public CenterSmoothScroller(Context context, LinearLayoutManager layoutManager, int mode) {
        super(context);
        this.layoutManager = layoutManager;
        this.mode = mode;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float speed = super.calculateSpeedPerPixel(displayMetrics);
        return this.mode == 1 ? speed * 2.0f : speed;
    }
}
