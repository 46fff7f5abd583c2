/*
 * Describes a path shape as an optional start point, a closed flag and a list of curves. The
 * three-argument constructor copies the given list into its own, and setStartPoint creates the
 * point only once, overwriting its coordinates afterwards.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed;
    public PointF startPoint;

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public ShapeData(PointF initialPoint, boolean isClosed, List curveDataList) {
        this.startPoint = initialPoint;
        this.closed = isClosed;
        this.curves = new ArrayList<>(curveDataList);
    }

    public final void setStartPoint(float f, float f2) {
        if (this.startPoint == null) {
            this.startPoint = new PointF();
        }
        this.startPoint.set(f, f2);
    }


    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }
}
