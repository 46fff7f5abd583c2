/*
 * Holds a card, a main image, a thumbnail and a progress bar. The constructor leaves these fields
 * null for the creator to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

public final class ImageCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public CardView card;
    public ImageView image;
    public ProgressBar progress;
    public ImageView thumbnail;

    public ImageCardViewHolder(View view) {
        super(view);
    }
}
