package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The "custom gradient" tile of the gradient list (card_gradient_custom); only its click is used. */
public final class CustomGradientViewHolder extends RecyclerView.ViewHolder {
    public CustomGradientViewHolder(View view) {
        super(view);
    }
}
