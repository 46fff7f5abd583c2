/*
 * Gson wrapper for the tag call: it inherits from ApiError, and data holds the nested Response
 * with one page of tags and the next-page flag.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiError;

/**
 * Answer of the search-tag call: one page of the tags of a sub-category.
 */
public class TemplateSearchTagBySubCategoryResponse extends ApiError implements Serializable {
    @Expose
    @SerializedName("data")
    private Response data;

    public Response getData() {
        return data;
    }

    public static class Response implements Serializable {
        @Expose
        @SerializedName("tag_list")
        private ArrayList<TagList> tagList;
        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        public ArrayList<TagList> getTagList() {
            return tagList;
        }

        /**
         * The flag is a Boolean, so a missing is_next_page key gives null, and unboxing that
         * directly throws a NullPointerException.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }
}
