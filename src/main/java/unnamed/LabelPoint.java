/*
 * Holds an immutable text label with its x and y position; the constructor takes x before y.
 */
package unnamed;

public final class LabelPoint {
    public final String text;
    public final float y;
    public final float x;

    public LabelPoint(String s, float f, float f2) {
        this.text = s;
        this.y = f2;
        this.x = f;
    }
}
