/*
 * Animation listener with two modes set by the constructor. Mode 0 drives one AnimatedViewHolder's
 * view: it becomes visible at start and takes the stored visibility at end unless a cancel came
 * first. Mode 1 serves an AnimatorGroup: the group callback's onAnimationStart fires once per run,
 * and onAnimationEnd fires when the count of end events reaches the group's animator count, after
 * which the adapter resets for the next run.
 */
package unnamed;

import android.view.View;

public final class AnimatorAdapter extends AnimationListenerBase {
    /**
     * AnimatedViewHolder in mode 0, AnimatorGroup in mode 1; each method casts it by mode.
     */
    public final Object owner;
    public final int mode;
    // In mode 0 this holds the visibility applied when the animation ends.
    public int counter;
    /**
     * In mode 0, set by a cancel, after which end events leave visibility alone; nothing resets
     * it. In mode 1, set once the start callback has fired and cleared when the run ends.
     */
    public boolean done;

    public AnimatorAdapter(final AnimatedViewHolder owner, final int visibility) {
        super();
        mode = 0;
        this.owner = owner;
        counter = visibility;
        done = false;
    }

    public AnimatorAdapter(AnimatorGroup owner) {
        super();
        mode = 1;
        this.owner = owner;
        done = false;
        counter = 0;
    }

    @Override
    public final void onAnimationStart() {
        switch (mode) {
            case 0:
                AnimatedViewHolder a0 = (AnimatedViewHolder) owner;
                a0.view.setVisibility(View.VISIBLE);
                break;
            default:
                if (!done) {
                    done = true;
                    if (((AnimatorGroup) owner).callback != null) {
                        ((AnimatorGroup) owner).callback.onAnimationStart();
                    }
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel() {
        switch (mode) {
            case 0:
                done = true;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd() {
        switch (mode) {
            case 0:
                if (!done) {
                    AnimatedViewHolder a0 = (AnimatedViewHolder) owner;
                    a0.view.setVisibility(counter);
                }
                break;
            default:
                // With three animators in the group, the third end event fires the callback and
                // resets counter, done and the group's running flag.
                counter++;
                AnimatorGroup a = (AnimatorGroup) owner;
                if (counter == a.animators.size()) {
                    if (a.callback != null) {
                        a.callback.onAnimationEnd();
                    }
                    counter = 0;
                    done = false;
                    a.running = false;
                }
                break;
        }
    }
}
