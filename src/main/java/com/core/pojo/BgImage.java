/*
 * Mapping of one catalogue item read from JSON. Every field has a getter, and only isFree can be
 * changed after parsing.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One image or video of a catalogue; the file addresses are whole URLs.
 */
public class BgImage implements Serializable {
    @Expose
    @SerializedName("img_id")
    private Integer imgId;
    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;
    @Expose
    @SerializedName("web_thumbnail_img")
    private String webThumbnailImg;
    @Expose
    @SerializedName("video_file")
    private String videoFile;
    /**
     * Boxed Integer: a missing content_type key stays null, so callers must check for null before
     * unboxing or comparing it as an int.
     */
    @Expose
    @SerializedName("content_type")
    private Integer contentType;
    /**
     * Width and height arrive as given in the JSON, and each stays null when its key is missing.
     */
    @Expose
    @SerializedName("width")
    private Integer width;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    public Integer getImgId() {
        return imgId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public String getwebThumbnailImg() {
        return webThumbnailImg;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public Integer getContentType() {
        return contentType;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }
}
