package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Forwards the result or error to delegate, then shuts the executor down in finally, so it stops
 * even if the delegate throws. shutdown lets queued tasks finish but refuses new ones.
 */
public final class ShutdownOnEndObserver extends ActivityUtils {
    public final ActivityUtils delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnEndObserver(ActivityUtils observerEndingExecutorActivity, ThreadPoolExecutor executor) {
        this.delegate = observerEndingExecutorActivity;
        this.executor = executor;
    }

    @Override
    public final void onResult(LoadResult data) {
        try {
            this.delegate.onResult(data);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        try {
            this.delegate.onError(throwable);
        } finally {
            this.executor.shutdown();
        }
    }
}
