/*
 * Immutable rotation settings, fixed by the no-argument constructor at enabled, speed 1, variance
 * 0.5, and multipliers of 8 for 2D and 1.5 for 3D. equals, hashCode and toString each cover all
 * five fields.
 */
package unnamed;

public final class RotationConfig {

    public final boolean enabled;

    public final float speed;

    public final float variance;

    public final float multiplier2D;

    public final float multiplier3D;

    public RotationConfig() {
        this.enabled = true;
        this.speed = 1f;
        this.variance = 0.5f;
        this.multiplier2D = 8.0f;
        this.multiplier3D = 1.5f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RotationConfig)) {
            return false;
        }

        RotationConfig otherConfig = (RotationConfig) other;
        if (enabled != otherConfig.enabled) {
            return false;
        }
        // Float.compare makes NaN equal to itself and treats 0.0 and -0.0 as different.
        if (Float.compare(speed, otherConfig.speed) != 0) {
            return false;
        }
        if (Float.compare(variance, otherConfig.variance) != 0) {
            return false;
        }
        if (Float.compare(multiplier2D, otherConfig.multiplier2D) != 0) {
            return false;
        }
        return Float.compare(multiplier3D, otherConfig.multiplier3D) == 0;
    }

    @Override
    public final int hashCode() {
        // enabled contributes 31 or 0. Each float is then folded in through HashCodeUtil.hashFloat
        // with 31, and multiplier3D's raw bits are added last.
        int result = (enabled ? 1 : 0) * 31;
        result = HashCodeUtil.hashFloat(speed, result, 31);
        result = HashCodeUtil.hashFloat(variance, result, 31);
        result = HashCodeUtil.hashFloat(multiplier2D, result, 31);
        return Float.floatToIntBits(multiplier3D) + result;
    }

    @Override
    public final String toString() {
        return "Rotation(" +
                "enabled=" + enabled + ", " +
                "speed=" + speed + ", " +
                "variance=" + variance + ", " +
                "multiplier2D=" + multiplier2D + ", " +
                "multiplier3D=" + multiplier3D + ")";
    }
}
