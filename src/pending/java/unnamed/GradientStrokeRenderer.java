/*
 * Draws a stroke whose paint uses a linear or radial gradient. Color stops, start point and end
 * point each come from an animation that is registered with the host layer and reports updates to
 * this renderer. Built shaders are cached per gradient type under a key made from the three
 * animations' progress, quantized into cacheSteps. An optional color callback can replace the
 * animated colors before a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeRenderer extends BaseStrokeContent {

    /**
     * Each cache maps a key from computeCacheKey to a built shader, so frames with the same
     * quantized progress reuse one shader.
     */
    public final SortedLongMap linearGradientCache = new SortedLongMap();
    public final SortedLongMap radialGradientCache = new SortedLongMap();
    public final RectF boundsRect;
    public final String name;
    public final boolean isHidden;
    public final GradientType gradientType;
    public final KeyframeEvaluator gradientColorAnimation;
    public final KeyframeEvaluator startPointAnimation;
    public final KeyframeEvaluator endPointAnimation;
    public final int cacheSteps;
    public ValueCallbackAnimation colorFilterAnimation;

    public GradientStrokeRenderer(LottieDrawable lottieDrawable, AnimationHost host, GradientStrokeData gradientStrokeData) {
        super(lottieDrawable, host, gradientStrokeData.lineCap.toPaintCap(), gradientStrokeData.lineJoin.toPaintJoin(), gradientStrokeData.miterLimit, gradientStrokeData.opacity, gradientStrokeData.width, gradientStrokeData.lineDashPattern, gradientStrokeData.dashOffset);
        boundsRect = new RectF();
        name = gradientStrokeData.name;
        gradientType = gradientStrokeData.gradientType;
        isHidden = gradientStrokeData.hidden;
        // One quantization step per 32 units of composition duration. For example, a duration of
        // 1000 gives 31 steps, because 31.25 is truncated.
        cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32.0F);
        BaseAnimation colorAnim = gradientStrokeData.gradientColor.createAnimation();
        gradientColorAnimation = (KeyframeEvaluator) colorAnim;
        // Each animation is both listened to and added to the host, so progress changes reach this
        // renderer and are driven by the layer.
        colorAnim.addUpdateListener(this);
        host.addAnimation(colorAnim);

        BaseAnimation startAnim = gradientStrokeData.startPoint.createAnimation();
        startPointAnimation = (KeyframeEvaluator) startAnim;
        startAnim.addUpdateListener(this);
        host.addAnimation(startAnim);

        BaseAnimation endAnim = gradientStrokeData.endPoint.createAnimation();
        endPointAnimation = (KeyframeEvaluator) endAnim;
        endAnim.addUpdateListener(this);
        host.addAnimation(endAnim);
    }

    @Override
    public final void addValueCallback(LottieValueCallback callback, Object property) {
        super.addValueCallback(callback, property);
        if (property == LottieProperty.GRADIENT_COLOR) {
            // Any earlier color callback animation is removed from the layer first. A null
            // callback leaves no override in place.
            ValueCallbackAnimation oldFilter = colorFilterAnimation;
            AnimationHost host = layer;
            if (oldFilter != null) host.removeAnimation(oldFilter);
            if (callback == null) {
                colorFilterAnimation = null;
                return;
            }
            ValueCallbackAnimation newFilter = new ValueCallbackAnimation(callback, null);
            colorFilterAnimation = newFilter;
            newFilter.addUpdateListener(this);
            host.addAnimation(colorFilterAnimation);
        }
    }

    /**
     * With a color callback set, its colors replace the input. When the lengths match, the passed
     * array is overwritten in place; otherwise a new array sized to the callback's colors is
     * returned.
     */
    public final int[] resolveColors(int[] colors) {
        ValueCallbackAnimation anim = this.colorFilterAnimation;
        if (anim != null) {
            Integer[] filterColors = (Integer[]) anim.getValue();
            if (colors.length == filterColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = filterColors[i].intValue();
                }
            } else {
                colors = new int[filterColors.length];
                for (int i = 0; i < filterColors.length; i++) {
                    colors[i] = filterColors[i].intValue();
                }
            }
        }
        return colors;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (isHidden) return;
        getBounds(boundsRect, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            // The key is an int widened to long. A cache hit skips reading the three animation
            // values entirely.
            long cacheKey = computeCacheKey();
            SortedLongMap skLinearGradient = linearGradientCache;
            shader = (LinearGradient) skLinearGradient.get(null, cacheKey);
            if (shader == null) {
                PointF startPoint = (PointF) startPointAnimation.getValue();
                PointF endPoint = (PointF) endPointAnimation.getValue();
                FloatIntTable gradientColors = (FloatIntTable) gradientColorAnimation.getValue();
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        resolveColors(gradientColors.values), gradientColors.keys,
                        Shader.TileMode.CLAMP);
                skLinearGradient.insert(cacheKey, shader);
            }
        } else {
            long cacheKey = computeCacheKey();
            SortedLongMap skRadialGradient = radialGradientCache;
            shader = (RadialGradient) skRadialGradient.get(null, cacheKey);
            if (shader == null) {
                PointF startPoint = (PointF) startPointAnimation.getValue();
                PointF endPoint2 = (PointF) endPointAnimation.getValue();
                FloatIntTable gradientColors = (FloatIntTable) gradientColorAnimation.getValue();
                float f = startPoint.x;
                float f2 = startPoint.y;
                // The center is the start point and the radius is its distance to the end point.
                // For example, start (0,0) and end (3,4) give a radius of 5.
                shader = new RadialGradient(f, f2, (float) Math.hypot(endPoint2.x - f, endPoint2.y - f2),
                        resolveColors(gradientColors.values), gradientColors.keys,
                        Shader.TileMode.CLAMP);
                skRadialGradient.insert(cacheKey, shader);
            }
        }
        // The shader uses the same parent matrix as the stroke, so the gradient follows the drawn
        // path's transform.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Each progress value is rounded to a step count, and a zero step leaves the hash unchanged.
     * For example, with 10 steps and progress 0.2, 0 and 0.5, the steps are 2, 0 and 5, so the key
     * is 17 multiplied by 31 and by 2, which is 1054, then by 31 and by 5, which is 163370. Large
     * values wrap as int arithmetic.
     */
    public final int computeCacheKey() {
        int i = 17;
        int round = Math.round(this.startPointAnimation.progress * this.cacheSteps);
        int round2 = Math.round(this.endPointAnimation.progress * this.cacheSteps);
        int round3 = Math.round(this.gradientColorAnimation.progress * this.cacheSteps);
        if (round != 0) {
            i = round * 527;
        }
        if (round2 != 0) {
            i = i * 31 * round2;
        }
        return round3 != 0 ? i * 31 * round3 : i;
    }
}
