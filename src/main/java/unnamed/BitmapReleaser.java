package unnamed;

import android.graphics.Bitmap;

/**
 * Hands out bitmaps and takes them back when they are no longer drawn.
 */
public interface BitmapReleaser {
    Bitmap allocateBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
