package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper base with a check for already wrapped resources.
 */
public abstract class ThemedContextWrapper extends ContextWrapper {
    public static final Object EMPTY = null;

    /**
     * Checks whether the context's resources are already wrapped.
     */
    public static void checkResources(Context c) {
        // Resources that are already a WrappedResources return at once.
        if (c.getResources() instanceof WrappedResources) return;

        c.getResources();
        int version = NativeVersion.version;
    }

    protected ThemedContextWrapper() {
        // Starts with no base context; one must be attached before any call that is delegated to
        // the base.
        super(null);
    }

}
