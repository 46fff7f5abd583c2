package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the entries that ActivityTaskHelper copies into its read-only map. */
public final class MapBuilder {
    public final Map<Object, Object> entries = new LinkedHashMap<>();
}
