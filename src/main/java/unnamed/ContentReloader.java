package unnamed;

/**
 * A content screen that can load its content again.
 */
public interface ContentReloader {
    void reload();
}
