package unnamed;

/**
 * The loader a factory returns when it has no loader of its own for a model; kind names the data
 * form it passes on unchanged.
 */
public final class FallbackLoader implements Loader {
    public final int kind;

    public FallbackLoader(int kind) {
        this.kind = kind;
    }
}
