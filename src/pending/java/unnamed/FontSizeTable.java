/*
 * Builds, once at class load, a shared lookup from CSS font-size keywords to a size value paired
 * with its unit.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizeTable {
    /**
     * CSS font-size keywords: absolute ones in points, relative ones in percent. Medium is 12pt
     * and large is 12 × 1.2 = 14.4pt.
     */
    public static final HashMap FONT_SIZES;

    static {
        // Capacity 9 rounds up to a 16-slot table with threshold 12, so the nine entries never
        // trigger a resize.
        HashMap hashMap = new HashMap(9);
        FONT_SIZES = hashMap;
        FontSizeUnit fontSizeUnit = FontSizeUnit.pt;
        // Each absolute step is about 1.2 times the previous, e.g. 8.33 × 1.2 ≈ 10.
        hashMap.put("xx-small", new GradientStop(6.94f, fontSizeUnit));
        hashMap.put("x-small", new GradientStop(8.33f, fontSizeUnit));
        hashMap.put("small", new GradientStop(10.0f, fontSizeUnit));
        hashMap.put("medium", new GradientStop(12.0f, fontSizeUnit));
        hashMap.put("large", new GradientStop(14.4f, fontSizeUnit));
        hashMap.put("x-large", new GradientStop(17.3f, fontSizeUnit));
        hashMap.put("xx-large", new GradientStop(20.7f, fontSizeUnit));
        // Smaller's 83.33 is roughly 100 / 1.2, the inverse of larger's 120.
        FontSizeUnit fontSizeUnit2 = FontSizeUnit.percent;
        hashMap.put("smaller", new GradientStop(83.33f, fontSizeUnit2));
        hashMap.put("larger", new GradientStop(120.0f, fontSizeUnit2));
    }

}
