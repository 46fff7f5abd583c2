/*
 * Holds one RecyclerView row; the constructor only passes the row view up, leaving card, image and
 * overlay null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder
{
    public CardView card;
    public ImageView image;
    public ImageView overlay;

    public ImageViewHolder(final View itemView) {
        super(itemView);
    }
}
