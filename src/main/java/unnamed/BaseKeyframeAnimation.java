package unnamed;

import java.util.List;

/**
 * Animates one value over its keyframes. progress runs from 0 to 1 over the whole composition;
 * getValue gives the value at that point, eased inside the keyframe that holds it.
 */
public abstract class BaseKeyframeAnimation {
    public final Track keyframes;
    public float progress;
    public com.airbnb.lottie.value.LottieValueCallback valueCallback;

    public BaseKeyframeAnimation(List keyframes) {
        // An empty list gets the empty track, which has no keyframe to give.
        this.keyframes = keyframes.isEmpty() ? new MultiModeCoder(2) : new KeyframeTrack(keyframes);
    }

    public abstract Object getKeyframeValue(KeyframeValue keyframe, float progress);

    public Object getSplitValue(KeyframeValue keyframe, float frame, float start, float end) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * Progress inside the current keyframe before easing; 0 for a keyframe that holds its value.
     */
    public float getLinearProgress() {
        KeyframeValue keyframe = this.keyframes.getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0f;
        }
        return (this.progress - keyframe.getStart()) / (keyframe.getEnd() - keyframe.getStart());
    }

    public Object getValue() {
        this.keyframes.advance(this.progress);
        KeyframeValue keyframe = this.keyframes.getCurrentKeyframe();
        float eased = keyframe.isStatic() ? 0.0f : keyframe.interpolator.getInterpolation(getLinearProgress());
        return getKeyframeValue(keyframe, eased);
    }
}
