/*
 * Reacts to the end of an AnimationController's animation, with kind choosing the reaction. Kind 0
 * reports a cancel and sets state 5; any other kind acts only in state 3, reports the end, sets
 * state 4 and restarts the controller's animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final AnimationController controller;
    public final int kind;

    public TransitionEndListener(AnimationController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                super.onAnimationEnd(animator);
                AnimationController controller = this.controller;
                ((TintHolder) controller.callbacks).onRecordCancel();
                // State 5 is written after the cancel callback, so the callback still sees the
                // earlier state.
                controller.state = 5;
                break;
            default:
                super.onAnimationEnd(animator);
                AnimationController controller2 = this.controller;
                // An end event that arrives after the state has become 4 matches nothing and is
                // ignored.
                if (controller2.state == 3) {
                    AnimationCallbacks animationCallbacks = controller2.callbacks;
                    if (animationCallbacks != null) {
                        ((TintHolder) animationCallbacks).onRecordEnd();
                    }
                    controller2.state = 4;
                    controller2.animator.start();
                }
                break;
        }
    }
}
