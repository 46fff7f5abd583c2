/*
 * Maps one catalogue entry from JSON. Setters for id, name and isFree let code also build or
 * adjust entries outside parsing.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One catalogue of a sub-category.
 */
public class CatalogObj implements Serializable {
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    /**
     * Boxed, so an absent key stays null, which isOffline below treats as false.
     */
    @Expose
    @SerializedName("is_offline")
    private Boolean isOffline;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    /**
     * True for a catalogue that the app keeps on the device; the server never sets it.
     */
    public boolean isOffline() {
        // Boolean.TRUE.equals never unboxes, so null and false both give false without a
        // NullPointerException.
        return Boolean.TRUE.equals(isOffline);
    }
}
