/*
 * Generates back-stack pop operations on the given fragment manager, using the stored target id,
 * flags fixed at 1 and a null name.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class PopBackStackAction implements BackStackOpGenerator {
    public final androidx.fragment.app.r fragmentManager;
    public final String name;
    public final int targetId;
    public final int flags;

    public PopBackStackAction(androidx.fragment.app.r fragmentManager, int i) {
        this.fragmentManager = fragmentManager;
        this.name = null;
        this.targetId = i;
        this.flags = 1;
    }

    @Override // unnamed.BackStackOpGenerator
    public final boolean generateOps(ArrayList arrayList, ArrayList arrayList2) {
        androidx.fragment.app.r fragmentManager = this.fragmentManager;
        Fragment fragment = fragmentManager.x;
        // Let the child fragment manager handle the pop first when it can
        if (fragment != null && this.targetId < 0 && this.name == null && fragment.getChildFragmentManager().M()) {
            return false;
        }
        return fragmentManager.O(arrayList, arrayList2, this.name, this.targetId, this.flags);
    }
}
