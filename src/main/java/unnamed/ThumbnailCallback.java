package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

/** Hands each extracted thumbnail (with its index) to handler as message what 1, obj the bitmap. */
public class ThumbnailCallback {
    public UiHandler handler;

    public void onThumbnail(Bitmap bitmap, int index) {
        if (handler != null) {
            Message message = handler.obtainMessage(UiHandler.MSG_THUMBNAIL, index, 0, bitmap);
            handler.sendMessage(message);
        }
    }
}
