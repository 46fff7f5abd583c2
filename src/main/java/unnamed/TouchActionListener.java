/*
 * Starts a drag on a RecyclerView item as soon as a finger touches down (action 0). In mode 0 the
 * MixedItemAdapter's layerListener starts it. In mode 1 the drag helper of the adapter listener's
 * VideoEditorFragment starts it, and that fragment's audioList is cleared.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchActionListener implements  View.OnTouchListener {

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder target;
    /**
     * Holds the adapter passed as the constructor's first argument, and is cast to
     * MixedItemAdapter in both modes.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter holder;
    public final int mode;

    public TouchActionListener(androidx.recyclerview.widget.RecyclerView.Adapter viewHolder, androidx.recyclerview.widget.RecyclerView.ViewHolder touchHelper, int type) {
        this.mode = type;
        this.holder = viewHolder;
        this.target = touchHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        switch (this.mode) {
            case 0:
                if (motionEvent.getAction() == 0) {
                    MixedItemAdapter adapter = (MixedItemAdapter) holder;
                    adapter.layerListener.startDrag((LayerViewHolder) target);
                }
                break;
            case 1:
                if (motionEvent.getAction() == 0) {
                    MixedItemAdapter adapter1 = (MixedItemAdapter) holder;
                    ImagePickerCallback editorHolder = (ImagePickerCallback) adapter1.listener;
                    VideoEditorFragment fragment = editorHolder.fragment;
                    fragment.dragTouchHelper.startDrag((LayerViewHolder) target);
                    fragment.audioList.clear();
                }
                break;
        }
        // Always false, so the touch still reaches the view's other handlers.
        return handled;
    }
}
