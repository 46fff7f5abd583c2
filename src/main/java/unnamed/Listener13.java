package unnamed;

/**
 * Supplies the default request options for image loads.
 */
public interface Listener13 {
    TypedKey createTypedKey();
}
