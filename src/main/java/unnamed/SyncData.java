/*
 * Gson model of a sync response. Each field maps to its @SerializedName key and is marked @Expose,
 * so it is kept when Gson skips unexposed fields. Any field missing from the JSON stays null. Java
 * serialization also needs the AppInfo elements to be serializable.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncData implements Serializable {

    /**
     * A boxed Integer, so a missing count stays null rather than 0; check it before unboxing.
     */
    @SerializedName("total_record")
    @Expose
    private Integer totalRecord;
    @SerializedName("link_list")
    @Expose
    private ArrayList<AppInfo> linkList = null;
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;
    @SerializedName("advertise_id_list")
    @Expose
    private List<Integer> advertiseIdList = null;

    public List<Integer> getAdvertiseIdList() {
        return advertiseIdList;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public ArrayList<AppInfo> getLinkList() {
        return linkList;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    /**
     * Takes an ArrayList, while the getter returns the wider List type.
     */
    public void setAdvertiseIdList(ArrayList<Integer> advertiseIdList) {
        this.advertiseIdList = advertiseIdList;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setLinkList(ArrayList<AppInfo> linkList) {
        this.linkList = linkList;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    @Override
    public String toString() {
        return "Data{" +
                "totalRecord=" + totalRecord +
                ", linkList=" + linkList +
                ", lastSyncTime='" + lastSyncTime + '\'' +
                ", advertiseIdList=" + advertiseIdList +
                '}';
    }


}
