/*
 * Touch handler for the StickerView's scale handle. Touch-down records the finger's distance from
 * the centre, and each move rebuilds the item's matrix from startMatrix, scaling and rotating it
 * about the centre before committing it. Lifting the finger reports the selected item to the
 * listener.
 */
package unnamed;

import android.view.MotionEvent;
import com.image.ui.view.sticker.StickerView;

/** Scale handle: scales and turns the selected item about its centre as the finger moves. */
public class ScaleIconHandler implements StickerTouchHandler {
    public float startDistance;

    @Override
    public void onActionDown(StickerView view, MotionEvent e) {
        startDistance = StickerView.distance(view.center.x, view.center.y, e.getX(), e.getY());
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent e) {
        // A touch-down at the exact centre gives a distance of 0, so moves are ignored instead of
        // dividing by zero.
        if (view.selectedItem == null || startDistance == 0) {
            return;
        }
        // Example: a start distance of 100 px and a current distance of 150 px give a scale of
        // 1.5.
        float scale = StickerView.distance(view.center.x, view.center.y, e.getX(), e.getY()) / startDistance;
        float angle = StickerView.angle(view.center.x, view.center.y, e.getX(), e.getY()) - view.startAngle;
        // Starting again from startMatrix on every move keeps scale and rotation from compounding
        // across events.
        view.tempMatrix.set(view.startMatrix);
        view.tempMatrix.postScale(scale, scale, view.center.x, view.center.y);
        view.tempMatrix.postRotate(angle, view.center.x, view.center.y);
        view.helper.commit(view.tempMatrix);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent e) {
        if (view.selectedItem != null && view.stickerListener != null) {
            view.stickerListener.onStickerSelected(view.selectedItem);
        }
    }
}
