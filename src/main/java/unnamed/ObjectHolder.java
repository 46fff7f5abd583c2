package unnamed;

import java.io.Serializable;

/**
 * A mutable holder for a single object.
 *
 * @param <O> The type of object being held.
 */
public final class ObjectHolder<O> implements Serializable {

    public O element;

    @Override
    public String toString() {
        // Yields "null" when no element is held.
        return String.valueOf(element);
    }

}
