/*
 * A Runnable that delivers one lifecycle event to a LifecycleRegistry when run, at most once per
 * instance; the constructor rejects a null registry or event.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.fragment.app.Fragment;

/**
 * Runnable that captures a target object and a secondary value for later execution.
 */
public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;
    /**
     * Becomes true after the first delivery, so later run calls do nothing.
     */
    public boolean registered;

    public TaskRunnable(androidx.lifecycle.LifecycleRegistry registry, androidx.lifecycle.Lifecycle.Event event) {
        // Only mode 2 is ever set here; run handles it through its default branch.
        mode = 2;
        AppInitializer.checkNotNull(registry, "registry");
        AppInitializer.checkNotNull(event, "event");
        target = registry;
        argument = event;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                if (!registered) {
                    ((androidx.lifecycle.LifecycleRegistry) target).handleLifecycleEvent((androidx.lifecycle.Lifecycle.Event) argument);
                    registered = true;
                }
                break;
        }
    }
}
