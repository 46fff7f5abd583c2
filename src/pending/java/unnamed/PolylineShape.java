/*
 * SVG polyline element whose points are kept in a float array and whose type name is "polyline".
 */
package unnamed;

public class PolylineShape extends SvgElement {
  public float[] points;

  @Override
  public String getType() {
    return "polyline";
  }
}
