package unnamed;

/**
 * End of a FileDownloader download, on the main thread.
 */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
