/*
 * Gson model of a search tag, with an id and a tag_name. The id-only constructor leaves the name
 * null.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One search tag.
 */
public class TagList implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("tag_name")
    private String tagName;

    public TagList() {
    }

    public TagList(Integer id) {
        this.id = id;
    }


    public Integer getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
