/*
 * Sets up a ShaderGradientDrawable of a chosen type and hands it, together with a view, to
 * GradientApplyAction. A factory fixes the type at construction. Each setter then writes fields of
 * the single drawable, marks it dirty and calls invalidateSelf so the drawable is redrawn with the
 * new values. Settings can be applied in any order.
 */
package unnamed;

import android.view.View;

public final class GradientBuilder {
    public final ShaderGradientDrawable drawable;

    public GradientBuilder(GradientType type, Float f) {
        this.drawable = new ShaderGradientDrawable(type, f);
    }

    public static final GradientBuilder createLinear() {
        return new GradientBuilder(GradientType.LINEAR, null);
    }

    public static final GradientBuilder createRadial(Float f) {
        return new GradientBuilder(GradientType.RADIAL, f);
    }

    public static final GradientBuilder createSweep() {
        return new GradientBuilder(GradientType.SWEEP, null);
    }

    /** The gradient as the gradient list draws it: radial at its radius, else linear or sweep at its angle. */
    public static final GradientBuilder of(GradientColor gradient) {
        int type = gradient.getGradientType();
        // Type 1 picks radial with the gradient's radius and type 2 picks sweep. Every other
        // value, including 0, falls back to linear.
        GradientBuilder builder = type == 1 ? createRadial(gradient.getGradientRadius()) : type == 2 ? createSweep() : createLinear();
        if (type != 1) {
            // The angle is written into the drawable's radius field, so for linear and sweep
            // gradients that field holds an angle, not a radius.
            builder.setRadius(gradient.getAngle());
        }
        builder.setColors(gradient.getColors());
        return builder;
    }

    public final void setRadius(float f) {
        ShaderGradientDrawable r0 = this.drawable;
        r0.radius = f;
        r0.dirty = true;
        r0.invalidateSelf();
    }

    public final void setCenter(float f, float f2) {
        ShaderGradientDrawable r0 = this.drawable;
        r0.centerX = f;
        r0.centerY = f2;
        // centerSet becomes true here, and no method in this class sets it back to false.
        r0.centerSet = true;
        r0.dirty = true;
        r0.invalidateSelf();
    }

    public final void setColors(int[] iArr) {
        ShaderGradientDrawable r0 = this.drawable;
        // The array reference is stored, not copied, so any later writes to the caller's array
        // change this drawable's colors.
        r0.colors = iArr;
        r0.dirty = true;
        r0.invalidateSelf();
    }

    public final void applyTo(View view) {
        new GradientApplyAction(view, this).invoke();
    }
}
