/*
 * Turns a loaded bitmap into a sticker on an ObCShapeMainActivity in two passes of the same
 * Runnable type. Code 0 makes a mutable copy of the bitmap and, when that succeeds, posts a new
 * task with code 1 through the activity's runOnUiThread. Any other code wraps the bitmap in a
 * BitmapDrawable, builds a StickerModel from it and adds it to the activity's sticker view. The
 * callback is used only for its activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.view.sticker.ObCShapeStickerView;

import java.util.WeakHashMap;

public final class StickerImageTask implements Runnable {
    /**
     * 0 selects the copy pass; every other value runs the add pass.
     */
    public final int action;
    public final ImageLoadedCallback host;
    public final Bitmap image;
    public final String imagePath;

    public StickerImageTask(ImageLoadedCallback imageLoadedCallback, Bitmap bitmap, String str, int i) {
        this.action = i;
        this.host = imageLoadedCallback;
        this.image = bitmap;
        this.imagePath = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.imagePath;
        Bitmap bitmap = this.image;
        ImageLoadedCallback imageLoadedCallback = this.host;
        switch (this.action) {
            case 0:
                // Copies the bitmap off the UI thread, then adds it as a sticker on the UI thread
                Bitmap bitmap2 = null;
                if (bitmap != null) {
                    try {
                        // The copy keeps the source's config and is mutable; a null source or a
                        // failed copy posts nothing, so no sticker is added.
                        bitmap2 = bitmap.copy(bitmap.getConfig(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap2 != null) {
                    ((ObCShapeMainActivity) imageLoadedCallback.activity).runOnUiThread(new StickerImageTask(imageLoadedCallback, bitmap2, str, 1));
                }
                return;
            default:
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) imageLoadedCallback.activity;
                if (bitmap != null) {
                    Drawable bitmapDrawable = new BitmapDrawable(obCShapeMainActivity.getResources(), bitmap);
                    try {
                        StickerModel stickerModel = new StickerModel();
                        stickerModel.opacity = 100.0f;
                        stickerModel.drawable = bitmapDrawable;
                        stickerModel.bounds = new Rect(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                        if (str != null && !str.isEmpty()) {
                            String str2 = StickerConstants.value;
                            if (!str.startsWith("file://")) {
                                str = "file://" + str;
                            }
                            stickerModel.imageUri = str;
                        }
                        stickerModel.opacity = 100;
                        // Opacity 100 is scaled by 2.55 onto the drawable's 0–255 alpha range.
                        bitmapDrawable.setAlpha((int) (100 * 2.55));
                        stickerModel.locked = false;
                        ObCShapeStickerView obCShapeStickerView = obCShapeMainActivity.f;
                        if (obCShapeStickerView != null) {
                            WeakHashMap viewMap = ViewCompatHelper.viewMap;
                            // A view that has already been laid out takes the model at once;
                            // otherwise the model goes to a StickerLayoutRunnable posted to the
                            // view's queue, which runs after the pending layout.
                            if (obCShapeStickerView.isLaidOut()) {
                                obCShapeStickerView.a(stickerModel, 1, 1);
                            } else {
                                obCShapeStickerView.post(new StickerLayoutRunnable(obCShapeStickerView, stickerModel));
                            }
                        }
                        obCShapeMainActivity.m();
                        obCShapeMainActivity.t();
                    } catch (Exception e) {
                        // On failure the error is logged and t() is still called, as on the
                        // success path.
                        e.printStackTrace();
                        int i = ObCShapeMainActivity.T;
                        obCShapeMainActivity.t();
                    }
                    return;
                }
                // A null bitmap adds nothing but still ends with the same t() call.
                int i4 = ObCShapeMainActivity.T;
                obCShapeMainActivity.t();
                return;
        }
    }
}
