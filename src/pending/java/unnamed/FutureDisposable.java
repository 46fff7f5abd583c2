/*
 * Tracks the Future of a wrapped runnable in an AtomicReference so it can be cancelled from any
 * thread, with two sentinel tasks marking the finished and disposed states. dispose swaps in
 * DISPOSED and cancels the previous future. setFuture installs a future unless the state is
 * already finished, and cancels it instead if already disposed. Cancelling interrupts only when
 * the caller is not the runner thread.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Yk {
    protected static final FutureTask<Void> FINISHED;
    private static final long serialVersionUID = 1811839108042568751L;
    protected static final FutureTask<Void> DISPOSED;

    protected final Runnable runnable;

    // Sentinel tasks marking the finished and disposed states
    static {
        FutureTask futureTask, futureTask2;
        Runnable runnable = AppContextHolder.emptyRunnable;
        futureTask = new FutureTask<>(runnable, null);
        FINISHED = futureTask;
        futureTask2 = new FutureTask<>(runnable, null);
        DISPOSED = futureTask2;
    }


    protected Thread runner;

    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        Future<?> o = get();
        if (o == FINISHED || o == DISPOSED) {
            return;
        }
        // The compare-and-set lets only one caller win, so the previous future is cancelled at
        // most once.
        if (compareAndSet(o, DISPOSED)) {
            if (o != null) {
                o.cancel(runner != Thread.currentThread());
            }
        }
    }

    public Runnable getWrappedRunnable() {
        return runnable;
    }

    public final boolean isDisposed() {
        Future<?> o = get();
        return o == FINISHED || o == DISPOSED;
    }

    public final void setFuture(Future<?> future) {
        Future<?> o;
        // Retries while another thread changes the reference between get and compareAndSet.
        do {
            o = get();
            if (o == FINISHED) {
                return;
            }
            if (o == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(o, future));
    }
}
