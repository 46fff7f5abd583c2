/*
 * Holds one app entry read from JSON. Gson fills each private field from the key named in its
 * @SerializedName, and the getters and setters only read and write those fields. @Expose is on
 * every field, which matters only when the Gson instance is built to skip fields that lack it. The
 * class is Serializable, so a whole entry can go into an Intent or Bundle extra. Images come in
 * compressed, original and thumbnail variants for both the logo and the feature graphic, plus a
 * separate GIF field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Boxed Integer fields stay null when their key is missing from the JSON, so callers that unbox
 * them into an int must check for null first. Only the two cache flags and the primitive rating
 * start with a value.
 */
public class AppInfo implements Serializable {


    @Expose
    @SerializedName("ads_id")
    private Integer adsId;

    @Expose
    @SerializedName("app_description")
    private String appDescription;

    @Expose
    @SerializedName("app_logo_compressed_img")
    private String appLogoCompressedImg;
    @Expose
    @SerializedName("app_logo_original_img")
    private String appLogoOriginalImg;
    @Expose
    @SerializedName("app_logo_thumbnail_img")
    private String appLogoThumbnailImg;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("content_type")
    private Integer contentType;
    /**
     * Colours are kept as the strings that were sent. Nothing here parses or checks them, so a bad
     * value shows up only where a caller parses it.
     */
    @Expose
    @SerializedName("cta_bg_color")
    private String ctaBgColor;
    /**
     * Visibility arrives as a number rather than a boolean, so callers compare it with a value
     * instead of testing it directly.
     */
    @Expose
    @SerializedName("cta_is_visible")
    private Integer ctaIsVisible;
    @Expose
    @SerializedName("cta_text")
    private String ctaText;
    @Expose
    @SerializedName("cta_text_color")
    private String ctaTextColor;
    @Expose
    @SerializedName("feature_graphic_gif")
    private String featureGraphicGif;
    @Expose
    @SerializedName("fg_compressed_img")
    private String fgCompressedImg;
    @Expose
    @SerializedName("fg_original_img")
    private String fgOriginalImg;
    @Expose
    @SerializedName("fg_thumbnail_img")
    private String fgThumbnailImg;
    /**
     * Starts at 0 rather than null. The class has an implicit no-argument constructor that runs
     * field initializers, so Gson keeps this 0 when is_banner_cache is absent.
     */
    @Expose
    @SerializedName("is_banner_cache")
    private Integer isBannerCache=0;
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    /**
     * Same default of 0 as the banner flag, for the same reason.
     */
    @Expose
    @SerializedName("is_logo_cache")
    private Integer isLogoCache=0;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("platform")
    private Integer platform;

    /**
     * Primitive float, so a missing rating reads as 0.0f and can't be told apart from a real zero.
     */
    @Expose
    @SerializedName("rating")
    private float rating;

    @Expose
    @SerializedName("sub_category_id")
    private Integer subCategoryId;
    @Expose
    @SerializedName("update_time")
    private String updateTime;
    @Expose
    @SerializedName("url")
    private String url;

    public Integer getAdsId() {
        return adsId;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppLogoCompressedImg() {
        return appLogoCompressedImg;
    }

    public String getAppLogoOriginalImg() {
        return appLogoOriginalImg;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getCtaBgColor() {
        return ctaBgColor;
    }

    public Integer getCtaIsVisible() {
        return ctaIsVisible;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public String getFeatureGraphicGif() {
        return featureGraphicGif;
    }

    public String getFgCompressedImg() {
        return fgCompressedImg;
    }

    public String getFgOriginalImg() {
        return fgOriginalImg;
    }

    public String getFgThumbnailImg() {
        return fgThumbnailImg;
    }

    public Integer getIsBannerCache() {
        return isBannerCache;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsLogoCache() {
        return isLogoCache;
    }

    public String getName() {
        return name;
    }

    public Integer getPlatform() {
        return platform;
    }

    public float getRating() {
        return rating;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAdsId(Integer adsId) {
        this.adsId = adsId;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppLogoCompressedImg(String appLogoCompressedImg) {
        this.appLogoCompressedImg = appLogoCompressedImg;
    }

    public void setAppLogoOriginalImg(String appLogoOriginalImg) {
        this.appLogoOriginalImg = appLogoOriginalImg;
    }

    public void setAppLogoThumbnailImg(String appLogoThumbnailImg) {
        this.appLogoThumbnailImg = appLogoThumbnailImg;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setCtaBgColor(String ctaBgColor) {
        this.ctaBgColor = ctaBgColor;
    }

    public void setCtaIsVisible(Integer ctaIsVisible) {
        this.ctaIsVisible = ctaIsVisible;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setCtaTextColor(String ctaTextColor) {
        this.ctaTextColor = ctaTextColor;
    }

    public void setFgCompressedImg(String fgCompressedImg) {
        this.fgCompressedImg = fgCompressedImg;
    }

    /**
     * Writes featureGraphicGif, the field that getFeatureGraphicGif reads. The setter and getter
     * have different names, so search for both when renaming.
     */
    public void setFgGifImg(String fgGifImg) {
        this.featureGraphicGif = fgGifImg;
    }

    public void setFgOriginalImg(String fgOriginalImg) {
        this.fgOriginalImg = fgOriginalImg;
    }

    public void setFgThumbnailImg(String fgThumbnailImg) {
        this.fgThumbnailImg = fgThumbnailImg;
    }

    /**
     * Passing null replaces the default 0, after which getIsBannerCache returns null.
     */
    public void setIsBannerCache(Integer isBannerCache) {
        this.isBannerCache = isBannerCache;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsLogoCache(Integer isLogoCache) {
        this.isLogoCache = isLogoCache;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
