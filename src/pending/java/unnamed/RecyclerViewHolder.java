package unnamed;

import android.view.View;

public final class RecyclerViewHolder extends androidx.recyclerview.widget.p {

    /**
     * Passes the item view up unchanged and adds no state.
     */
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

}
