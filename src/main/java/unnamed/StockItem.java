package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stock video of the Pixabay catalogue as the stock-video screens list it: its id, its
 * comma-separated tags and its uploader (name and id, for the author link). An item whose id is
 * -11 is the list's "load more" placeholder.
 */
public class StockItem implements Serializable {
    private Integer id;
    private String tags;
    private String user;
    @SerializedName("user_id")
    private Integer userId;

    public StockItem(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    public String getTags() {
        return this.tags;
    }

    public String getUser() {
        return this.user;
    }

    public Integer getUserId() {
        return this.userId;
    }
}
