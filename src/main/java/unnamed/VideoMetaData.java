package unnamed;

/** Size of the video track of a file, in pixels as the track header gives it. */
public class VideoMetaData {
    public int width;
    public int height;

    public VideoMetaData(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
