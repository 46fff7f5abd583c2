/*
 * Holds one pattern grid cell's image, pro icon and progress bar; the constructor leaves them null
 * for the caller to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class PatternViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public ImageView proIcon;
    public ProgressBar progressBar;

    public PatternViewHolder(View view) {
        super(view);
    }
}
