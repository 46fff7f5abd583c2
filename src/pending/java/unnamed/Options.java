package unnamed;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final CachedHashArrayMap values = new CachedHashArrayMap();

    /**
     * Each option hashes its own key bytes and value with its own updater, in map order. Key bytes
     * are encoded once with CacheKey.CHARSET and cached on the Option.
     */
    @Override
    public final void updateDigest(MessageDigest md) {
        for (int i = 0; i < this.values.size; i++) {
            Option key = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            DigestUpdater callback = key.updater;
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(CacheKey.CHARSET);
            }
            callback.update(key.keyBytes, value, md);
        }
    }

    public final Object getOption(Option option) {
        IndexedArrayMap map = this.values;
        // The containsKey check lets an explicitly stored null win over the default.
        if (map.containsKey(option)) {
            return map.getOrDefault(option, null);
        }
        return option.defaultValue;
    }

    /**
     * Equality and hash use only stored values, never defaults.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Options)) {
            return false;
        }
        Options options = (Options) o;
        return this.values.equals(options.values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
