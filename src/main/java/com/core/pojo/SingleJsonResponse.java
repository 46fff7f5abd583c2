package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.ApiError;

/**
 * Answer of the template call: one template, with the address prefix of the image and font
 * buckets.
 */
public class SingleJsonResponse extends ApiError implements Serializable {
    @Expose
    @SerializedName("data")
    private JsonListObj data;

    public JsonListObj getData() {
        return data;
    }
}
