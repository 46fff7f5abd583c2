package unnamed;

import java.util.List;

/**
 * Moves a point along the path between keyframes. These keyframes carry no path, so each one
 * gives its start point, as a path keyframe without a path does.
 */
public final class SingleKeyframeAnimation extends KeyframeAnimator {
    public SingleKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getKeyframeValue(KeyframeValue keyframe, float progress) {
        return keyframe.startValue;
    }
}
