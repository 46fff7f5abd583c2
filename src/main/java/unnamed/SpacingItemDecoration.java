/*
 * Gives every RecyclerView item that has an adapter position the same offset on all four sides.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixels per side, so neighbours end up two spacings apart: 16 pixels for a spacing of 8.
     */
    public int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // -1 is RecyclerView.NO_POSITION, and such a view gets no offset.
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() == -1) {
            rect.set(0, 0, 0, 0);
        } else {
            rect.set(this.spacing, this.spacing, this.spacing, this.spacing);
        }
    }
}
