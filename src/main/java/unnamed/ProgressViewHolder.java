/*
 * Holds a row's title text, icon, foreground card, border layout and linear progress indicator.
 * The constructor only passes the view to the base class, so all five public fields stay null
 * until something assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView iconImage;
    public CardView foregroundCard;
    public RelativeLayout borderLayout;
    public LinearProgressIndicator progressIndicator;

    public ProgressViewHolder(View view) {
        super(view);

    }
}
