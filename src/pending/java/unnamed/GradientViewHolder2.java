/*
 * Holds the views of one gradient list item: image, pro label, card, default border, selection
 * layout and tick. Each is looked up by id once when the holder is created, so binding does not
 * search again. findViewById returns null for an id missing from the item layout, which leaves
 * that field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class GradientViewHolder2 extends androidx.recyclerview.widget.p {
    public final ImageView gradientImage;
    public final ImageView proLabelImage;
    public final CardView mainGradientCard;
    public final RelativeLayout defaultBorderLayout;
    public final RelativeLayout selectGradientLayout;
    public final ImageView selectRightImage;


    public GradientViewHolder2(View itemView) {
        super(itemView);
        gradientImage = itemView.findViewById(ViewIds.layGradient);
        selectGradientLayout = itemView.findViewById(ViewIds.laySelectGradient);
        selectRightImage = itemView.findViewById(ViewIds.imgSelectRight);
        proLabelImage = itemView.findViewById(ViewIds.proLabel);
        mainGradientCard = itemView.findViewById(ViewIds.mainGradient);
        defaultBorderLayout = itemView.findViewById(ViewIds.layDefaultBorder);
    }
}
