/*
 * A Glide target that passes a loaded resource to one of several hosts, with kind choosing both
 * the host class and the expected resource type. Kinds 0, 1 and 4 expect a Drawable and only flip
 * an edit activity's ready flag while it waits. Kinds 2 and 3 copy a Bitmap into an eraser screen
 * and load it. Kind 5 prints the bitmap, kind 6 tiles it as a background, and kind 7 and the
 * default show it in a zoomable image view. If the resource type does not match the kind, the cast
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.print.PrintHelper;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.onestory.storymaker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import com.video.ui.activity.EditActivityVideo;

public final class ResourceTarget extends SimpleTarget {
    // Selects which kind of host receives the loaded resource.
    public final int kind;
    /**
     * Cast in onResourceReady to the class that kind selects.
     */
    public final Object target;

    /**
     * Kinds 0 to 7 have their own cases. Any other value is treated as the ImageZoomDialog case.
     */
    public ResourceTarget(Object target, int i) {
        super();
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object drawable, Transition transition) {
        switch (this.kind) {
            case 0:
                Drawable resource = (Drawable) drawable;
                HighLightEditActivity editActivity = (HighLightEditActivity) this.target;
                // Only the activity's waiting state matters here. If it is not waiting, the
                // arrival changes nothing.
                if (HighLightEditActivity.isAwaitingResource(editActivity)) {
                    HighLightEditActivity.setResourceReady(editActivity, true);
                }
                return;
            case 1:
                Drawable resource2 = (Drawable) drawable;
                EditActivityVideo editActivityVideo = (EditActivityVideo) this.target;
                if (EditActivityVideo.isAwaitingResource(editActivityVideo)) {
                    EditActivityVideo.setResourceReady(editActivityVideo, true);
                }
                return;
            case 2:
                Bitmap resource3 = (Bitmap) drawable;
                EraserFragment eraserFragment = (EraserFragment) this.target;
                Log.i("EraserFragment", "onResourceReady 2 ");
                try {
                    // Set before dismissing the dialog and cleared only after a successful
                    // loadImage(true). If the view is gone, the copied bitmap is kept and the flag
                    // stays true.
                    eraserFragment.isLoading = true;
                    eraserFragment.dismissDialog();
                    // A recycled bitmap ends the callback after the dialog has been dismissed,
                    // leaving the previous bitmap field untouched.
                    if (resource3.isRecycled()) {
                        Log.i("EraserFragment", "isRecycled : " + resource3.isRecycled());
                        return;
                    }
                    eraserFragment.loadedBitmap = null;
                    // Bitmap.createBitmap(Bitmap) yields an immutable bitmap with the same pixels,
                    // and it may be the source object itself when that is already immutable.
                    eraserFragment.loadedBitmap = Bitmap.createBitmap(resource3);
                    if (eraserFragment.getView() != null && eraserFragment.isLoading) {
                        eraserFragment.loadImage(true);
                        eraserFragment.isLoading = false;
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (eraserFragment.getView() != null) {
                        eraserFragment.loadImage(false);
                    }
                    return;
                }
            // Works like case 2, but on EraserFragment2 with its loadingFlag and sourceBitmap, and
            // it logs under the same tag.
            case 3:
                Bitmap resource4 = (Bitmap) drawable;
                EraserFragment2 eraserFragment2 = (EraserFragment2) this.target;
                Log.i("EraserFragment", "onResourceReady 2 ");
                try {
                    eraserFragment2.loadingFlag = true;
                    eraserFragment2.dismissProgress();
                    if (resource4.isRecycled()) {
                        Log.i("EraserFragment", "isRecycled : " + resource4.isRecycled());
                        return;
                    }
                    eraserFragment2.sourceBitmap = null;
                    eraserFragment2.sourceBitmap = Bitmap.createBitmap(resource4);
                    if (eraserFragment2.getView() != null && eraserFragment2.loadingFlag) {
                        eraserFragment2.loadImage(true);
                        eraserFragment2.loadingFlag = false;
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (eraserFragment2.getView() != null) {
                        eraserFragment2.loadImage(false);
                    }
                    return;
                }
            // Handled the same way as case 0, on the same activity class.
            case 4:
                Drawable resource5 = (Drawable) drawable;
                HighLightEditActivity highLightEditActivity = (HighLightEditActivity) this.target;
                if (HighLightEditActivity.isAwaitingResource(highLightEditActivity)) {
                    HighLightEditActivity.setResourceReady(highLightEditActivity, true);
                    return;
                }
                return;
            case 5:
                Bitmap resource6 = (Bitmap) drawable;
                DesignFragment designFragment = (DesignFragment) this.target;
                // Printing happens only while the fragment's context is alive. Otherwise the
                // bitmap is dropped.
                if (AppUtils.isContextAlive(designFragment.context)) {
                    PrintHelper bitmapPrinter = new PrintHelper(designFragment.context);
                    // Scale mode 1 is PrintHelper.SCALE_MODE_FIT, so the whole bitmap fits on the
                    // page without cropping.
                    bitmapPrinter.setScaleMode(1);
                    // The print job is named after the app name with "_Print" appended, and
                    // the scale mode is set before printing.
                    bitmapPrinter.printBitmap(designFragment.getString(R.string.app_name) + "_Print", resource6);
                    return;
                }
                return;
            case 6:
                Bitmap resource7 = (Bitmap) drawable;
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.target;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(obCShapeMainActivity.getResources(), resource7);
                // The drawable is stored even when there is no background view yet.
                obCShapeMainActivity.backgroundDrawable = bitmapDrawable;
                if (obCShapeMainActivity.backgroundView != null) {
                    // Repeating on both axes lets a small bitmap fill the whole view as a tiled
                    // pattern.
                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    obCShapeMainActivity.backgroundDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    obCShapeMainActivity.backgroundView.setBackground(obCShapeMainActivity.backgroundDrawable);
                    return;
                }
                return;
            case 7:
                Bitmap resource8 = (Bitmap) drawable;
                ImageZoomFragment imageZoomFragment = (ImageZoomFragment) this.target;
                // All three conditions must hold. Otherwise the progress bar stays visible and no
                // image is set.
                if (imageZoomFragment.imgScale != null && imageZoomFragment.progressBar != null && !resource8.isRecycled()) {
                    imageZoomFragment.imgScale.setZoomEnabled(true);
                    // Allows zooming up to 5 times, with a double tap jumping to 2 times.
                    imageZoomFragment.imgScale.setMaxScale(5.0f);
                    imageZoomFragment.imgScale.setDoubleTapZoomScale(2.0f);
                    imageZoomFragment.imgScale.setImage(ImageSource.bitmap(resource8));
                    imageZoomFragment.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                Bitmap resource9 = (Bitmap) drawable;
                ImageZoomDialog imageZoomDialog = (ImageZoomDialog) this.target;
                // Same checks and zoom settings as case 7, applied to the dialog's views.
                if (imageZoomDialog.imgScale != null && imageZoomDialog.progressBar != null && !resource9.isRecycled()) {
                    imageZoomDialog.imgScale.setZoomEnabled(true);
                    imageZoomDialog.imgScale.setMaxScale(5.0f);
                    imageZoomDialog.imgScale.setDoubleTapZoomScale(2.0f);
                    imageZoomDialog.imgScale.setImage(ImageSource.bitmap(resource9));
                    imageZoomDialog.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
