/*
 * Plays an AnimationDrawable by animating its currentIndex property with an ObjectAnimator. A
 * FrameInterpolator holding the per-frame durations in play order makes each frame last its own
 * time instead of an even share. The animator's duration is the sum of those frame times; start,
 * cancel and reverse simply forward to the animator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

/**
 * A subclass of AnimationBase that provides control for frame-by-frame animations.
 */
public final class FrameAnimationController extends AnimationBase {

    public final boolean reversed;
    public final ObjectAnimator animator;

    /**
     * reverse sets the frame direction; isReverseMode is only stored and returned by isReversed.
     */
    public FrameAnimationController(AnimationDrawable animationDrawable, boolean reverse,
                                    boolean isReverseMode) {
        int totalFrames = animationDrawable.getNumberOfFrames();

        int startFrame = reverse ? totalFrames - 1 : 0;
        int endFrame = reverse ? 0 : totalFrames - 1;

        FrameInterpolator interpolator = new FrameInterpolator();
        interpolator.frameCount = animationDrawable.getNumberOfFrames();
        if (interpolator.frameDurations == null || interpolator.frameDurations.length < interpolator.frameCount) {
            interpolator.frameDurations = new int[interpolator.frameCount];
        }
        int totalDuration = 0;
        int i = 0;
        while (i < interpolator.frameCount) {
            // With frames of 100, 50 and 200 ms and reverse set, the table fills as 200, 50, 100
            // and totals 350 ms, while the animator runs index 2 down to 0.
            int ix = reverse ? interpolator.frameCount - i - 1 : i;
            int duration = animationDrawable.getDuration(ix);
            interpolator.frameDurations[i] = duration;
            totalDuration += duration;
            ++i;
        }
        interpolator.totalDuration = totalDuration;

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(
                animationDrawable, "currentIndex", startFrame, endFrame);
        // Starting this animator cancels any other running ObjectAnimator on the same drawable and
        // property.
        objectAnimator.setAutoCancel(true);
        objectAnimator.setDuration(interpolator.totalDuration);
        objectAnimator.setInterpolator(interpolator);

        this.reversed = isReverseMode;
        this.animator = objectAnimator;
    }

    @Override
    public void reverseAnimation() {
        this.animator.reverse();
    }

    @Override
    public void startAnimation() {
        this.animator.start();
    }

    @Override
    public void cancelAnimation() {
        this.animator.cancel();
    }

    @Override
    public boolean isReversed() {
        return this.reversed;
    }
}
