package unnamed;

import android.view.MotionEvent;
import com.image.ui.view.sticker.StickerView;

/** Handles the touches that land on one handle (StickerIcon) of the selected item of a StickerView. */
public interface StickerTouchHandler {
    void onActionDown(StickerView view, MotionEvent e);

    void onActionMove(StickerView view, MotionEvent e);

    void onActionUp(StickerView view, MotionEvent e);
}
