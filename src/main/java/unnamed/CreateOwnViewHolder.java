package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holder of the create-your-own card; its creator assigns createOwnLayout.
 */
public final class CreateOwnViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RelativeLayout createOwnLayout;

    public CreateOwnViewHolder(View view) {
        super(view);
    }
}
