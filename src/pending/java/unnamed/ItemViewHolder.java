package unnamed;

import android.view.View;

/**
 * Plain holder for one item view, with no fields or binding.
 */
public final class ItemViewHolder extends androidx.recyclerview.widget.p {
    public ItemViewHolder(View view) {
        super(view);
    }
}
