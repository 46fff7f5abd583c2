package unnamed;

/**
 * Told that a stock video of the list was tapped: showInfo asks for its info dialog (tags, source,
 * author), otherwise the video is to be opened.
 */
public interface VideoSelectListener {
    void onVideoLoaded(boolean showInfo, StockItem video);
}
