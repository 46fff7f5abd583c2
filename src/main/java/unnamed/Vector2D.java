/*
 * A mutable pair of float coordinates with value equality and a matching hash code.
 */
package unnamed;

/**
 * 2D vector with float components.
 *
 * <p>{@link #equals} uses {@link Float#compare(float, float)} for each component.
 */
public final class Vector2D {
    public float xCoord;
    /**
     * Both fields are public and mutable, so changing one after the vector is used as a hash key
     * makes lookups miss it.
     */
    public float yCoord;

    public Vector2D(float xCoord, float yCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Vector2D)) return false;
        Vector2D that = (Vector2D) other;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        if (Float.compare(this.xCoord, that.xCoord) != 0) return false;
        return Float.compare(this.yCoord, that.yCoord) == 0;
    }

    @Override
    public int hashCode() {
        // floatToIntBits makes all NaNs share one pattern and keeps the signed zeros distinct, so
        // the hash agrees with equals.
        int result = Float.floatToIntBits(this.xCoord);
        result = result * 31 + Float.floatToIntBits(this.yCoord);
        return result;
    }

    @Override
    public String toString() {
        return "Vector(x=" + xCoord + ", y=" + yCoord + ")";
    }
}
