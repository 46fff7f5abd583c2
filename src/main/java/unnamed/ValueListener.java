package unnamed;

/**
 * Handed the text a background read produced (for example a bundled JSON asset).
 */
public interface ValueListener {
    void setValue(String value);
}
