package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the home tabs' category strip: the category's name on its gradient, and the strip under the selected one. */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public View strip;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
