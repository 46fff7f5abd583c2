/*
 * RecyclerView row holder whose card and title views are public fields; the constructor leaves
 * both unset, so callers must assign them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder3 extends RecyclerView.ViewHolder {
    public CardView cardView;

    public TextView titleView;

    public CardViewHolder3(View itemView) {
        super(itemView);
    }
}
