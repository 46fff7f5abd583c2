/*
 * Runs a CallbackRunnable for this task either on the given executor or on a new thread, and can
 * interrupt that work later. Both calls do nothing while callback is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public final class BackgroundTask2 {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public FutureTask futureTask;
    public Thread thread;
    public ExecutorService executor;
    public Object result;
    public TaskListener listener;
    public Listener11 callback;

    /**
     * Must follow start2 with the same executor setting, since it uses the futureTask or thread
     * stored there. cancel(true) also interrupts a task that is already running.
     */
    public final void cancel() {
        if (this.callback != null) {
            if (this.executor != null) {
                this.futureTask.cancel(true);
            } else {
                this.thread.interrupt();
            }
        }
    }

    public final void start2() {
        if (this.callback != null) {
            CallbackRunnable callbackRunnable = new CallbackRunnable(this, 0);
            if (this.executor != null) {
                // The cast holds for executors such as ThreadPoolExecutor, whose submit returns a
                // FutureTask.
                this.futureTask = (FutureTask) this.executor.submit(callbackRunnable);
            } else {
                this.thread = new Thread(callbackRunnable);
                this.thread.start();
            }
        }
    }


}
