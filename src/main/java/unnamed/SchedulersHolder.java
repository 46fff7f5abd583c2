/*
 * Holds a single main-thread scheduler, read once from SchedulerSource.DEFAULT when the class
 * loads. A null value stops class initialization with a NullPointerException, rethrown through
 * Throwables.propagate.
 */
package unnamed;

import com.google.common.base.Throwables;

public abstract class SchedulersHolder {
    public static final MainThreadScheduler mainThread;
    static {
        MainThreadScheduler candidate;
        try {
            candidate = SchedulerSource.DEFAULT;
            if (candidate == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw Throwables.propagate(ex);
        }
        mainThread = candidate;
    }

}
