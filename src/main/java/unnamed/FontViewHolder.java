/*
 * Holds a font row's views; the constructor assigns none of these fields, it only passes the row
 * view to RecyclerView.ViewHolder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView checkIcon;
    public CardView cardView;
    public TextView previewText;
    /** Font sub-list rows (ob_font_sub_list): the row and its name. */
    public RelativeLayout container;
    public TextView textView;

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
