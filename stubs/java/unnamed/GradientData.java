// Stand-in for the gradient value handed back by the maker's gradient colour picker (not served).
package unnamed;

/** The gradient the picker hands back: colours, angle, radius and type (0 linear, 1 radial, 2 sweep). */
public class GradientData {
    private final int[] colorArray;
    private final int angle;
    private final float gradientRadius;
    private final int gradientType;

    public GradientData(int[] colorArray, int angle, float gradientRadius, int gradientType) {
        this.colorArray = colorArray;
        this.angle = angle;
        this.gradientRadius = gradientRadius;
        this.gradientType = gradientType;
    }

    public int[] getColorArray() {
        return colorArray;
    }

    public int getAngle() {
        return angle;
    }

    public float getGradientRadius() {
        return gradientRadius;
    }

    public int getGradientType() {
        return gradientType;
    }
}
