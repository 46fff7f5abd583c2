package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final CardView colorPickerView;
    public final ImageView selectRightImage;
    public final RelativeLayout colorLayout;
    public final RelativeLayout defaultBorderLayout;

    /**
     * Looks up the four child views once per holder, so binding reuses them instead of searching
     * the row every time.
     */
    public ColorViewHolder(View view) {
        super(view);
        this.colorPickerView = (CardView) view.findViewById(ColorPickerIds.color_picker_view);
        this.colorLayout = (RelativeLayout) view.findViewById(ColorPickerIds.layColor);
        this.selectRightImage = (ImageView) view.findViewById(ColorPickerIds.imgSelectRight);
        this.defaultBorderLayout = (RelativeLayout) view.findViewById(ColorPickerIds.layDefaultBorder);
    }
}
