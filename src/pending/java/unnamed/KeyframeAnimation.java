/*
 * Interpolates one keyframe span for three kinds of value chosen by type: 0 for colour ints, 1 for
 * plain ints and any other value for ShapeData. When valueSource is set, it is asked first with
 * the frames, both values and the progress. For ints, a null answer falls back to the built-in
 * interpolation; for shapes, its answer is returned as is, null included.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeAnimation extends KeyframeAnimator {
    public final int type;

    public int computeValue(KeyframeValue keyframeValue, float keyframeProgress) {
        switch(this.type) {
            case 0:
                if (keyframeValue.startValue != null && keyframeValue.endValue != null) {
                    ImmutableList callback = this.valueSource;
                    if (callback != null && keyframeValue.endFrame != null) {
                        Integer resolved = (Integer) callback.resolve(keyframeValue.startFrame, (float) keyframeValue.endFrame, (Integer) keyframeValue.startValue, (Integer) keyframeValue.endValue, keyframeProgress, this.easedProgress(), this.progress);
                        if (resolved != null) {
                            return resolved;
                        }
                    }
                    // Progress is clamped to [0, 1] before the colour blend, so a progress of 1.2
                    // is passed on as 1.
                    keyframeProgress = ShapeUtils.clamp(keyframeProgress, 0.0F, 1.0F);
                    return SharedState.evaluateColor(keyframeProgress, (Integer) keyframeValue.startValue, (Integer) keyframeValue.endValue);
                } else {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
            default:
                if (keyframeValue.startValue != null) {
                    int endInt;
                    // 784923401 marks a cached integer value that has not been computed yet
                    if (keyframeValue.endValue == null) {
                        // With no end value, the span holds its start value, so the result is
                        // constant across it.
                        if (keyframeValue.startValueInt == 784923401) {
                            keyframeValue.startValueInt = (Integer)keyframeValue.startValue;
                        }

                        endInt = keyframeValue.startValueInt;
                    } else {
                        if (keyframeValue.endValueInt == 784923401) {
                            keyframeValue.endValueInt = (Integer)keyframeValue.endValue;
                        }

                        endInt = keyframeValue.endValueInt;
                    }

                    ImmutableList callback = this.valueSource;
                    if (callback != null && keyframeValue.endFrame != null) {
                        // The callback sees the resolved end int, which equals the start when
                        // endValue is null.
                        Integer resolved = (Integer) callback.resolve(keyframeValue.startFrame, (float) keyframeValue.endFrame, (Integer) keyframeValue.startValue, Integer.valueOf(endInt), keyframeProgress, this.easedProgress(), this.progress);
                        if (resolved != null) {
                            return resolved;
                        }
                    }

                    if (keyframeValue.startValueInt == 784923401) {
                        keyframeValue.startValueInt = (Integer)keyframeValue.startValue;
                    }

                    int startInt = keyframeValue.startValueInt;
                    PointF point = ShapeUtils.TMP_POINT;
                    // A linear blend truncated toward zero: 10 to 30 at 0.25 gives 15, and 0 to 5
                    // at 0.3 gives 1.5 and thus 1. Progress is not clamped here, so 1.5 from 10 to
                    // 30 gives 40.
                    return (int)((float)(endInt - startInt) * keyframeProgress + (float)startInt);
                } else {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
        }
    }

    @Override
    public Object getValue(KeyframeValue keyframeValue, float keyframeProgress) {
        switch (type) {
            case 0:
                // Types 0 and 1 share computeValue, which switches on type again; the int is boxed
                // into the returned Object.
                return this.computeValue(keyframeValue, keyframeProgress);
            case 1:
                return this.computeValue(keyframeValue, keyframeProgress);
            default:
                ShapeData value;
                ImmutableList callback;
                if ((callback = this.valueSource) != null) {
                    // An open-ended keyframe passes Float.MAX_VALUE as its end frame, and a
                    // missing end value repeats the start shape.
                    float endFrame = keyframeValue.endFrame == null ? Float.MAX_VALUE : keyframeValue.endFrame;

                    value = (ShapeData)keyframeValue.startValue;
                    ShapeData endValue;
                    if (keyframeValue.endValue == null) {
                        endValue = value;
                    } else {
                        endValue = (ShapeData)keyframeValue.endValue;
                    }

                    // This path hands the callback currentProgress(), where the int paths pass
                    // easedProgress().
                    value = (ShapeData)callback.resolve(keyframeValue.startFrame, endFrame, value, endValue, keyframeProgress, this.currentProgress(), this.progress);
                } else {
                    // Without a callback, shapes do not blend: the start shape is used until
                    // progress is exactly 1.0, then the end shape if there is one.
                    value = (ShapeData)keyframeValue.startValue;
                    if (keyframeProgress == 1.0F && keyframeValue.endValue != null) {
                        value = (ShapeData)keyframeValue.endValue;
                    }
                }

                return value;
        }
    }

    /**
     * The keyframes go to KeyframeAnimator; type stays fixed for the object's life.
     */
    public KeyframeAnimation(List keyframes, int type) {
        super(keyframes);
        this.type = type;
    }
}
