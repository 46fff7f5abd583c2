/*
 * Empty subclass of the androidx FragmentManager, adding no members.
 */
package unnamed;

public final class PlainFragment extends androidx.fragment.app.FragmentManager {
}
