/*
 * A context key that pairs a base key with a cast callback; both must be non-null.
 */
package unnamed;

public final class SafeCastKey implements ContextKey {
    public final ContextKey baseKey;
    public final ThrowableCallback safeCast;

    public SafeCastKey(ContextKey key, ThrowableCallback safeCast) {
        AppInitializer.checkNotNull(key, "baseKey");
        AppInitializer.checkNotNull(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Wrapping a SafeCastKey takes its baseKey, so baseKey is never itself a SafeCastKey.
        this.baseKey = key instanceof SafeCastKey ? ((SafeCastKey) key).baseKey : key;
    }
}
