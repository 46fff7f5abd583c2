/*
 * Fill description tagged with type "pattern": an id, four GradientStop points, optional fill and
 * stroke flags and a transform matrix, all public and null until assigned.
 */
package unnamed;

import android.graphics.Matrix;

public final class PatternFillOptions extends PatternBase implements PatternSource {

    public String patternId;
    public GradientStop startPoint;
    public GradientStop centerPoint;
    public GradientStop endPoint;
    public GradientStop radiusPoint;
    public Boolean hasFill;
    public Boolean hasStroke;
    public Matrix transform;

    @Override
    public String getType() {
        return "pattern";
    }

}
