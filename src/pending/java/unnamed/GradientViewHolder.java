package unnamed;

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
     * Not assigned in the constructor, so it stays null until something sets it.
     */
    public GradientDrawable gradientDrawable;
    public final ImageView gradientImage;
    public final CardView selectCard;
    public final ImageView selectIcon;

    public final CategoryAdapter owner;
    public final ImageView proLabel;

    /**
     * Child views are resolved once here. An id missing from the layout leaves that field null.
     */
    public GradientViewHolder(CategoryAdapter outerInstance, final View view) {
        super(view);
        this.owner = outerInstance;

        this.gradientImage = (ImageView) view.findViewById(GradientIds.layGradient);
        this.selectCard = (CardView) view.findViewById(GradientIds.laySelectGradient);
        this.selectIcon = (ImageView) view.findViewById(GradientIds.imgSelectRight);
        this.proLabel = (ImageView) view.findViewById(GradientIds.proLabel);
    }
}
