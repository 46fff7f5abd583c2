package unnamed;

/**
 * Hands out the value it holds.
 */
public interface ValueSupplier {
    Object getValue();
}
