/*
 * Maps the catalogue reply, where data wraps one catalog_list. getResponse and getData both return
 * that same wrapper.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiError;

/**
 * Answer of the catalogue call: the catalogues of one sub-category.
 */
public class GetAllCatalogResponse extends ApiError implements Serializable {
    @Expose
    @SerializedName("data")
    private Response data;

    public Response getResponse() {
        return data;
    }

    public Response getData() {
        return data;
    }

    public static class Response implements Serializable {
        @Expose
        @SerializedName("catalog_list")
        private ArrayList<CatalogObj> catalogList;

        /**
         * getCatalogList, getCatelogList and getList all return the same list object, which is
         * null when catalog_list is missing.
         */
        public ArrayList<CatalogObj> getCatalogList() {
            return catalogList;
        }

        public ArrayList<CatalogObj> getCatelogList() {
            return catalogList;
        }

        public ArrayList<CatalogObj> getList() {
            return catalogList;
        }
    }
}
