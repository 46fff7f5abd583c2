package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one tag; the adapter that inflates it assigns the views.
 */
public final class TagViewHolder extends RecyclerView.ViewHolder {
    public TextView tagText;
    public LinearLayout itemLayout;

    public TagViewHolder(View view) {
        super(view);
    }
}
