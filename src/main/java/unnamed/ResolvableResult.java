package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future that anyone holding it may settle.
 */
public final class ResolvableResult extends AbstractResolvableFuture {
    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }
}
