package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * One task on an ExecutorScheduler. It leaves its container when it has run or is disposed, and
 * disposing it cancels its future.
 */
public final class ScheduledTask implements Runnable, Callable, Subscription {
    public final Runnable runnable;
    public final DisposableGroup container;
    public volatile Future future;
    public volatile boolean disposed;

    public ScheduledTask(Runnable runnable, DisposableGroup container) {
        this.runnable = runnable;
        this.container = container;
    }

    /**
     * A task disposed before its future arrives cancels that future at once.
     */
    public final void setFuture(Future future) {
        this.future = future;
        if (this.disposed) {
            future.cancel(true);
        }
    }

    @Override
    public final Object call() {
        run();
        return null;
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable e) {
            AnimationBase.onError(e);
        } finally {
            if (this.container != null) {
                this.container.delete(this);
            }
        }
    }

    public final void dispose() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        Future f = this.future;
        if (f != null) {
            f.cancel(true);
        }
        if (this.container != null) {
            this.container.delete(this);
        }
    }

    public final boolean isDisposed() {
        return this.disposed;
    }
}
