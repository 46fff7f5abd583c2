package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The background of a template: a colour or an image.
 */
public class BackgroundJson implements Serializable {
    @Expose
    @SerializedName("background_color")
    private String backgroundColor;
    @Expose
    @SerializedName("background_image")
    private String backgroundImage;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Takes every value of other, which must be non-null; lists and arrays are shared, not copied.
     */
    public void setAllValues(BackgroundJson other) {
        this.backgroundColor = other.backgroundColor;
        this.backgroundImage = other.backgroundImage;
    }
}
