/*
 * Finishes one item animation for a DefaultItemAnimator, in one of two modes chosen by which
 * constructor is used. On end, both modes clear the listener, report the holder as finished, drop
 * it from a pending list and call dispatchFinishedWhenDone. Mode 0 also restores full alpha on end
 * and removes the holder from removeAnimations. Mode 1 removes it from addAnimations and restores
 * alpha only on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class DefaultItemAnimatorListener extends AnimatorListenerAdapter {
    // 0 restores the view's alpha when the animation ends, 1 when it is cancelled
    public final int animationType;
    public final DefaultItemAnimator itemAnimator;
    public final androidx.recyclerview.widget.p holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    /**
     * Only the argument order tells this constructor (animation before view, mode 0) apart from
     * the mode 1 constructor.
     */
    public DefaultItemAnimatorListener(DefaultItemAnimator itemAnimator, androidx.recyclerview.widget.p holder, ViewPropertyAnimator animation, View view) {
        animationType = 0;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    /**
     * View before animation selects mode 1.
     */
    public DefaultItemAnimatorListener(DefaultItemAnimator itemAnimator, androidx.recyclerview.widget.p holder, View view, ViewPropertyAnimator animation) {
        animationType = 1;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // For Animator listeners, a cancel is followed by onAnimationEnd, so mode 1 only needs to
        // leave the view fully opaque here.
        switch (animationType) {
            case 1:
                this.view.setAlpha(1.0F);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (animationType) {
            case 0:
                // The listener is cleared first so that a reused ViewPropertyAnimator on the same
                // view no longer calls back into this object.
                this.animation.setListener(null);
                this.view.setAlpha(1.0f);
                final DefaultItemAnimator removeAnimator = this.itemAnimator;
                removeAnimator.dispatchAnimationFinished(this.holder);
                removeAnimator.removeAnimations.remove(this.holder);
                removeAnimator.dispatchFinishedWhenDone();
                break;
            default:
                this.animation.setListener(null);
                final DefaultItemAnimator addAnimator = this.itemAnimator;
                addAnimator.dispatchAnimationFinished(this.holder);
                addAnimator.addAnimations.remove(this.holder);
                addAnimator.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (animationType) {
            case 0:
                // Start does nothing but touch the animator reference, in both modes.
                this.itemAnimator.getClass();
                break;
            default:
                this.itemAnimator.getClass();
                break;
        }
    }
}
