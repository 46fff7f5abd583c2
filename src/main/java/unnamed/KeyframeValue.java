package unnamed;

import android.view.animation.Interpolator;

/**
 * One keyframe: the value moves from startValue at startFrame to endValue at endFrame along the
 * interpolator; without an interpolator it holds startValue. Frames count from firstFrame, the
 * composition's first frame, over totalFrames frames in all.
 */
public class KeyframeValue {
    public Object startValue;
    public Object endValue;
    public Interpolator interpolator;
    public float startFrame;
    public Float endFrame;
    // Integer copies of startValue/endValue, filled on first use; 784923401 means not yet set.
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public float firstFrame;
    public float totalFrames;

    public float getStart() {
        return (this.startFrame - this.firstFrame) / this.totalFrames;
    }

    /**
     * The last keyframe has no end frame and lasts to the end.
     */
    public float getEnd() {
        if (this.endFrame == null) {
            return 1.0f;
        }
        return getStart() + (this.endFrame - this.startFrame) / this.totalFrames;
    }

    public boolean isStatic() {
        return this.interpolator == null;
    }
}
