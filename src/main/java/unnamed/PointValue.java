package unnamed;

/**
 * A pair of floats, such as a point or an x/y scale.
 */
public final class PointValue {
    public float x;
    public float y;
}
