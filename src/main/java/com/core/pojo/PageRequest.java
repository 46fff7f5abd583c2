/*
 * Gson request body for the paged list calls: a caller sets only the fields it needs, and with
 * Gson's default settings every field left null is left out of the JSON. The flags (cache,
 * template, first catalog) are Integer, not boolean, so they go out as numbers such as 1 or 0.
 * Only catalogId, searchCategory and page have getters; every other field is write-only from
 * outside.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Request body of the list calls: which sub-category, catalog or tag, and which page.
 */
public class PageRequest implements Serializable {
    /**
     * sub_category_id carries a single Integer id, while sub_category_ids below is a String. Both
     * can be set at once, and both are then sent.
     */
    @Expose
    @SerializedName("sub_category_id")
    private Integer subCategoryId;
    @Expose
    @SerializedName("sub_category_ids")
    private String sub_category_ids;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("main_sub_category_id")
    private Integer mainSubCategoryId;
    @Expose
    @SerializedName("search_category")
    private String searchCategory;
    /**
     * page and itemCount are sent as given, with no range check here. A null page is simply
     * omitted from the body.
     */
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("item_count")
    private Integer itemCount;
    /**
     * The server receives whatever number is set, for example 1, not a JSON true.
     */
    @Expose
    @SerializedName("is_cache_enable")
    private Integer isCacheEnable;
    @Expose
    @SerializedName("is_get_data_for_1st_catalog")
    private Integer isGetDataFor1stCatalog;
    @Expose
    @SerializedName("is_template")
    private Integer isTemplate;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("platform")
    private String platform;

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * This setter keeps the field's underscore name, which keeps it apart from setSubCategoryId.
     */
    public void setSub_category_ids(String sub_category_ids) {
        this.sub_category_ids = sub_category_ids;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setMainSubCategoryId(Integer mainSubCategoryId) {
        this.mainSubCategoryId = mainSubCategoryId;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }

    public void setIsGetDataFor1stCatalog(Integer isGetDataFor1stCatalog) {
        this.isGetDataFor1stCatalog = isGetDataFor1stCatalog;
    }

    public void setIsTemplate(Integer isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
