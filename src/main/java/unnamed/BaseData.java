package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging fields shared by the "data" part of list answers: how many records there are in all and
 * whether another page follows.
 */
public class BaseData implements Serializable {
    @SerializedName("total_record")
    @Expose
    private Integer totalRecord;
    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    public Boolean getIsNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(Boolean isNextPage) {
        this.isNextPage = isNextPage;
    }
}
