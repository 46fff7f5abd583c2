package unnamed;

/**
 * Registers the features that TypefaceCompatBase.isFeatureEnabled looks up by name.
 */
public final class FeatureRegistry {
    public static final FeatureRegistry DEFAULT = new FeatureRegistry();

    public Feature register(String name, int minSdk) {
        return new Feature(name, minSdk);
    }
}
