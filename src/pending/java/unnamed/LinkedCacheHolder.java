/*
 * Holds one insertion-ordered raw LinkedHashMap in a public final field.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedCacheHolder extends BaseHolder {
    public final LinkedHashMap cache =
            new LinkedHashMap();
}
