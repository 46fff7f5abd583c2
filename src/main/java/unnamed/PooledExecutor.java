/*
 * A thin ExecutorScheduler subclass that only passes its ThreadFactory up.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PooledExecutor extends ExecutorScheduler {
    public PooledExecutor(ThreadFactory factory) {
        super(factory);
    }
}
