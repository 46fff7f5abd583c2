/*
 * A width and height pair read from JSON. Both are boxed Floats with no setters, so each stays
 * null when its key is missing.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A canvas size the user can pick.
 */
public class CustomRatio implements Serializable {
    @Expose
    @SerializedName("width")
    private Float width;
    @Expose
    @SerializedName("height")
    private Float height;

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }
}
