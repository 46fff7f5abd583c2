/*
 * Holds one font as Gson reads it from the font list JSON, with each @Expose and @SerializedName
 * field mapping one key, such as font_url to fontUrl. The typeface is transient and has no
 * @Expose, so neither Gson nor Java serialization writes it. It starts null after parsing or
 * deserializing, and FontListJob fills it in from fontUrl. FontManager makes its own copies for
 * downloaded fonts, with fontUrl holding the local file path.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One font of a FontCatalog's font_list: its file on the server, the local path or URL it is
 * loaded from, and the typeface once loaded.
 */
public class FontItem implements Serializable {
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("font_id")
    private Integer fontId;
    @Expose
    @SerializedName("font_name")
    private String fontName;
    @Expose
    @SerializedName("font_file")
    private String fontFile;
    @Expose
    @SerializedName("font_url")
    private String fontUrl;
    /**
     * Stays null until loaded; FontListJob loads it only when it is null and fontUrl is set.
     */
    private transient Typeface typeface;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public Integer getFontId() {
        return fontId;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
