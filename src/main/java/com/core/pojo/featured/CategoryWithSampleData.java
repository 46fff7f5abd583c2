/*
 * Gson model of one page of answer data: categories, sample templates and languages, each a list
 * that stays null when its key is missing, plus an is_next_page flag that drives paging.
 */
package com.core.pojo.featured;

import com.core.pojo.Category;
import com.core.pojo.JsonListObj;
import com.core.pojo.LanguageList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a sub-category: its catalogues, its sample templates and whether more pages follow.
 */
public class CategoryWithSampleData implements Serializable {
    @Expose
    @SerializedName("category_list")
    private ArrayList<Category> categoryList;
    @Expose
    @SerializedName("sample_cards")
    private ArrayList<JsonListObj> sampleCards;
    @Expose
    @SerializedName("language_list")
    private ArrayList<LanguageList> languageList;
    @Expose
    @SerializedName("is_next_page")
    private Boolean isNextPage;

    public ArrayList<Category> getCategoryList() {
        return categoryList;
    }

    public ArrayList<JsonListObj> getSampleCards() {
        return sampleCards;
    }

    public ArrayList<LanguageList> getLanguageList() {
        return languageList;
    }

    /**
     * The value is null when the key is missing, so Boolean.TRUE.equals is the way to test it
     * without risking a NullPointerException.
     */
    public Boolean getIsNextPage() {
        return isNextPage;
    }
}
