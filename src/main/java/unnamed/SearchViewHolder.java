package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The search entry of a category strip.
 */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public SearchViewHolder(View view) {
        super(view);
    }
}
