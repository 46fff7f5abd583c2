/*
 * Item holder for the filter list; the constructor leaves filterImage and filterName null for the
 * caller to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FilterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView filterImage;
    public TextView filterName;

    public FilterViewHolder(View itemView) {
        super(itemView);
    }
}
