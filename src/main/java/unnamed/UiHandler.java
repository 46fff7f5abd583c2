/*
 * Receives thumbnail messages on the main thread and appends each bitmap as an ImageView to the
 * trim strip of the screen it holds. The screen is held weakly, and a message is dropped once the
 * screen is gone or finishing, or when it is not a thumbnail bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.video.ui.filtervideo.activity.TrimVideoActivity;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the filter screen: each thumbnail message adds the frame, 62 dp high and
 * as wide as its shape asks, to the screen's trim strip.
 */
public class UiHandler extends Handler {
    public static final int MSG_THUMBNAIL = 1;
    /**
     * Weak, so messages still waiting in the queue do not keep a closed screen in memory.
     */
    public final WeakReference<TrimVideoActivity> activity;

    public UiHandler(TrimVideoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        TrimVideoActivity screen = activity.get();
        if (screen == null || screen.isFinishing() || message.what != MSG_THUMBNAIL || !(message.obj instanceof Bitmap)) {
            return;
        }
        LinearLayout strip = screen.findViewById(com.onestory.storymaker.R.id.ll_trim_container);
        if (strip == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) message.obj;
        int height = DisplayUtils.dpToPx(62);
        // Keeps the frame's aspect: a 320x180 bitmap with a height of 186 px gives 186 * 320 / 180
        // = 330 px; a zero height falls back to a square.
        int width = bitmap.getHeight() > 0 ? height * bitmap.getWidth() / bitmap.getHeight() : height;
        ImageView thumb = new ImageView(screen);
        // Center crop fills the view if the frame's ratio and the rounded size differ.
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(bitmap);
        strip.addView(thumb, new ViewGroup.LayoutParams(width, height));
    }
}
