package unnamed;

import java.util.List;

/**
 * An animation whose value has the same type as its keyframes.
 */
public abstract class KeyframeAnimator extends BaseKeyframeAnimation {
    public KeyframeAnimator(List keyframes) {
        super(keyframes);
    }
}
