package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.fragment.app.Fragment;

/**
 * Runnable that captures a target object and a secondary value for later execution.
 */
public final class TaskRunnable implements Runnable {
    /**
     * mode is set by the constructor: 0 reads a fragment transition, 1 uploads a bitmap texture, 2
     * dispatches a lifecycle event.
     */
    public final int mode;
    public final Object target;
    public final Object argument;
    public boolean registered;

    /**
     * @param subject  the object that the operation is performed on
     * @param argument secondary value passed to the operation
     */
    public TaskRunnable(androidx.fragment.app.SpecialEffectsController.Operation subject, androidx.fragment.app.SpecialEffectsController.Operation argument, boolean registered, TransitionExtras extra) {
        this.mode = 0;
        target = subject;
        this.argument = argument;
        this.registered = registered;
    }

    public TaskRunnable(ImageTextureHolder holder, Bitmap bitmap) {
        mode = 1;
        this.argument = holder;
        target = bitmap;
        registered = false;
    }

    public TaskRunnable(androidx.lifecycle.LifecycleRegistry registry, androidx.lifecycle.Lifecycle.Event event) {
        mode = 2;
        AppInitializer.checkNotNull(registry, "registry");
        AppInitializer.checkNotNull(event, "event");
        target = registry;
        // registered starts false, so the event is dispatched on the first run only.
        argument = event;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Fragment fragment = ((androidx.fragment.app.SpecialEffectsController.Operation) target).getFragment();
                Fragment otherFragment = ((androidx.fragment.app.SpecialEffectsController.Operation) argument).getFragment();
                PlaceholderProvider placeholderProvider = ViewVisibilityUtils.noOpInstance;
                // registered picks which fragment's enter-transition callback is read: the
                // argument's when true, the target's otherwise.
                if (registered) {
                    otherFragment.getEnterTransitionCallback();
                } else {
                    fragment.getEnterTransitionCallback();
                }
                break;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) target;
                ImageTextureHolder holder = (ImageTextureHolder) argument;
                Bitmap paddedBitmap = null;
                // Pad odd-width bitmaps to an even width
                if (bitmap.getWidth() % 2 == 1) {
                    // For example, a 101×50 bitmap is copied into a transparent 102×50 one.
                    paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    paddedBitmap.setDensity(bitmap.getDensity());
                    Canvas canvas = new Canvas(paddedBitmap);
                    canvas.drawARGB(0, 0, 0, 0);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                }
                // holder records the original size, 101 in the example, not the padded width.
                holder.textureId = AppLogger.loadTexture(paddedBitmap != null ? paddedBitmap : bitmap, holder.textureId, registered);
                if (paddedBitmap != null) {
                    // The padded copy is recycled right after upload; the original bitmap is never
                    // recycled here.
                    paddedBitmap.recycle();
                }
                holder.imageWidth = bitmap.getWidth();
                holder.imageHeight = bitmap.getHeight();
                holder.refresh();
                break;
            }
            default:
                // Dispatches at most once per instance, even if run again.
                if (!registered) {
                    ((androidx.lifecycle.LifecycleRegistry) target).handleLifecycleEvent((androidx.lifecycle.Lifecycle.Event) argument);
                    registered = true;
                }
                break;
        }
    }
}
