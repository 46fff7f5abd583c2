/*
 * A ListenableFuture that forwards every call to a TaggedFuture built with this object and holds
 * its Completer only weakly. cancel does extra work: when the completer is still reachable, it
 * clears the completer's future and tag and completes its cancellationFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFuture implements ListenableFuture {
    public final TaggedFuture delegate = new TaggedFuture(this);
    /**
     * The reference is weak, so this future does not keep the completer alive, and get() returns
     * null once the completer is collected.
     */
    public final WeakReference ownerRef;

    public WeakFuture(Completer completer) {
        this.ownerRef = new WeakReference(completer);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    /**
     * Cleanup runs only when delegate.cancel returns true, so cancelling an already finished
     * future leaves the completer untouched; a collected completer skips cleanup entirely.
     */
    @Override
    public final boolean cancel(boolean z) {
        Completer completer = (Completer) this.ownerRef.get();
        boolean cancel = this.delegate.cancel(z);
        if (cancel && completer != null) {
            completer.future = null;
            completer.tag = null;
            completer.cancellationFuture.set(null);
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
