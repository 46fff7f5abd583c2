package unnamed;

import android.view.MotionEvent;
import com.image.ui.view.sticker.StickerView;

/** Handles the touches that land on one handle of the selected item of a video sticker view: down, up, and the delete handle. */
public interface VideoStickerTouchHandler {
    void onVideoStickerDown(StickerView view, MotionEvent e);

    void onVideoStickerUp(StickerView view, MotionEvent e);

    void onVideoStickerDeleted(StickerView view, MotionEvent e);
}
