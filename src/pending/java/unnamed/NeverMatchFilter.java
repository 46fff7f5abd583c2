/*
 * Transition whose matches always returns false, exposed as a shared INSTANCE alongside a shared
 * MultiCallbackListener built with 1.
 */
package unnamed;

public final class NeverMatchFilter implements Transition {
    public static final NeverMatchFilter INSTANCE = new NeverMatchFilter();
    public static final MultiCallbackListener SHARED_FILTER = new MultiCallbackListener(1);

    @Override
    public final boolean matches(Object item, MatchOptions options) {
        return false;
    }
}
