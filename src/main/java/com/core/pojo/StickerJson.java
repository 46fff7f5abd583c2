/*
 * Gson model of one sticker on a template: its position, size, angle, opacity, color, image
 * reference and lock and visibility flags map to JSON keys, while the loaded Drawable stays in
 * memory only. Nearly all fields are boxed types, so any key missing from the JSON leaves null,
 * and a caller that unboxes getXPos, getAngle or a flag must allow for that. setAllValues
 * overwrites this sticker in place from another one.
 */
package com.core.pojo;

import android.graphics.drawable.Drawable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A sticker of a template.
 */
public class StickerJson implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * The keys xPos, yPos and isReEdited are camelCase, unlike the snake_case keys beside them.
     * Changing a SerializedName would stop it from matching the existing JSON.
     */
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    @Expose
    @SerializedName("width")
    private Float width;
    @Expose
    @SerializedName("height")
    private Float height;
    @Expose
    @SerializedName("angle")
    private Double angle;
    @Expose
    @SerializedName("opacity")
    private Integer opacity;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;
    @Expose
    @SerializedName("sticker_color_change")
    private Boolean stickerColorChange;
    @Expose
    @SerializedName("sticker_lock")
    private Boolean stickerLock;
    @Expose
    @SerializedName("sticker_visible")
    private Boolean stickerVisible;
    @Expose
    @SerializedName("is_brand_logo")
    private Integer isBrandLogo;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * The array is read and written as a JSON number array; no length is enforced here.
     */
    @Expose
    @SerializedName("values")
    private float[] values;
    /**
     * transient keeps the Drawable out of both Gson output and Java serialization. After either
     * kind of reading it is null until setDrawable is called again.
     */
    private transient Drawable drawable;

    /**
     * Every field starts null here, and Gson fills in only the keys present in the JSON.
     */
    public StickerJson() {
    }

    /**
     * Only the id is set; every other field stays null.
     */
    public StickerJson(Integer id) {
        this.id = id;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getXPos() {
        return xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }

    public Double getAngle() {
        return angle;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public Boolean getStickerColorChange() {
        return stickerColorChange;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        this.stickerColorChange = stickerColorChange;
    }

    public Boolean getStickerLock() {
        return stickerLock;
    }

    public Boolean getStickerVisible() {
        return stickerVisible;
    }

    public Integer getIsBrandLogo() {
        return isBrandLogo;
    }

    /**
     * The getter and setter names drop the is prefix, but the field and its JSON key keep it.
     */
    public Boolean getReEdited() {
        return isReEdited;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public float[] getValues() {
        return values;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Takes every value of other, which must be non-null; lists and arrays are shared, not copied.
     */
    public void setAllValues(StickerJson other) {
        // The copy goes field by field and includes the transient drawable, so the receiver shows
        // the same loaded image. A field added to the class keeps its old value unless it is also
        // added here.
        this.id = other.id;
        this.xPos = other.xPos;
        this.yPos = other.yPos;
        this.width = other.width;
        this.height = other.height;
        this.angle = other.angle;
        this.opacity = other.opacity;
        this.color = other.color;
        this.stickerImage = other.stickerImage;
        this.stickerColorChange = other.stickerColorChange;
        this.stickerLock = other.stickerLock;
        this.stickerVisible = other.stickerVisible;
        this.isBrandLogo = other.isBrandLogo;
        this.isReEdited = other.isReEdited;
        this.status = other.status;
        // Because the array is shared, editing one sticker's values in place also changes the
        // other's.
        this.values = other.values;
        this.drawable = other.drawable;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }
}
