/*
 * Gson-mapped, serializable pair of integers read from the JSON keys "category_id" and "platform".
 * Both are boxed Integers, so a key missing from the JSON leaves its getter returning null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryPlatform implements Serializable {

    /**
     * category value
     */
    @SerializedName(value = "category_id")
    @Expose
    private Integer categoryId;

    /**
     * platform value
     */
    @SerializedName(value = "platform")
    @Expose
    private Integer platform;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
