/*
 * Coroutine-context element that reports whether it is still active and can be cancelled with a
 * cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends kotlin.coroutines.CoroutineContext.Element {
    boolean isActive();

    void cancel(CancellationException cause);
}
