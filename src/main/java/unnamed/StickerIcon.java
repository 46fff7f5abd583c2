package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import com.image.ui.view.sticker.StickerView;

/**
 * A handle drawn at one corner of the selected item (0 top left, 1 top right, 2 bottom right,
 * 3 bottom left); touches on it go to its handler.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public float x;
    public float y;
    public float radius = 30f;
    public StickerTouchHandler handler;
    /** The video editor's remove and rotate handles take the video sticker view's handlers. */
    public VideoStickerTouchHandler videoHandler;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setHandler(StickerTouchHandler handler) {
        this.handler = handler;
    }

    public void setVideoHandler(VideoStickerTouchHandler videoHandler) {
        this.videoHandler = videoHandler;
    }

    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    public void onActionDown(StickerView view, MotionEvent e) {
        if (handler != null) {
            handler.onActionDown(view, e);
        }
        if (videoHandler != null) {
            videoHandler.onVideoStickerDown(view, e);
        }
    }

    public void onActionMove(StickerView view, MotionEvent e) {
        if (handler != null) {
            handler.onActionMove(view, e);
        }
        if (videoHandler != null) {
            videoHandler.onVideoStickerMove(view, e);
        }
    }

    public void onActionUp(StickerView view, MotionEvent e) {
        if (handler != null) {
            handler.onActionUp(view, e);
        }
        if (videoHandler != null) {
            videoHandler.onVideoStickerUp(view, e);
        }
    }
}
