/*
 * Pairs a DiskStorage with a fixed maxCacheBytes of 262144000 bytes, which is 250 MiB.
 */
package unnamed;

public final class CacheConfig {
    static final long DEFAULT_MAX_CACHE_BYTES = 262144000L;
    public final long maxCacheBytes;
    public final DiskStorage storage;

    public CacheConfig(DiskStorage diskStorage) {
        this.maxCacheBytes = DEFAULT_MAX_CACHE_BYTES;
        this.storage = diskStorage;
    }
}
