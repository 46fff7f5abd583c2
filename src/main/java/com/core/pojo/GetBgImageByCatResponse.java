/*
 * Maps the images-by-catalogue reply. getResponse returns the data wrapper and its getImageList
 * the BgImage entries; either is null when its key is absent.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiError;

/**
 * Answer of the images-by-catalogue call: the images (backgrounds, patterns, stickers) of one
 * catalogue.
 */
public class GetBgImageByCatResponse extends ApiError implements Serializable {
    @Expose
    @SerializedName("data")
    private Response data;

    public Response getResponse() {
        return data;
    }

    public static class Response implements Serializable {
        @Expose
        @SerializedName("image_list")
        private ArrayList<BgImage> imageList;

        /**
         * Returns the list it holds, so a caller's changes to it change this response too.
         */
        public ArrayList<BgImage> getImageList() {
            return imageList;
        }
    }
}
