/*
 * Wraps the data object of a catalogues-with-templates reply, on top of the fields it inherits
 * from ApiError. getData returns null when the reply has no data key.
 */
package com.core.pojo;

import com.core.pojo.featured.CategoryWithSampleData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.ApiError;

/**
 * Answer of the catalogues-with-templates call: one page of a sub-category.
 */
public class CatalogWithFeatureTemplateResponse extends ApiError implements Serializable {
    @Expose
    @SerializedName("data")
    private CategoryWithSampleData data;

    public CategoryWithSampleData getData() {
        return data;
    }
}
