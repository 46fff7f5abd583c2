/*
 * Holds one font catalog read from JSON: its id, name, image URLs, numeric flags and a list of
 * FontItem entries. Two more fields, isExpand and typeface, carry no JSON name. Getters and
 * setters are plain field access. setAllValues copies another catalog over this one, and toString
 * prints every field.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontCatalog implements Serializable {
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;
    @Expose
    @SerializedName("is_corrupted_catalog")
    private Boolean isCorruptedCatalog;
    private boolean isExpand;
    /**
     * The numeric flags are boxed Integers, so they can be null. Callers that unbox them must
     * check for null first.
     */
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("original_img")
    private String originalImg;
    @Expose
    @SerializedName("temp_id")
    private Integer tempId;
    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;
    /**
     * This field has no JSON name and is filled only through setTypeface or setAllValues.
     */
    private Typeface typeface;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("webp_thumbnail_img")
    private String webpThumbnailImg;
    @Expose
    @SerializedName("font_list")
    private ArrayList<FontItem> fontList = null;
    /**
     * Sets defaults of isOffline 0, isCorruptedCatalog FALSE and isExpand false instead of null;
     * every other field starts null.
     */
    public FontCatalog() {
        this.isOffline = 0;
        this.isCorruptedCatalog = Boolean.FALSE;
        this.isExpand = false;
    }

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public String getCompressedImg() {
        return this.compressedImg;
    }

    public Boolean getCorruptedCatalog() {
        return this.isCorruptedCatalog;
    }

    public ArrayList<FontItem> getFontList() {
        return this.fontList;
    }

    public Integer getIsFeatured() {
        return this.isFeatured;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public Integer getIsOffline() {
        return this.isOffline;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginalImg() {
        return this.originalImg;
    }

    public Integer getTempId() {
        return this.tempId;
    }

    public String getThumbnailImg() {
        return this.thumbnailImg;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getWebpThumbnailImg() {
        return this.webpThumbnailImg;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    /**
     * Copies every field except isExpand. fontList and typeface are assigned by reference, so both
     * catalogs share one list and a change to it shows in both. A null argument throws
     * NullPointerException.
     */
    public void setAllValues(FontCatalog font) {
        this.name = font.getName();
        this.catalogId = font.getCatalogId();
        this.webpThumbnailImg = font.getWebpThumbnailImg();
        this.thumbnailImg = font.getThumbnailImg();
        this.compressedImg = font.getCompressedImg();
        this.originalImg = font.getOriginalImg();
        this.isFree = font.getIsFree();
        this.isFeatured = font.getIsFeatured();
        this.updatedAt = font.getUpdatedAt();
        this.isOffline = font.getIsOffline();
        this.fontList = font.getFontList();
        this.isCorruptedCatalog = font.getCorruptedCatalog();
        this.typeface = font.getTypeface();
        this.tempId = font.getTempId();
    }

    public void setCatalogId(Integer num) {
        this.catalogId = num;
    }

    public void setCompressedImg(String str) {
        this.compressedImg = str;
    }

    public void setCorruptedCatalog(Boolean bool) {
        this.isCorruptedCatalog = bool;
    }

    public void setExpand(boolean z) {
        this.isExpand = z;
    }

    public void setFontList(ArrayList<FontItem> arrayList) {
        this.fontList = arrayList;
    }

    public void setIsFeatured(Integer num) {
        this.isFeatured = num;
    }

    public void setIsFree(Integer num) {
        this.isFree = num;
    }

    public void setIsOffline(Integer num) {
        this.isOffline = num;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setOriginalImg(String str) {
        this.originalImg = str;
    }

    public void setTempId(Integer num) {
        this.tempId = num;
    }

    public void setThumbnailImg(String str) {
        this.thumbnailImg = str;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setUpdatedAt(String str) {
        this.updatedAt = str;
    }

    public void setWebpThumbnailImg(String str) {
        this.webpThumbnailImg = str;
    }

    @Override
    public String toString() {
        // Prints every field, including the two without JSON names; a null fontList prints as
        // null.
        return "ObFontFamily{catalogId=" + this.catalogId + ", name='" + this.name + "', webpThumbnailImg='" + this.webpThumbnailImg + "', thumbnailImg='" + this.thumbnailImg + "', compressedImg='" + this.compressedImg + "', originalImg='" + this.originalImg + "', isFree=" + this.isFree + ", isFeatured=" + this.isFeatured + ", updatedAt='" + this.updatedAt + "', isOffline=" + this.isOffline + ", fontList=" + this.fontList + ", isCorruptedCatalog=" + this.isCorruptedCatalog + ", typeface=" + this.typeface + ", isExpand=" + this.isExpand + ", tempId=" + this.tempId + '}';
    }

    /**
     * Uses the same isOffline and isCorruptedCatalog defaults as the no-arg constructor and sets
     * catalogId. isExpand keeps the field default, false.
     */
    public FontCatalog(Integer num) {
        this.isOffline = 0;
        this.isCorruptedCatalog = Boolean.FALSE;
        this.catalogId = num;
    }
}
