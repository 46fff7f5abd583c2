/*
 * Pairs a font name and path read from JSON with a Typeface that device code sets after loading.
 */
package com.core.pojo;

import android.graphics.Typeface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A font of the font list; the typeface is loaded on the device.
 */
public class FontObj implements Serializable {
    @Expose
    @SerializedName("font_name")
    private String fontName;
    @Expose
    @SerializedName("font_path")
    private String fontPath;
    /**
     * transient keeps the Typeface out of both Java serialization and Gson output. A restored or
     * parsed FontObj has it null until setTypeface is called again.
     */
    private transient Typeface typeface;

    public String getFontName() {
        return fontName;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
