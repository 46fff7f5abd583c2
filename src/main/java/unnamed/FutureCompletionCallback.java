/*
 * Completes a Completer's future once a ListenableFutureSource finishes. The lambda is invoked
 * with a Throwable, which is null on success. Cancellation maps to cancel(true), any other error
 * maps to setException, and success maps to set with the source's result. Each branch marks the
 * completer finished first. It then clears its tag, future and cancellationFuture only when the
 * delegate accepts the outcome.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FutureCompletionCallback extends kotlin.jvm.internal.Lambda<Object> implements ThrowableCallback
{
    final Completer completer;
    final ListenableFutureSource listenableFuture;

    public FutureCompletionCallback(final Completer completer, final ListenableFutureSource listenableFuture)
    {
        super(1);
        this.completer = completer;
        this.listenableFuture = listenableFuture;
    }

    /**
     * This is the generic Lambda entry point. It casts the argument to Throwable and always
     * returns Unit, so a non-Throwable argument throws ClassCastException.
     */
    @Override
    public Object invoke(final Object o)
    {
        this.invoke((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(final Throwable t)
    {
        // A null Throwable means normal completion. Only in this case is the source's result read.
        if (t != null)
        {
            if (t instanceof CancellationException)
            {
                final Completer completer = this.completer;
                completer.finished = true;
                final WeakFuture future = completer.future;
                // If there is no future, or the delegate refuses the cancel, the method returns
                // early. The completer then stays finished but keeps its tag and
                // cancellationFuture references.
                if (future == null || !future.delegate.cancel(true))
                {
                    return;
                }
                completer.tag = null;
                completer.future = null;
                completer.cancellationFuture = null;
            } else
            {
                final Completer completer2 = this.completer;
                completer2.finished = true;
                final WeakFuture future2 = completer2.future;
                if (future2 == null || !future2.delegate.setException(t))
                {
                    return;
                }
                completer2.tag = null;
                completer2.future = null;
                completer2.cancellationFuture = null;
            }
        } else
        {
            final Completer completer3 = this.completer;
            // The result is fetched before finished is set, so an exception thrown by getResult
            // leaves the completer unfinished.
            final Object result = this.listenableFuture.getResult();
            completer3.finished = true;
            final WeakFuture future3 = completer3.future;
            if (future3 == null || !future3.delegate.set(result))
            {
                return;
            }
            completer3.tag = null;
            completer3.future = null;
            completer3.cancellationFuture = null;
        }
    }
}
