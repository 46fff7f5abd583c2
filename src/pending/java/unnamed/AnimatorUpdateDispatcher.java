/*
 * Routes each ValueAnimator frame to one of three targets chosen by kind, casting target and extra
 * to the types that branch expects. Kind 0 drives a RingDrawable with a RingState. Kind 1 writes
 * one side of a PaddingHost's padding. Any other kind sets the left margin of a VideoTrimmerView's
 * oneMonthLayout. If kind does not match the stored objects, the first frame fails with
 * ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.video.ui.videotrim.widget.VideoTrimmerView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object extra;

    public final Object target;
    public final int kind;

    public AnimatorUpdateDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                // Expects a Float animated value; the style is applied to the state before
                // animateTo, and the drawable is then invalidated so it redraws.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                RingDrawable ringDrawable = (RingDrawable) this.target;
                ringDrawable.getClass();
                RingState ringState = (RingState) this.extra;
                RingDrawable.applyStyle(floatValue, ringState);
                ringDrawable.animateTo(floatValue, ringState, false);
                ringDrawable.invalidateSelf();
                return;
            case 1:
                PaddingHost paddingHost = (PaddingHost) this.target;
                paddingHost.getClass();
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // Ordinals 0, 1 and 2 set left, top and right; any other ordinal changes nothing,
                // yet the host, if set, is still updated.
                int ordinal = ((Dimension) this.extra).ordinal();
                Padding padding = paddingHost.padding;
                if (ordinal == 0) {
                    padding.left = intValue;
                } else if (ordinal == 1) {
                    padding.top = intValue;
                } else if (ordinal == 2) {
                    padding.right = intValue;
                }
                AnimationHost2 animationHost2 = paddingHost.host;
                if (animationHost2 != null) {
                    animationHost2.update(padding);
                    return;
                }
                return;
            default:
                int intValue2 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.extra;
                layoutParams.leftMargin = intValue2;
                ((VideoTrimmerView) this.target).oneMonthLayout.setLayoutParams(layoutParams);
                return;
        }
    }
}
