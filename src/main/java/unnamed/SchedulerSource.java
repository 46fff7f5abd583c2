package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The default scheduler: runs work on the main thread's looper.
 */
public final class SchedulerSource {
    public static final MainThreadScheduler DEFAULT = new MainThreadScheduler(new Handler(Looper.getMainLooper()));
}
