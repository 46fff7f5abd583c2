/*
 * Accessibility provider wrapper whose base methods return null or false until a subclass
 * overrides them.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderCompat {

    public final Object nodeProvider;

    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public NodeInfoCompat createFocusedNodeInfo(int focusType) {
        return null;
    }

    public NodeProviderCompat() {
        // Picks the platform adapter by SDK level: level 26 and above uses the V26 adapter, and
        // anything lower uses the V16 one.
        if (Build.VERSION.SDK_INT >= 26) {
            nodeProvider = new NodeProviderV26(this);
        } else {
            nodeProvider = new NodeProviderV16(this);
        }
    }

    /**
     * Wraps an existing platform provider as is.
     */
    public NodeProviderCompat(AccessibilityNodeProvider provider) {
        nodeProvider = provider;
    }

}
