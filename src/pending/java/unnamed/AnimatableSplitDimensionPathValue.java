/*
 * Pairs two DashPatternData values into a settings source whose animation is a
 * SplitDimensionAnimation built from one FloatAnimation per value. isEnabled reports true only
 * when both values are static.
 */
package unnamed;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements SettingsSource {
    public final DashPatternData first;
    public final DashPatternData second;

    public AnimatableSplitDimensionPathValue(DashPatternData first, DashPatternData second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final BaseKeyframeAnimation getSettings() {
        // Each call creates fresh animations. Each one must be a FloatAnimation, or the casts
        // below throw ClassCastException.
        BaseKeyframeAnimation x = first.createAnimation();
        BaseKeyframeAnimation y = second.createAnimation();
        return new SplitDimensionAnimation((FloatAnimation) x, (FloatAnimation) y);
    }

    @Override
    public final List getItems() {
        // This type exposes no item list, and callers must use getSettings instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isEnabled() {
        return first.isStatic() && second.isStatic();
    }
}
