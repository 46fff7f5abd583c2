package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One catalogue shown on the home screen, with the gradient its title uses.
 */
public class Category implements Serializable {
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("language_code")
    private String languageCode;
    @Expose
    @SerializedName("gradient_id")
    private Integer gradient_id;

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Integer getGradient_id() {
        return gradient_id;
    }

    public void setGradient_id(Integer gradient_id) {
        this.gradient_id = gradient_id;
    }

    public Category() {
    }

    /**
     * A placeholder row; -1 marks the row that holds no catalogue.
     */
    public Category(Integer catalogId) {
        this.catalogId = catalogId;
    }
}
