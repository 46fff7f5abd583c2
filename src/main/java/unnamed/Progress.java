package unnamed;

/**
 * Bytes received so far of a FileDownloader download, and its total size (-1 if unknown).
 */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
