/*
 * Holds one immutable list of four font attribute name strings, built at class load.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public abstract class FontAttributes {
    public static final ImmutableList NAMES;

    static {
        NAMES = ImmutableList.of("fFamily", "fName", "fStyle", "ascent");
    }
}
