package unnamed;

import kotlin.Lazy;

/**
 * A value computed by its initializer on the first read, once, under a lock; later reads give
 * the same value.
 */
public final class LazyValue implements Lazy<Object> {
    private static final Object UNSET = new Object();
    private ValueProvider initializer;
    private volatile Object value = UNSET;
    private final Object lock;

    public LazyValue(ValueProvider initializer, Object lock, int mask, Object marker) {
        this.initializer = initializer;
        this.lock = lock == null ? this : lock;
    }

    @Override
    public Object getValue() {
        Object result = value;
        if (result != UNSET) {
            return result;
        }
        synchronized (lock) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
