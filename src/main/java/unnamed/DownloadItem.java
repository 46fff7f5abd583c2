package unnamed;

/**
 * A track the audio picker lists from the device or its download folder: title, album name and
 * duration text ("HH:mm:ss").
 */
public class DownloadItem {
    public String title;
    public String album_name;
    public String duration;

    public String getTitle() {
        return this.title;
    }

    public String getAlbum_name() {
        return this.album_name;
    }

    public String getDuration() {
        return this.duration;
    }
}
