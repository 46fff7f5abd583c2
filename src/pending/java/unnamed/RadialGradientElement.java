/*
 * Radial gradient element named "radialGradient" that adds six GradientStop values for the centre,
 * radius, focal point and focal radius to the shared gradient base.
 */
package unnamed;

public final class RadialGradientElement extends GradientElementBase {

    public GradientStop centerX;
    public GradientStop centerY;
    public GradientStop radius;
    public GradientStop focalX;
    public GradientStop focalY;
    public GradientStop focalRadius;

    @Override
    public final String getElementName() { return "radialGradient"; }
}
