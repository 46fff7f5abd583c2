package unnamed;

/** Told of a new result (a log line or image of a running process) that the screen should show. */
public interface RefreshRequestListener {
    void onRefreshRequested(ImageResult imageResult);
}
