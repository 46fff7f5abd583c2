package unnamed;

/** One picked media file, copied to a local path the app can read. */
public class MediaItem2 {
    public String originalPath;
    public String mimeType;
    public long size;

    public MediaItem2(String originalPath, String mimeType, long size) {
        this.originalPath = originalPath;
        this.mimeType = mimeType;
        this.size = size;
    }
}
