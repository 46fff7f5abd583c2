package unnamed;

/**
 * One row of the audio picker's Recording_table: a voice recording the user made, with its file
 * path (data), duration text and creation time text.
 */
public class RecordingItem {
    private int id;
    private String title;
    private String data;
    private String duration;
    private String createTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
