/*
 * Holds one shape-list row's views and the adapter that created the holder. Each view is found
 * once by id when the holder is built, so binding reads fields instead of searching the row.
 */
package unnamed;

import com.onestory.storymaker.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView shapeImage;
    public final ImageView proTagImage;
    public final RelativeLayout mainView;
    public final ProgressBar progressBar;
    public final ShapeListAdapter adapter;

    /**
     * findViewById returns null for an id that is missing from the inflated layout, so a layout
     * without one of these views leaves that field null.
     */
    public ItemViewHolder2(ShapeListAdapter shapeListAdapter, View view) {
        super(view);
        adapter = shapeListAdapter;


        this.shapeImage = (ImageView) view.findViewById(R.id.imgShape);
        this.proTagImage = (ImageView) view.findViewById(R.id.proTag);
        this.mainView = (RelativeLayout) view.findViewById(R.id.mainView);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        CardView cardView = (CardView) view.findViewById(R.id.mainCardView);
    }
}
