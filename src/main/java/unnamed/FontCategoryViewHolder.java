package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the font list that holds one family's fonts in a nested list. */
public final class FontCategoryViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView fontRecyclerView;

    public FontCategoryViewHolder(View view) {
        super(view);
    }
}
