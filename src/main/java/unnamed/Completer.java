package unnamed;

/**
 * Completes a WeakFuture from outside. tag names the source in the future's toString; all three
 * references are dropped once the future is settled or cancelled.
 */
public final class Completer {
    public Object tag;
    public WeakFuture future;
    public ResolvableResult cancellationFuture;
    public boolean finished;
}
