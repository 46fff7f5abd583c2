/*
 * RecyclerView row holder for a single label. The constructor leaves labelView unset, so callers
 * must assign it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {

    public LabelViewHolder(View view) {
        super(view);
    }

    public TextView labelView;
}
