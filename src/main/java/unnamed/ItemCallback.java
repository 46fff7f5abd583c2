package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag callbacks of the image editor's layer list (MixedItemAdapter mode 2): a row's handle was
 * touched, a row moved from one position to another, and the drag ended.
 */
public interface ItemCallback {
    void startDrag(RecyclerView.ViewHolder holder);

    void onItemMoved(int fromPosition, int toPosition);

    void onMoveFinished();
}
