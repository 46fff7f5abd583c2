/*
 * Holds the views of one color row in a RecyclerView. The constructor looks up the card, an image
 * view and two relative layouts once, so binding code can reach them without calling findViewById
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public CardView colorPickerView;
    public ImageView imgSelectRight;
    public RelativeLayout layColor;
    /**
     * Final, unlike the other three fields, so this layout cannot be reassigned after
     * construction.
     */
    public final RelativeLayout defaultBorderLayout;

    public ColorViewHolder(View view) {
        super(view);
        this.colorPickerView = (CardView) view.findViewById(R.id.color_picker_view);
        this.layColor = (RelativeLayout) view.findViewById(R.id.layColor);
        this.imgSelectRight = (ImageView) view.findViewById(R.id.imgSelectRight);
        this.defaultBorderLayout = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
    }
}
