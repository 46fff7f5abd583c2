/*
 * Contract for a disk cache that maps cache keys to files and fills entries through Glide writers.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface FileCache {
    File getFile(CacheKey cacheKey);

    void putFile(CacheKey cacheKey, DiskCache.Writer clipDataBuilder);

    /** Empties the cache. */
    void reset();
}
