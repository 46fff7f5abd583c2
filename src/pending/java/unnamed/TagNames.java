/*
 * Two prebuilt key option sets for reading JSON: one holds "ef", the other holds "ty" and "v".
 */
package unnamed;

public abstract class TagNames {

    public static final JsonKeyOptions efTags =
            JsonKeyOptions.of(
                    "ef"
            );
    public static final JsonKeyOptions tyVTags =
            JsonKeyOptions.of(
                    "ty",
                    "v"
            );
}
