package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Reads the weight and slant of a font candidate for TypefaceCompatBase.selectBestMatch: type 1
 * reads a FontsContractCompat.FontInfo, type 16 a FontResourcesParserCompat.FontFileResourceEntry.
 */
public final class StyleExtractor {
    public final int type;

    public StyleExtractor(int type) {
        this.type = type;
    }

    public int getWeight(Object item) {
        if (type == 1) {
            return ((FontsContractCompat.FontInfo) item).getWeight();
        }
        return ((FontResourcesParserCompat.FontFileResourceEntry) item).getWeight();
    }

    public boolean isItalic(Object item) {
        if (type == 1) {
            return ((FontsContractCompat.FontInfo) item).isItalic();
        }
        return ((FontResourcesParserCompat.FontFileResourceEntry) item).isItalic();
    }
}
