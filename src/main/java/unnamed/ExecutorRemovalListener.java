/*
 * Wraps a Guava cache RemovalListener so each removal notification is passed to an Executor,
 * rather than being handled on the thread that evicted the entry.
 */
package unnamed;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

public final class ExecutorRemovalListener implements RemovalListener {
    public final Executor executor;

    public final RemovalListener listener;

    /**
     * The order and thread in which the wrapped listener sees notifications depend entirely on the
     * executor passed here.
     */
    public ExecutorRemovalListener(final RemovalListener listener, final Executor executor) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onRemoval(final RemovalNotification removalNotification) {
        // Passes the notification on to the wrapped listener through the executor.
        executor.execute(() -> listener.onRemoval(removalNotification));
    }
}
