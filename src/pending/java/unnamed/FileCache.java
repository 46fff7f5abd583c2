package unnamed;

import java.io.File;

/**
 * Gets and stores cached files by CacheKey.
 */
public interface FileCache {
    File getFile(CacheKey cacheKey);

    void putFile(CacheKey cacheKey, ClipDataBuilder clipDataBuilder);
}
