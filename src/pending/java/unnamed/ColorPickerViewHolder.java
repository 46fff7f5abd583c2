package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one colour-picker row. findViewById returns null for an id missing from the
 * inflated layout, so a field can be null.
 */
public final class ColorPickerViewHolder extends RecyclerView.ViewHolder {
    public final CardView colorPickerCard;
    public final CardView canvasColorPickerCard;
    public final RelativeLayout selectTransColorLayout;
    public final RelativeLayout transBorderLayout;
    public final CardView transCard;
    public final ImageView proCanvasColorLabel;
    public final ImageView proSolidColorLabel;

    /**
     * Every view is looked up once here, so binding does not repeat the searches.
     */
    public ColorPickerViewHolder(View view) {
        super(view);
        this.colorPickerCard = (CardView) view.findViewById(ViewIds.cardColorPicker);
        this.canvasColorPickerCard = (CardView) view.findViewById(ViewIds.cardCanvasColorPicker);
        this.selectTransColorLayout = (RelativeLayout) view.findViewById(ViewIds.laySelectTransColor);
        this.transBorderLayout = (RelativeLayout) view.findViewById(ViewIds.layTransBorder);
        this.transCard = (CardView) view.findViewById(ViewIds.cardTrans);
        this.proCanvasColorLabel = (ImageView) view.findViewById(ViewIds.proLabelCanvasColorPicker);
        this.proSolidColorLabel = (ImageView) view.findViewById(ViewIds.proLabelSolidColorPicker);
    }
}
