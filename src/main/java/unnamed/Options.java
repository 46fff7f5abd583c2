package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    /**
     * Each option hashes its own key bytes and value with its own updater, in map order. Key bytes
     * are encoded once with Key.CHARSET and cached on the Option.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest md) {
        for (int i = 0; i < this.values.size(); i++) {
            Option key = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            key.update(value, md);
        }
    }

    public final Object getOption(Option option) {
        CachedHashCodeArrayMap map = this.values;
        // The containsKey check lets an explicitly stored null win over the default.
        if (map.containsKey(option)) {
            return map.get(option);
        }
        return option.getDefaultValue();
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
