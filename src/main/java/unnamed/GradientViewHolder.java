/*
 * Holds the views of one gradient swatch row, looked up once from the inflated item view so
 * binding code can set them without repeated findViewById calls.
 */
package unnamed;

import com.onestory.storymaker.R;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gradient view holder.
 */
public final class GradientViewHolder extends RecyclerView.ViewHolder {

    /**
     * Not assigned in this class; it stays null until other code sets it.
     */
    public GradientDrawable gradientDrawable;
    public ImageView icon;
    public CardView cardView;
    public ImageView checkIcon;

    public final ImageView proLabel;

    public GradientViewHolder(final View view) {
        super(view);

        this.icon = (ImageView) view.findViewById(R.id.layGradient);
        this.cardView = (CardView) view.findViewById(R.id.laySelectGradient);
        this.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
    }
}
