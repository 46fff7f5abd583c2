package unnamed;

/**
 * Told that the content behind a screen changed and it should refresh, with the reason or key.
 */
public interface Listener3 {
    void reloadContent(String key);
}
