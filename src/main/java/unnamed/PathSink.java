/*
 * Receives path-drawing commands as callbacks: move, line, quadratic and cubic curves, elliptical
 * arc, and close, all with float coordinates. A producer can therefore emit a path without knowing
 * how the receiver builds or stores it.
 */
package unnamed;

public interface PathSink {
    public abstract void arcTo(float rx, float ry, float rotation, boolean largeArc, boolean sweep,
                               float x, float y);

    public abstract void close();

    public abstract void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    public abstract void lineTo(float x, float y);

    public abstract void moveTo(float x, float y);

    public abstract void quadTo(float x1, float y1, float x2, float y2);
}
