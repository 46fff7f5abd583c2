/*
 * Abstract fuseable queue that inherits an AtomicInteger value for subclasses to use as state.
 * Subclasses supply clearing, disposal, emptiness, polling and fusion-mode negotiation. Both offer
 * overloads always throw UnsupportedOperationException, so through this type items can only be
 * polled, never offered.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFuseableQueue extends AtomicInteger implements FuseableQueue {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public abstract void clear();

    @Override
    public abstract void dispose();

    public abstract boolean isDisposed();

    @Override
    public abstract boolean isEmpty();

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    public final boolean offer(Object value, Object value2) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public abstract Object poll();

    @Override
    public abstract int requestFusion(int mode);
}
