package unnamed;

/**
 * A part of a drawing that a name path can reach.
 */
public interface BaseListener {
}
