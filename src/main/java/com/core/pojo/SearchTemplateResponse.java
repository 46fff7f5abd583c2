package com.core.pojo;

import com.core.pojo.featured.CategoryWithSampleData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.ApiError;

/**
 * Answer of the template search: one page of the templates that match the search tag.
 */
public class SearchTemplateResponse extends ApiError implements Serializable {
    @Expose
    @SerializedName("data")
    private CategoryWithSampleData data;

    public CategoryWithSampleData getData() {
        return data;
    }
}
