/*
 * Holds nine final component references and a public mutable ready flag that starts false. The
 * no-argument constructor leaves every reference null, so users of these fields must check them
 * for null. As a ViewHolderFactory, create returns null for any input, so callers get no observer
 * from it.
 */
package unnamed;

public final class PipelineConfig implements ViewHolderFactory {
    public boolean                        ready;
    public final TaggedWrapper memory;
    public final SettingsSource transform;
    public final ListIteratorSource encoder;
    public final DashPatternData decoder;
    public final ListIteratorSource fallback;
    public final DashPatternData loader;
    public final DashPatternData resolver;
    public final DashPatternData cacheKey;
    public final DashPatternData listener;

    public PipelineConfig() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public PipelineConfig(TaggedWrapper memory, SettingsSource transform, ListIteratorSource encoder, DashPatternData decoder, ListIteratorSource fallback, DashPatternData loader, DashPatternData resolver, DashPatternData cacheKey, DashPatternData listener) {
        this.ready = false;
        this.memory = memory;
        this.transform = transform;
        this.encoder = encoder;
        this.decoder = decoder;
        this.fallback = fallback;
        this.loader = loader;
        this.resolver = resolver;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public final NamedListObserver create(CompositionDrawable drawable, CompositionModel composition, AnimationHost lc) {
        return null;
    }
}
