package unnamed;

/**
 * Returns whether the implementer accepts a FilterValue, with an AppLogger supplied alongside it.
 */
public interface ItemFilter {
    boolean accept(AppLogger logger, FilterValue value);
}
