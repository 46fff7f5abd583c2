/*
 * Serializable Gson model that pairs a sub-category id with its last sync time, read from the JSON
 * keys in the annotations. The time is kept as a String, and absent keys leave null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyncInfo implements Serializable {
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    public String getLastSyncTime() {
        return this.lastSyncTime;
    }

    public void setLastSyncTime(String str) {
        this.lastSyncTime = str;
    }

    public Integer getSubCategoryId() {
        return this.subCategoryId;
    }

    public void setSubCategoryId(Integer num) {
        this.subCategoryId = num;
    }
}
