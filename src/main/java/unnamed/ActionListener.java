package unnamed;

/**
 * Asks a stock video screen to open the preview of its chosen video.
 */
public interface ActionListener {
    void openStockVideoPreview();
}
