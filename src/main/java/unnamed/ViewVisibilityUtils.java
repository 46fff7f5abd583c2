/*
 * Holds two shared helper instances, created once in the static initializer, and a helper that
 * applies one visibility value to every View in a list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewVisibilityUtils {

    public static final PlaceholderProvider noOpInstance = new PlaceholderProvider();
    public static final OverlayPainter reflectiveInstance;

    static {
        // Stays null when the implementation cannot be instantiated
        OverlayPainter instance = null;
        try {
            // Any failure, including the cast to OverlayPainter, is swallowed by the catch below.
            instance = (OverlayPainter) androidx.transition.FragmentTransitionSupport.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception ignored) {
        }
        reflectiveInstance = instance;
    }

    public static void setViewsVisibility(final ArrayList view, int visibility) {
        if (view == null) {
            return;
        }
        // Walks from the last index to the first. A null list is ignored, but every element must
        // be a View or the cast throws.
        for (int i = view.size() - 1; i >= 0; i--) {
            ((View) view.get(i)).setVisibility(visibility);
        }
    }
}
