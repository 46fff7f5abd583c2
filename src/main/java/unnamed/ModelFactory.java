package unnamed;

/**
 * Builds a new object from what the factory was given.
 */
public interface ModelFactory {
    Object create();
}
