package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Shared item-touch listener; type 0 drives drag handling, any other type pauses auto-sliding while touched.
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
        // MotionEvent actions: 0 down, 1 up, 2 move, 3 cancel, 6 pointer up.
        switch (this.type) {
            case 0: {
                DragTouchHelper dth = (DragTouchHelper) this.target;
                ((GestureDetector) dth.gestureDetector.detector).onTouchEvent(e);
                VelocityTracker velTr = dth.velocityTracker;
                if (velTr != null) {
                    velTr.addMovement(e);
                }
                // -1 means no pointer is tracked, so the event only feeds the gesture detector and
                // velocity tracker.
                if (dth.activePointerId != -1) {
                    int action = e.getActionMasked();
                    int activePointerIndex = e.findPointerIndex(dth.activePointerId);
                    if (activePointerIndex >= 0) {
                        dth.checkSelectForSwipe(action, activePointerIndex, e);
                    }
                    RecyclerView.ViewHolder vh = dth.selected;
                    if (vh == null) {
                        return;
                    }
                    // Up falls through to the deselect below. Cancel also clears the velocity
                    // tracker first.
                    if (action != 1) {
                        if (action == 2) {
                            if (activePointerIndex >= 0) {
                                dth.updateDxDy(dth.selectedFlags, activePointerIndex, e);
                                dth.moveIfNecessary(vh);
                                // Any posted scroll step is dropped, the step runs now, and the
                                // list is redrawn.
                                dth.recyclerView.removeCallbacks(dth.scrollRunnable);
                                dth.scrollRunnable.run();
                                dth.recyclerView.invalidate();
                            }
                            return;
                        }
                        if (action != 3) {
                            if (action != 6) {
                                return;
                            }
                            // When the tracked pointer lifts, tracking passes to another pointer:
                            // index 1 if index 0 lifted, otherwise index 0.
                            int pointerIndex = e.getActionIndex();
                            if (e.getPointerId(pointerIndex) == dth.activePointerId) {
                                int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                                dth.activePointerId = e.getPointerId(newPointerIndex);
                                dth.updateDxDy(dth.selectedFlags, pointerIndex, e);
                            }
                            return;
                        }
                        VelocityTracker velTr2 = dth.velocityTracker;
                        if (velTr2 != null) {
                            velTr2.clear();
                        }
                    }
                    // After up or cancel the drag ends and no pointer is tracked.
                    dth.select(null, 0);
                    dth.activePointerId = -1;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (this.type) {
            case 0: {
                DragTouchHelper dth = (DragTouchHelper) this.target;
                ((GestureDetector) dth.gestureDetector.detector).onTouchEvent(e);
                int action = e.getActionMasked();
                // On down, record the pointer and start point, and swap in a fresh velocity
                // tracker after recycling the old one.
                if (action == 0) {
                    dth.activePointerId = e.getPointerId(0);
                    dth.initialTouchX = e.getX();
                    dth.initialTouchY = e.getY();
                    VelocityTracker velTr = dth.velocityTracker;
                    if (velTr != null) {
                        velTr.recycle();
                    }
                    dth.velocityTracker = VelocityTracker.obtain();
                    // Touching a view still animating back from an earlier drag picks it up again.
                    // The newest animation is searched first, and the start point is shifted by
                    // its current offset so the view continues from where it is.
                    if (dth.selected == null) {
                        RecoverAnimationInfo recover = null;
                        ArrayList recoverAnimations = dth.recoverAnimations;
                        if (!recoverAnimations.isEmpty()) {
                            View target = dth.findChildView(e);
                            int i = recoverAnimations.size() - 1;
                            while (true) {
                                if (i < 0) {
                                    break;
                                }
                                RecoverAnimationInfo rp = (RecoverAnimationInfo) recoverAnimations.get(i);
                                if (rp.viewHolder.itemView == target) {
                                    recover = rp;
                                    break;
                                }
                                i--;
                            }
                        }
                        if (recover != null) {
                            dth.initialTouchX -= recover.x;
                            dth.initialTouchY -= recover.y;
                            RecyclerView.ViewHolder viewHolder = recover.viewHolder;
                            dth.endRecoverAnimation(viewHolder, true);
                            // clearView runs only if the view was still waiting for cleanup.
                            if (dth.pendingCleanup.remove(viewHolder.itemView)) {
                                dth.callback.clearView(dth.recyclerView, viewHolder);
                            }
                            dth.select(viewHolder, recover.actionState);
                            dth.updateDxDy(dth.selectedFlags, 0, e);
                        }
                    }
                } else if (action == 3 || action == 1) {
                    // Up or cancel ends any selection.
                    dth.activePointerId = -1;
                    dth.select(null, 0);
                } else {
                    // Any other action may start a swipe for the tracked pointer, if it is still
                    // present.
                    int pointerId = dth.activePointerId;
                    if (pointerId != -1) {
                        int index = e.findPointerIndex(pointerId);
                        if (index >= 0) {
                            dth.checkSelectForSwipe(action, index, e);
                        }
                    }
                }
                VelocityTracker velTr2 = dth.velocityTracker;
                if (velTr2 != null) {
                    velTr2.addMovement(e);
                }
                // Intercepts only while a holder is selected; otherwise children get the events.
                return dth.selected != null;
            }
            default: {
                int action;
                try {
                    action = e.getAction();
                } catch (Throwable t) {
                    t.printStackTrace();
                    return false;
                }
                // On up, auto-sliding is rescheduled after slideDelay; any other action cancels
                // it. Once the list can't scroll further toward its end, it is cancelled again,
                // even after up. Always returns false, so it never intercepts.
                PremiumPurchaseSheet irb = (PremiumPurchaseSheet) this.target;
                try {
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
                return false;
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        switch (this.type) {
            case 0: {
                // A child asking not to be intercepted drops the current drag selection.
                if (disallowIntercept) {
                    ((DragTouchHelper) this.target).select(null, 0);
                }
                return;
            }
            default:
                return;
        }
    }
}
