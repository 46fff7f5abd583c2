package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "refresh" row of a paged list (an entry whose id is -11). Its whole item view takes the
 * click, so the holder adds no state.
 */
public final class RefreshViewHolder extends RecyclerView.ViewHolder {
    public RefreshViewHolder(View itemView) {
        super(itemView);
    }
}
