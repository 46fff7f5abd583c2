package unnamed;

import android.util.Log;

/**
 * Posted by EraserFragment2.onResume a moment after the screen comes back; kind 0 shows the
 * message left in defaultText while the screen was away, once, then clears it.
 */
public final class DelayedRefreshTask2 implements Runnable {
    public final EraserFragment2 fragment;
    public final int kind;

    public DelayedRefreshTask2(EraserFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        EraserFragment2 f = this.fragment;
        if (AppUtils.isContextAlive(f.activity) && f.isAdded()) {
            String message = f.defaultText;
            if (message != null && !message.isEmpty()) {
                Log.i("EraserFragment", "Message auto refresh: " + message);
                f.showErrorImage(message);
                f.defaultText = "";
            }
        }
    }
}
