/*
 * Gesture listener that starts dragging a RecyclerView item on long press. It finds the child
 * under the touch, checks the item's movement flags for any drag direction and confirms the
 * pressing pointer is the helper's active one. It then records the touch position, clears the drag
 * offsets and selects the holder with action state 2.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class LongPressDragListener extends GestureDetector.SimpleOnGestureListener {
	public final DragTouchHelper helper;
	/**
	 * When false, long presses are ignored.
	 */
	public boolean longPressEnabled = true;


	public LongPressDragListener(DragTouchHelper helper) {
		this.helper = helper;
	}

	@Override
    public final boolean onDown(MotionEvent event) {
		// Returning true claims the down event for the detector.
		return true;
	}

	@Override
    public final void onLongPress(MotionEvent event) {
		if (this.longPressEnabled) {
			DragTouchHelper helper = this.helper;
			View child = helper.findChildView(event);
			if (child != null) {
				RecyclerView.ViewHolder viewHolder = helper.recyclerView.getChildViewHolder(child);
				if (viewHolder != null) {
					DragCallback callback = helper.callback;
					View recyclerView = helper.recyclerView;
                    int movementFlags = callback.movementFlags();
                    WeakHashMap viewMap = ViewCompatHelper.viewMap;
                    // Only start a drag when the item allows dragging in some direction.
                    if ((callback.convertToAbsoluteDirection(movementFlags, recyclerView.getLayoutDirection()) & 0xff0000) != 0) {
                        int pointerId = event.getPointerId(0);
                        int activePointerId = helper.activePointerId;
                        // The event's first pointer must be the one the helper already tracks.
                        if (pointerId == activePointerId) {
							int pointerIndex = event.findPointerIndex(activePointerId);
							float x = event.getX(pointerIndex);
							float y = event.getY(pointerIndex);
							helper.initialTouchX = x;
							helper.initialTouchY = y;
							// Offsets are reset so the drag is measured from this touch point.
							helper.dy = 0.0F;
							helper.dx = 0.0F;
							// isLongPressDragEnabled is checked last, after the start position has
							// been recorded.
							if (helper.callback.isLongPressDragEnabled()) {
								helper.select(viewHolder, 2);
							}
						}
					}
				}
			}
		}
	}
}
