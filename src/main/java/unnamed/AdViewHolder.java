package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the in-house ad list (card_inhouse_ad); the adapter fills the views after creating it. */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout btnInstall;
    public ProgressBar progressBar;
    public ImageView imageView;

    public AdViewHolder(View view) {
        super(view);
    }
}
