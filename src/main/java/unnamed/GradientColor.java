/*
 * A Gson-mapped description of a colour gradient: its angle, its colour ints, its radius and its
 * type, stored under the JSON keys gradient_angle, colors, gradient_radius and gradientType. Each
 * field has @Expose, so all four are kept even when Gson is set to skip fields without that mark.
 * The class is Serializable, so an instance can go into a Bundle or an Intent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class GradientColor implements Serializable {
    @Expose
    @SerializedName("gradient_angle")
    private int angle;
    @Expose
    @SerializedName("colors")
    private int[] colors;
    @Expose
    @SerializedName("gradient_radius")
    private float gradientRadius;
    @Expose
    @SerializedName("gradientType")
    private int gradientType;

    public int getAngle() {
        return this.angle;
    }

    /**
     * Returns the stored array itself, so a change a caller makes to it also changes this object.
     */
    public int[] getColors() {
        return this.colors;
    }

    public float getGradientRadius() {
        return this.gradientRadius;
    }

    public int getGradientType() {
        return this.gradientType;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Stores the caller's array reference without copying it.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the colours, so {1, 2} shows as "[1, 2]" and null colours show as
        // "null". The builder, the angle and '}' are handed to appendAndClose.
        return RequestQueueHelper.appendAndClose(new StringBuilder("OBGradientColor{colors=").append(Arrays.toString(this.colors))
                .append(", gradientType=").append(this.gradientType).append(", gradientRadius=").append(this.gradientRadius)
                .append(", angle="), this.angle, '}');
    }
}
