/*
 * Static geometry helpers: point addition, clamping, a floor-style integer modulo, interpolation,
 * building a Path from curve data, and adding name-matched child paths to a list.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class ShapeUtils {

    /**
     * Holds the previous vertex during toPath; all calls share it, so toPath calls must not
     * overlap.
     */
    public static final PointF TMP_POINT = new PointF();
    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }
    public static float clamp(float otherFloat, float floatMin, float floatMax) {
        return Math.max(floatMin, Math.min(floatMax, otherFloat));
    }
    public static int floorMod(float x, float y) {
        // Both arguments are truncated to int first, so 2.9 acts as 2, and a y that truncates to 0
        // throws ArithmeticException. Example: x=-7, y=3 gives r=-2; the signs differ and the
        // remainder is nonzero, so r becomes -3 and the result is -7-3*(-3)=2.
        int r = (int) x / (int) y;
        // if the signs are different and modulo not zero, round down
        if (((x<0) ^ (y<0)) && ((int) x % (int) y != 0)) {
            r--;
        }
        return (int) x-(int) y*r;
    }

    public static void toPath(ShapeData shapeData, Path path) {
        path.reset();
        PointF startPoint = shapeData.startPoint;
        path.moveTo(startPoint.x, startPoint.y);
        TMP_POINT.set(startPoint.x, startPoint.y);

        for (int i = 0; i < shapeData.curves.size(); i++) {
            CurveSegment curve = (CurveSegment) shapeData.curves.get(i);
            PointF control1 = curve.control1;
            boolean c1IsEqual = control1.equals(TMP_POINT);
            PointF c2 = curve.control2;
            PointF vertex = curve.end;
            // A segment whose first control point equals the previous vertex and whose second
            // control point equals its end is straight, so a line is drawn instead of a cubic.
            if (c1IsEqual && c2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(control1.x, control1.y, c2.x, c2.y, vertex.x, vertex.y);
            }
            TMP_POINT.set(vertex.x, vertex.y);
        }

        if (shapeData.closed) {
            path.close();
        }
    }
    public static float lerp(float progress, float target, float amount) {
        return CommonUtils.scaleAndOffset(target, progress, amount, progress);
    }
    public static void addMatchingChild(
            NamePath pattern, int depth, ArrayList outputCompositeList, NamePath parentPath, CompositeListener composite) {
        // A child is added only when its name matches pattern at the given depth. The added path
        // extends parentPath by that name and carries the composite.
        if (pattern.matches(depth, composite.getName())) {
            String name = composite.getName();
            parentPath.getClass();
            NamePath newCopy = new NamePath(parentPath);
            newCopy.names.add(name);
            NamePath newPathCopy = new NamePath(newCopy);
            newPathCopy.composite = composite;
            outputCompositeList.add(newPathCopy);
        }
    }
}
