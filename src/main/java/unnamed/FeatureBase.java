package unnamed;

/**
 * A named platform feature that the framework or the runtime may support.
 */
public abstract class FeatureBase {
    public final String name;

    protected FeatureBase(String name) {
        this.name = name;
    }

    public abstract boolean isSupportedByFramework();

    public abstract boolean isSupportedByRuntime();
}
