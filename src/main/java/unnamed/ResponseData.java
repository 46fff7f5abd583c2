package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payload of the font list: the font catalogues with their fonts.
 */
public class ResponseData implements Serializable {
    @Expose
    @SerializedName("font_family")
    private ArrayList<FontCatalog> fontFamily;

    public ArrayList<FontCatalog> getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(ArrayList<FontCatalog> fontFamily) {
        this.fontFamily = fontFamily;
    }
}
