/*
 * Holds the views of one color picker row, looking each card, layout and pro label up by id once
 * in the constructor so binding code can reuse them without further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

public final class ColorPickerViewHolder extends RecyclerView.ViewHolder {
    public CardView cardColorPicker;
    public CardView cardCanvasColorPicker;
    public RelativeLayout laySelectTransColor;
    public final RelativeLayout transBorderLayout;
    public CardView cardTrans;
    public final ImageView proCanvasColorLabel;
    public final ImageView proSolidColorLabel;

    /**
     * findViewById returns null for an id that is absent from the inflated row layout, and the
     * matching field then stays null.
     */
    public ColorPickerViewHolder(View view) {
        super(view);
        this.cardColorPicker = (CardView) view.findViewById(R.id.cardColorPicker);
        this.cardCanvasColorPicker = (CardView) view.findViewById(R.id.cardCanvasColorPicker);
        this.laySelectTransColor = (RelativeLayout) view.findViewById(R.id.laySelectTransColor);
        // transBorderLayout is bound to the layTransBorder id, whose name differs from the
        // field's.
        this.transBorderLayout = (RelativeLayout) view.findViewById(R.id.layTransBorder);
        this.cardTrans = (CardView) view.findViewById(R.id.cardTrans);
        this.proCanvasColorLabel = (ImageView) view.findViewById(R.id.proLabelCanvasColorPicker);
        this.proSolidColorLabel = (ImageView) view.findViewById(R.id.proLabelSolidColorPicker);
    }
}
