/*
 * Posts a Runnable to run on the next Choreographer frame, on a thread that has a Looper.
 */
package unnamed;

import android.view.Choreographer;

public abstract class FrameCallbacks {
    public static void postOnNextFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackAdapter(runnable));
    }
}
