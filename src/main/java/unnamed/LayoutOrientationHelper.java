package unnamed;

import android.view.View;

/**
 * Supplies child views and their bounds.
 */
public interface LayoutOrientationHelper {
    /**
     * Decorated child bounds, compared against the padding-adjusted start and end limits.
     */
    int getDecoratedEnd(View view);

    int getStartAfterPadding();

    int getEndAfterPadding();

    View getChildAt(int index);

    int getDecoratedStart(View view);
}
