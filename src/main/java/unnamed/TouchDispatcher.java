/*
 * A RecyclerView item-touch listener keyed by type. Every switch has only a default branch, so all
 * types behave alike. Interception stops or reschedules a PremiumPurchaseSheet's delayed runnable
 * on its handler and never claims the gesture.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Shared item-touch listener; it pauses the premium sheet's auto-sliding while the list is touched.
public final class TouchDispatcher implements RecyclerView.OnItemTouchListener {
    public final int type;
    public final Object target;

    public TouchDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void ignoreDisallowIntercept(boolean disallowIntercept) {}

    private final void ignoreTouchEvent(MotionEvent e) {}

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        switch (this.type) {
            default:
                return;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (this.type) {
            default: {
                int action;
                try {
                    action = e.getAction();
                } catch (Throwable t) {
                    t.printStackTrace();
                    return false;
                }
                // The cast sits outside the try, so target must be a PremiumPurchaseSheet or a
                // ClassCastException escapes.
                PremiumPurchaseSheet irb = (PremiumPurchaseSheet) this.target;
                try {
                    // Action 1 is MotionEvent.ACTION_UP. Lifting the finger reposts the runnable
                    // after slideDelay, while down, move, cancel and any other action remove it.
                    if (action == 1) {
                        Handler handler = irb.secondHandler;
                        if (handler != null) {
                            DelayedRunnable run = irb.secondRunnable;
                            if (run != null) {
                                handler.postDelayed(run, irb.slideDelay);
                            }
                        }
                    } else {
                        Handler handler = irb.secondHandler;
                        if (handler != null) {
                            DelayedRunnable run = irb.secondRunnable;
                            if (run != null) {
                                handler.removeCallbacks(run);
                            }
                        }
                    }
                    // At the right end (cannot scroll in direction 1), the runnable is removed
                    // even right after an ACTION_UP repost, so sliding stays stopped there.
                    if (!rv.canScrollHorizontally(1)) {
                        Handler handler = irb.secondHandler;
                        if (handler != null) {
                            DelayedRunnable run = irb.secondRunnable;
                            if (run != null) {
                                handler.removeCallbacks(run);
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Returning false leaves scrolling to the RecyclerView, which calls onTouchEvent
                // only after an interception returns true.
                return false;
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        switch (this.type) {
            default:
                return;
        }
    }
}
