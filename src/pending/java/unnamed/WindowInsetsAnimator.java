/*
 * Turns changes in a view's window insets into an animated transition. Each time insets arrive,
 * the code compares them with the last stored snapshot and builds a mask of the inset types that
 * differ. When the view is laid out and the mask is non-empty, it builds a 160 ms animation
 * covering those types and computes per-edge bounds. It tells the dispatcher to prepare, wires
 * progress and end listeners to a ValueAnimator and defers the start to the next pre-draw. Every
 * path forwards the insets unchanged, and the snapshot field carries state between calls.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;

public final class WindowInsetsAnimator implements View.OnApplyWindowInsetsListener
{
    public final InsetsAnimationCallback listenerInfo;
    /**
     * The snapshot the next insets are compared against. It can be null until root insets become
     * available.
     */
    public InsetsSnapshot lastInsets;

    public WindowInsetsAnimator(View view, InsetsAnimationCallback callback) {
        this.listenerInfo = callback;
        InsetsSnapshot rootInsets = ViewCompatHelper.getRootInsets(view);
        // Copies the root insets with a builder suited to the running SDK level, or stores null if
        // the view has none yet.
        this.lastInsets = rootInsets != null ? (Build.VERSION.SDK_INT >= 30 ? new SnapshotBuilderApi30(rootInsets) : Build.VERSION.SDK_INT >= 29 ? new SnapshotBuilderApi29(rootInsets) : new SnapshotBuilderBase(rootInsets)).build() : null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before layout the code only records the insets, so nothing animates before the first
        // layout.
        if (!view.isLaidOut()) {
            this.lastInsets = InsetsSnapshot.toSnapshot(view, windowInsets);
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        InsetsSnapshot currentInsets = InsetsSnapshot.toSnapshot(view, windowInsets);
        if (this.lastInsets == null) {
            this.lastInsets = ViewCompatHelper.getRootInsets(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = currentInsets;
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        InsetsAnimationCallback dispatchedCallback = InsetsAnimationDispatcher.getCallback(view);
        // Insets equal to those the dispatcher already sent are forwarded without a second
        // animation.
        if (dispatchedCallback != null && Objects.equals(dispatchedCallback.mDispachedInsets, windowInsets)) {
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        InsetsSnapshot previousInsets = this.lastInsets;
        // Collect the inset types whose values changed.
        int changedTypes = 0;
        // Checks the nine single-bit types from 1 to 256. For example, if only type 8 differs,
        // changedTypes is 8.
        for (int type = 1; type <= 256; type <<= 1) {
            if (!currentInsets.impl.getInsets(type).equals(previousInsets.impl.getInsets(type))) {
                changedTypes |= type;
            }
        }
        if (changedTypes == 0) {
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        InsetsSnapshot startInsets = this.lastInsets;
        // When type 8 changed, a larger bottom inset selects the show interpolator and a smaller
        // or equal one the hide interpolator. Any other change uses the default.
        Interpolator interpolator = (changedTypes & 8) != 0 ? currentInsets.impl.getInsets(8).bottom > startInsets.impl.getInsets(8).bottom ? InsetsAnimationDispatcher.showInterpolator : InsetsAnimationDispatcher.hideInterpolator : InsetsAnimationDispatcher.defaultInterpolator;
        long durationMillis = 160;
        InsetsAnimation animation = new InsetsAnimation(changedTypes, interpolator, durationMillis);
        animation.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.impl.getDurationMillis());
        EdgeInsets targetEdges = currentInsets.impl.getInsets(changedTypes);
        EdgeInsets startEdges = startInsets.impl.getInsets(changedTypes);
        // Per-edge minimum and maximum of start and target across the changed types. Example: a
        // bottom going from 0 to 300 gives a lower bound of 0 and an upper bound of 300.
        EdgeInsets lowerBound = EdgeInsets.of(Math.min(targetEdges.left, startEdges.left), Math.min(targetEdges.top, startEdges.top), Math.min(targetEdges.right, startEdges.right), Math.min(targetEdges.bottom, startEdges.bottom));
        EdgeInsets upperBound = EdgeInsets.of(Math.max(targetEdges.left, startEdges.left), Math.max(targetEdges.top, startEdges.top), Math.max(targetEdges.right, startEdges.right), Math.max(targetEdges.bottom, startEdges.bottom));
        InsetsBounds bounds = new InsetsBounds(lowerBound, upperBound);
        InsetsAnimationDispatcher.dispatchOnPrepare(view, animation, windowInsets, false);
        animator.addUpdateListener(new InsetsProgressListener(animation, currentInsets, startInsets, changedTypes, view));
        animator.addListener(new ViewAnimatorListener(view, animation, 2));
        // The animator starts only at the next pre-draw. The snapshot is updated now, so the next
        // call compares against the target insets rather than the start.
        PreDrawRunner.runOnce(view, new InsetsStartTask(view, animation, bounds, animator));
        this.lastInsets = currentInsets;
        return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
    }
}
