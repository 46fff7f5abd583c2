/*
 * Interpolates keyframe values for one of three kinds chosen by type: 0 for tables of float keys
 * and int colors, 1 for PointF, and 2 for PointValue. The constructor creates a single result
 * object and every call writes into it and returns it, so a returned value is overwritten by the
 * next call. For point kinds, a set value callback may supply the value instead. getSplitValue
 * lets PointF keyframes use separate x and y progress, while getKeyframeValue uses one progress
 * for both.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeEvaluator extends KeyframeAnimator {
    public final int type;
    /**
     * Shared output object. Its class depends on type, and each evaluation reuses it.
     */
    public final Object result;

    public KeyframeEvaluator(List keyframes, int type) {
        super(keyframes);
        this.type = type;
        switch (type) {
            case 1:
                result = new PointF();
                return;
            case 2:
                result = new PointValue();
                return;
            default:
                // Sized to the longest gradient among the start values.
                int maxLength = 0;
                for (int i = 0; i < keyframes.size(); i++) {
                    KeyframeValue keyframe = (KeyframeValue) keyframes.get(i);
                    FloatIntTable gradientColor = (FloatIntTable) keyframe.startValue;
                    if (gradientColor != null) {
                        maxLength = Math.max(maxLength, gradientColor.values.length);
                    }
                }
                result = new FloatIntTable(new float[maxLength], new int[maxLength]);
                return;
        }
    }

    @Override
    public Object getSplitValue(KeyframeValue keyframe, float frame, float start, float end) {
        switch (type) {
            case 1:
                return interpolatePoint(keyframe, frame, start, end);
            default:
                return super.getSplitValue(keyframe, frame, start, end);
        }
    }

    public PointF interpolatePoint(KeyframeValue keyframe, float progress, float start, float end) {
        // Both end values must be present, or this throws IllegalStateException.
        if (!(keyframe.startValue == null || keyframe.endValue == null)) {
            PointF startPoint = (PointF) keyframe.startValue;
            PointF endPoint = (PointF) keyframe.endValue;
            // A null result from the callback falls back to the built-in interpolation.
            if (this.valueCallback != null) {
                PointF pointValue = (PointF) this.valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, getLinearProgress(), this.progress);
                if (pointValue != null) {
                    return pointValue;
                }
            }
            PointF pointF = (PointF) this.result;
            // x uses the start fraction and y uses the end fraction, so the two axes can move at
            // different rates.
            pointF.set(CommonUtils.scaleAndOffset(endPoint.x, startPoint.x, start, startPoint.x), CommonUtils.scaleAndOffset(endPoint.y, startPoint.y, end, startPoint.y));
            return pointF;
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }

    @Override
    public final Object getKeyframeValue(KeyframeValue keyframe, float progress) {
        int i = 0;
        float lerp;
        switch (this.type) {
            case 0:
                FloatIntTable startColors;
                FloatIntTable endColors;
                startColors = (FloatIntTable) keyframe.startValue;
                endColors = (FloatIntTable) keyframe.endValue;
                FloatIntTable result = (FloatIntTable) this.result;
                // Equal tables, and progress at or beyond either end, copy a table without
                // interpolating. For example, progress 1.2 copies the end table.
                if (startColors.equals(endColors)) {
                    result.copyFrom(startColors);
                    endColors = result;
                } else if (progress <= 0.0f) {
                    result.copyFrom(startColors);
                    endColors = result;
                } else if (progress >= 1.0f) {
                    result.copyFrom(endColors);
                    endColors = result;
                } else {
                    // Blending requires both tables to have the same number of entries. Unequal
                    // lengths throw, unless one of the copy cases above applies.
                    if (startColors.values.length != endColors.values.length) {
                        throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + startColors.values.length + " vs " + endColors.values.length + ")");
                    }
                    while (i < startColors.values.length) {
                        result.keys[i] = ShapeUtils.lerp(startColors.keys[i], endColors.keys[i], progress);
                        result.values[i] = ErrorReporter.interpolateColor(progress, startColors.values[i], endColors.values[i]);
                        i++;
                    }
                    // Pad the remaining slots with the last interpolated entry.
                    for (i = startColors.values.length; i < result.keys.length; i++) {
                        result.keys[i] = result.keys[startColors.values.length - 1];
                        result.values[i] = result.values[startColors.values.length - 1];
                    }
                    endColors = result;
                }
                return endColors;
            case 1:
                // Passes the same progress for both axes, so x and y move together.
                return interpolatePoint(keyframe, progress, progress, progress);
            default:
                // Handles PointValue keyframes: null ends throw, the callback may override, and
                // otherwise each axis is lerped separately into the shared result.
                if (!(keyframe.startValue == null || keyframe.endValue == null)) {
                    PointValue pointValue;
                    PointValue startPoint = (PointValue) keyframe.startValue;
                    PointValue endPoint = (PointValue) keyframe.endValue;
                    if (this.valueCallback != null) {
                        pointValue = (PointValue) this.valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, getLinearProgress(), this.progress);
                        if (pointValue != null) {
                            return pointValue;
                        }
                    }
                    lerp = ShapeUtils.lerp(startPoint.x, endPoint.x, progress);
                    float lerp2 = ShapeUtils.lerp(startPoint.y, endPoint.y, progress);
                    pointValue = (PointValue) this.result;
                    pointValue.x = lerp;
                    pointValue.y = lerp2;
                    return pointValue;
                }
                throw new IllegalStateException("Missing values for keyframe.");
        }
    }
}
