package unnamed;

import android.view.View;

import com.core.pojo.BgImage;

/**
 * Tap on a shape row. A free shape, or any shape once purchased, becomes the selected row (the old
 * and new rows are rebound to swap their border and tint); the tap is then reported to the
 * adapter's click listener, which decides what a locked shape does.
 */
public final class ShapeItemClickListener implements View.OnClickListener {
    public final ShapeListAdapter adapter;
    public final int position;
    public final BgImage item;
    public final ItemViewHolder2 holder;

    public ShapeItemClickListener(ShapeListAdapter adapter, int position, BgImage item, ItemViewHolder2 holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean unlocked = (item != null && item.getIsFree() != null && item.getIsFree().intValue() == 1)
                || ImageCropManager.getInstance().isPurchased;
        if (unlocked && adapter.selectedPosition != position) {
            adapter.prevSetShapePosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(adapter.prevSetShapePosition);
            adapter.notifyItemChanged(position);
        }
        if (adapter.shapeListClick != null) {
            adapter.shapeListClick.onItemClick(position, item);
        }
    }
}
