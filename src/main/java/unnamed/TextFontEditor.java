package unnamed;

import android.graphics.Typeface;

/** Takes the font picked in FontListFragment2 for the selected text. */
public interface TextFontEditor {
    void setStickerFont(int type, String fontPath, Typeface typeface);
}
