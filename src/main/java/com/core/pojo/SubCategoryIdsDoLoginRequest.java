package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Request body of the guest login: the sub-categories the app shows, comma separated.
 */
public class SubCategoryIdsDoLoginRequest implements Serializable {
    @Expose
    @SerializedName("sub_category_id")
    private String subCategory;

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
