/*
 * Gson model of one language entry from the server: six fields, each bound by @SerializedName to a
 * snake_case JSON key and each with a plain getter and setter. Being Serializable, it can also be
 * written with Java serialization.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One content language the server offers.
 */
public class LanguageList implements Serializable {
    @Expose
    @SerializedName("language_id")
    private Integer languageId;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("english_name")
    private String englishName;
    @Expose
    @SerializedName("language_code")
    private String languageCode;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * The field is a nullable Boolean, so a missing key leaves it null instead of false.
     */
    @Expose
    @SerializedName("is_selected")
    private Boolean selected;

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The method never returns null, so callers may unbox it: both null and FALSE give false.
     */
    public Boolean isSelected() {
        // The server's language list has no is_selected: an unset flag is not selected.
        return Boolean.TRUE.equals(selected);
    }

    /**
     * The setter accepts null, which isSelected then reads as false.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
