/*
 * Holds a template background as Gson-mapped fields. Each JSON key is fixed by @SerializedName, so
 * renaming a Java field keeps the stored format. All values are boxed or objects, so a key missing
 * from the JSON stays null rather than 0. setAllValues fills one instance from another;
 * JsonListObj.clone uses it so each copy owns its background fields.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import unnamed.GradientColor;

/**
 * The background of a template: a colour, a gradient or an image.
 */
public class BackgroundJson implements Serializable {
    /**
     * Kept as the JSON string rather than parsed, so the getter returns whatever text the JSON
     * held.
     */
    @Expose
    @SerializedName("background_color")
    private String backgroundColor;
    /**
     * An image reference kept as given; nothing here checks whether it is a path or a URL.
     */
    @Expose
    @SerializedName("background_image")
    private String backgroundImage;
    /** How the image was shown when it was picked: the editor's blur, filter, blend, scale and texture. */
    @Expose
    @SerializedName("background_blur")
    private Integer backgroundBlur;
    /**
     * This field and the four after it have setters but no getters here, as does the blur above.
     * Their values leave this object only through Gson output or setAllValues.
     */
    @Expose
    @SerializedName("background_filter_name")
    private String backgroundFilterName;
    @Expose
    @SerializedName("background_filter_intensity")
    private Integer backgroundFilterIntensity;
    @Expose
    @SerializedName("background_blend_name")
    private String backgroundBlendName;
    @Expose
    @SerializedName("background_blend_opacity")
    private Integer backgroundBlendOpacity;
    @Expose
    @SerializedName("background_image_scale")
    private Integer backgroundImageScale;
    /**
     * Texture and its type have both getters and setters. The type is a boxed Integer, so a
     * missing key gives null, and unboxing that to int throws NullPointerException.
     */
    @Expose
    @SerializedName("background_texture")
    private String backgroundTexture;
    @Expose
    @SerializedName("background_texture_type")
    private Integer backgroundTextureType;
    /** A gradient in place of the image (its first colour is the background colour). */
    @Expose
    @SerializedName("ob_gradient_color")
    private GradientColor obGradientColor;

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

    public void setBackgroundBlur(Integer backgroundBlur) {
        this.backgroundBlur = backgroundBlur;
    }

    public void setBackgroundFilterName(String backgroundFilterName) {
        this.backgroundFilterName = backgroundFilterName;
    }

    public void setBackgroundFilterIntensity(Integer backgroundFilterIntensity) {
        this.backgroundFilterIntensity = backgroundFilterIntensity;
    }

    public void setBackgroundBlendName(String backgroundBlendName) {
        this.backgroundBlendName = backgroundBlendName;
    }

    public void setBackgroundBlendOpacity(Integer backgroundBlendOpacity) {
        this.backgroundBlendOpacity = backgroundBlendOpacity;
    }

    public void setBackgroundImageScale(Integer backgroundImageScale) {
        this.backgroundImageScale = backgroundImageScale;
    }

    public String getBackgroundTexture() {
        return backgroundTexture;
    }

    public Integer getBackgroundTextureType() {
        return backgroundTextureType;
    }

    public void setBackgroundTexture(String backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public void setBackgroundTextureType(Integer backgroundTextureType) {
        this.backgroundTextureType = backgroundTextureType;
    }

    public GradientColor getObGradientColor() {
        return obGradientColor;
    }

    public void setObGradientColor(GradientColor obGradientColor) {
        this.obGradientColor = obGradientColor;
    }

    /**
     * Takes every value of other, which must be non-null; lists and arrays are shared, not copied.
     */
    public void setAllValues(BackgroundJson other) {
        // Copies field by field, so this list must match the fields above. A field added to the
        // class but not here is left null in clones made through JsonListObj.clone.
        this.backgroundColor = other.backgroundColor;
        this.backgroundImage = other.backgroundImage;
        this.backgroundBlur = other.backgroundBlur;
        this.backgroundFilterName = other.backgroundFilterName;
        this.backgroundFilterIntensity = other.backgroundFilterIntensity;
        this.backgroundBlendName = other.backgroundBlendName;
        this.backgroundBlendOpacity = other.backgroundBlendOpacity;
        this.backgroundImageScale = other.backgroundImageScale;
        this.backgroundTexture = other.backgroundTexture;
        this.backgroundTextureType = other.backgroundTextureType;
        // The gradient object is passed by reference, so changing it through one BackgroundJson
        // shows in the other.
        this.obGradientColor = other.obGradientColor;
    }
}
