package unnamed;

/**
 * One entry of TypefaceCompatBase's cache: a key, its value and the entry after it.
 */
public final class CacheEntry {
    public final Object key;
    public final Object value;
    public final CacheEntry next;

    public CacheEntry(Object key, Object value, CacheEntry next) {
        this.key = key;
        this.value = value;
        this.next = next;
    }
}
