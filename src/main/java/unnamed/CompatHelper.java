/*
 * Static one-call wrappers over platform APIs: marking a Message asynchronous, storing a periodic
 * flag in a PersistableBundle, setting playback extras and setting accessibility traversal order.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatHelper {
    public static void setMessageAsynchronous(Message msg) {
        msg.setAsynchronous(true);
    }

    public static void setPeriodic(PersistableBundle extras, boolean value) {
        extras.putBoolean("EXTRA_IS_PERIODIC", value);
    }

    public static void setPlaybackExtras(PlaybackState.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }



    /**
     * The node is the object changed: accessibility traversal visits it after view.
     */
    public static void setTraversalAfter(View view, AccessibilityNodeInfo node) {
        node.setTraversalAfter(view);
    }
}
