package unnamed;

import android.graphics.Bitmap;

/**
 * Makes a new bitmap of the given size and config.
 */
public interface BitmapCreator {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);
}
