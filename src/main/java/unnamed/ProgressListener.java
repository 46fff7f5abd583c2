package unnamed;

/**
 * Told on the main thread how far a FileDownloader download has come.
 */
public interface ProgressListener {
    void onProgress(Progress progress);
}
