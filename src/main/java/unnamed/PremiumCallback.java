package unnamed;

/**
 * Marks which screen opened the purchase sheet (mode); the sheet is handed it as its listener.
 */
public final class PremiumCallback implements ExportListener {
    public final int mode;

    public PremiumCallback(int mode) {
        this.mode = mode;
    }
}
