package unnamed;

import butterknife.internal.DebouncingOnClickListener;


public final class DeferredTaskRunnable implements Runnable {
    public final int kind;

    public DeferredTaskRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 and 1 each run their own task; any other value runs the
        // DebouncingOnClickListener task.
        switch (this.kind) {
            case 0:
                // Completion of the alarm receiver's upload: the library's own callback has nothing
                // left to do once the upload ran.
                return;
            case 1:
                // Crashlytics worker barrier: runs after the queued work, marking it drained.
                return;
            default:
                // Re-enables clicks after the debounce (the library's ENABLE_AGAIN task).
                try {
                    java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                    enabled.setAccessible(true);
                    enabled.setBoolean(null, true);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
