/*
 * RecyclerView view holder that looks up the pro label image and gradient card once, when the
 * holder is created, so later binding can reuse them without searching the view again.
 */
package unnamed;

import com.onestory.storymaker.R;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class ProLabelViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView proLabel;
    public final CardView cardGradient;

    public ProLabelViewHolder(View view) {
        super(view);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
        this.cardGradient = (CardView) view.findViewById(R.id.cardGradient);
    }
}
