/*
 * Calls the callable synchronously inside each subscribeActual and delivers its value followed by
 * completion, or the thrown error.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Emits the one value that callable returns (or its failure) to each subscriber. */
public final class CallableSource extends ReactiveSource {
    public final Callable callable;

    public CallableSource(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(ErrorListener observer) {
        // The one-element array lets the dispose lambda set the flag, so after disposal nothing
        // reaches the observer. A null result becomes a NullPointerException sent as the error.
        final boolean[] disposed = new boolean[1];
        observer.onSubscribe(() -> disposed[0] = true);
        Object value;
        try {
            value = Checks.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable error) {
            if (!disposed[0]) {
                observer.onError(error);
            }
            return;
        }
        if (!disposed[0]) {
            observer.onNext(value);
            observer.onComplete();
        }
    }
}
