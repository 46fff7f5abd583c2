/*
 * Wraps the single frame_image value of a template's frame, a String kept as given in the JSON and
 * null when the key is absent.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The frame of a template.
 */
public class FrameJson implements Serializable {
    @Expose
    @SerializedName("frame_image")
    private String frameImage;

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }
}
