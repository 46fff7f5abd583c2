/*
 * Holds a list row that keeps no view references beyond its root item view.
 */
package unnamed;

import android.view.View;

public final class LoadingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

}
