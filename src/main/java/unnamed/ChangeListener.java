package unnamed;

/**
 * Base type of the listeners that are told about changes.
 */
public interface ChangeListener {
}
