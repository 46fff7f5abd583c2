package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lock (kind 0) or eye (kind 1) button of a layer row: flips the layer's flag, redraws the row and
 * tells the adapter's clickListener so the design view follows.
 */
public final class LayerClickListener implements View.OnClickListener {
    public final MixedItemAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final StickerItem2 item;
    public final int kind;

    public LayerClickListener(MixedItemAdapter adapter, RecyclerView.ViewHolder holder, StickerItem2 item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            item.isLocked = !item.isLocked;
        } else {
            item.isVisible = !item.isVisible;
        }
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
        if (adapter.clickListener != null) {
            adapter.clickListener.onLayerToggled(item, kind);
        }
    }
}
