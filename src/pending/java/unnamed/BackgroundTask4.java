/*
 * Runs a BackgroundTask3's worker as a Callable. It first marks the task started and lowers the
 * thread's priority. finish receives the result on both the normal and the failure path. A
 * cancellation exception is swallowed only when the task's cancelled flag is already set.
 */
package unnamed;

import android.os.Binder;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask4 implements Callable {

    public Object[] params;
    public final BackgroundTask3 task;

    public BackgroundTask4(BackgroundTask3 backgroundTask) {
        this.task = backgroundTask;
    }

    @Override
    public final Object call() {
        BackgroundTask3 backgroundTask = this.task;
        AtomicBoolean started = backgroundTask.started;
        final AtomicBoolean cancelled = backgroundTask.cancelled;
        started.set(true);
        Object result = null;
        try {
            // 10 is the platform's background thread priority.
            android.os.Process.setThreadPriority(10);
            Void[] voidParams = (Void[]) this.params;
            try {
                result = backgroundTask.worker.compute();
            } catch (OperationCanceledException e) {
                // a cancellation is only expected once the task was cancelled
                if (!cancelled.get()) {
                    throw e;
                }
            }
            // Sends any Binder commands queued on this thread to the driver before finishing.
            Binder.flushPendingCommands();
        } catch (Throwable e) {
            // any failure marks the task cancelled, but the result is still delivered
            try {
                cancelled.set(true);
                throw e;
            } finally {
                // finish runs before the exception leaves call, usually with a null result when
                // compute threw.
                backgroundTask.finish(result);
            }
        }
        backgroundTask.finish(result);
        return result;
    }
}
