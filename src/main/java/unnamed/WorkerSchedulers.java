/*
 * One shared TaskScheduler submits each Runnable to a cached pool, which starts threads as needed
 * and reuses idle ones.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** background runs work on a shared pool of worker threads. */
public final class WorkerSchedulers {
    public static final TaskScheduler background = new TaskScheduler() {
        private final ExecutorService pool = Executors.newCachedThreadPool();

        @Override
        public Subscription schedule(Runnable run) {
            Future<?> future = pool.submit(run);
            // cancel(true) interrupts a running task; a finished task is unaffected.
            return () -> future.cancel(true);
        }
    };

    private WorkerSchedulers() {
    }
}
