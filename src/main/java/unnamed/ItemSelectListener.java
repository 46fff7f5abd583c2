package unnamed;

/**
 * Told the outcome of a list action: a code (for the music filter 0 = rows remain, 1 = nothing
 * matches) with two optional texts.
 */
public interface ItemSelectListener {
    void onResult(long code, String first, String second);
}
