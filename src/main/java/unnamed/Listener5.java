package unnamed;

/**
 * Told that a pager or list was reset to the given index.
 */
public interface Listener5 {
    void onIndexReset(int index);
}
