/*
 * Tracks which keyframe of an ordered, non-empty list covers the current animation fraction.
 * advance tests the current keyframe's [start, end) range first and searches only when the
 * fraction leaves it; its result and isSameFraction tell the caller whether a value must be
 * recomputed.
 */
package unnamed;

import java.util.List;

public final class KeyframeTrack implements Track {
    public final List keyframes;
    public KeyframeValue currentKeyframe;
    public KeyframeValue lastKeyframe;
    public float lastFraction;

    public KeyframeTrack(List list) {
        this.lastKeyframe = null;
        // lastKeyframe starts null, unlike the keyframe found below, so the first isSameFraction
        // call returns false.
        this.lastFraction = -1.0f;
        this.keyframes = list;
        this.currentKeyframe = findKeyframe(0.0f);
    }

    public final KeyframeValue findKeyframe(float f) {
        List list = this.keyframes;
        KeyframeValue baseKeyframe = (KeyframeValue) kotlin.collections.CollectionsKt.last(list);
        // Fractions at or past the last keyframe's start belong to it; otherwise middle entries
        // are scanned downward, skipping the current one, with the first as fallback. Example,
        // ranges [0,0.3), [0.3,0.7), [0.7,1]: 0.5 gives index 1, 0.1 gives index 0.
        if (f >= baseKeyframe.getStart()) {
            return baseKeyframe;
        }
        for (int size = list.size() - 2; size >= 1; size--) {
            baseKeyframe = (KeyframeValue) list.get(size);
            if (currentKeyframe != baseKeyframe
                    && f >= baseKeyframe.getStart()
                    && f < baseKeyframe.getEnd())
                return baseKeyframe;
        }
        return (KeyframeValue) list.get(0);
    }

    // Returns true when neither the keyframe nor the fraction changed since the last call
    @Override
    public final boolean isSameFraction(float fraction) {
        if (lastKeyframe == currentKeyframe && lastFraction == fraction)
            return true;
        lastKeyframe = currentKeyframe;
        lastFraction = fraction;
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final float getFirstStart() {
        return ((KeyframeValue)this.keyframes.get(0)).getStart();
    }

    @Override
    public final float getLastEnd() {
        return ((KeyframeValue)kotlin.collections.CollectionsKt.last(this.keyframes)).getEnd();
    }

    @Override
    public final KeyframeValue getCurrentKeyframe() {
        return currentKeyframe;
    }

    @Override
    public final boolean advance(float fraction) {
        KeyframeValue current = this.currentKeyframe;
        // Inside the same keyframe a change is reported only for a non-static keyframe; a switch
        // of keyframe is always reported.
        boolean containsFraction = (fraction >= current.getStart() && fraction < current.getEnd());
        if (containsFraction) {
            return !this.currentKeyframe.isStatic();
        }
        this.currentKeyframe = findKeyframe(fraction);
        return true;
    }
}
