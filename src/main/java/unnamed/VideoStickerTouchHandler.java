package unnamed;

import android.view.MotionEvent;
import com.image.ui.view.sticker.StickerView;

/** Handles the touches that land on one handle of the selected item of a video editor's layer: down, move and up. */
public interface VideoStickerTouchHandler {
    void onVideoStickerDown(StickerView view, MotionEvent e);

    void onVideoStickerMove(StickerView view, MotionEvent e);

    void onVideoStickerUp(StickerView view, MotionEvent e);
}
