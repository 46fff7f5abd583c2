package unnamed;

/**
 * A list screen that can load its items again.
 */
public interface ListReloader {
    void reload();
}
