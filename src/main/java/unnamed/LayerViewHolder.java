/*
 * Holds the views of one layer row together with the adapter that made it; each view is looked up
 * once by id when the row is created, so binding need not search the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

/** Row of the image editor's layer list (card_layer_list): preview, lock, eye and drag handle. */
public final class LayerViewHolder extends RecyclerView.ViewHolder {
    public final MixedItemAdapter adapter;
    public final ImageView layerImage;
    public final ImageView lockIcon;
    public final ImageView visibilityIcon;
    public final ImageView dragHandle;

    public LayerViewHolder(MixedItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // A findViewById that matches no view yields null, and the cast passes that null on into
        // the field.
        this.layerImage = (ImageView) view.findViewById(R.id.imageView);
        this.lockIcon = (ImageView) view.findViewById(R.id.btnLock);
        this.visibilityIcon = (ImageView) view.findViewById(R.id.btnVisibility);
        this.dragHandle = (ImageView) view.findViewById(R.id.btnDrag);
    }
}
