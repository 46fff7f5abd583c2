package unnamed;

/**
 * Told that the font list was (re)loaded, so the remembered font selection can be checked against
 * it.
 */
public interface ReloadListener {
    void onFontListUpdated();
}
