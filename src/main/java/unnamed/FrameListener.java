package unnamed;

/**
 * Callbacks of the stock-video list besides a tapped item: a tag chosen from an item's tags, and
 * the list having loaded.
 */
public interface FrameListener {
    void onStockTagSelected(String selectedTag);

    void onContentLoaded();
}
