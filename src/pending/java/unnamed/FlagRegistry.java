/*
 * Pairs a set of flags with an insertion-ordered map from names to sets. DEFAULT builds one from
 * DefaultFlags.INSTANCE and DefaultSources.defaultMap() when the class is first loaded.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FlagRegistry {
    public static final FlagRegistry DEFAULT = new FlagRegistry(DefaultFlags.INSTANCE, DefaultSources.defaultMap());
    public final Set flags;
    public final LinkedHashMap map;

    public FlagRegistry(DefaultFlags flags, SourceMap map) {
        this.flags = flags;
        // The copy keeps the source's iteration order but is shallow: the same keys and set
        // objects are shared, and only the map itself is new.
        LinkedHashMap<String, Set> result = new LinkedHashMap<>();
        Iterator<Map.Entry<String, Set>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Set> entry = iterator.next();
            result.put(entry.getKey(), entry.getValue());
        }
        this.map = result;
    }
}
