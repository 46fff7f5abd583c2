/*
 * RecyclerView row holder with four view fields; the constructor assigns none of them, so each
 * stays null until set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public CardView cardView;

    public ListItemViewHolder(View view) {
        super(view);
    }
}
