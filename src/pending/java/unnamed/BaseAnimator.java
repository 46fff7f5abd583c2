/*
 * Base for classes that build an Animator for an AnimationHost2, with a default duration of 350
 * and a start that skips an animator already running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class BaseAnimator {
    public Animator animator;
    public long duration;
    public final AnimationHost2 host;

    public BaseAnimator(AnimationHost2 animationHost) {
        super();
        this.duration = 350;
        this.host = animationHost;
        // createAnimator runs here, before subclass field initializers, so it may rely only on
        // host and duration.
        Animator animator = this.createAnimator();
        this.animator = animator;
    }

    public abstract Animator createAnimator();

    public final void setDuration(long durationValue) {
        this.duration = durationValue;
        Animator animator = this.animator;
        // Other Animator kinds keep their own duration, though the value is still stored in
        // duration.
        if (animator instanceof ValueAnimator) {
            animator.setDuration(durationValue);
        }
    }

    public final void start() {
        Animator animator = this.animator;
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }
}
