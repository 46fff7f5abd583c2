/*
 * Point2 with two extra integer offsets, both starting at zero.
 */
package unnamed;

public final class OffsetPoint extends Point2 {

    public int offsetX;
    public int offsetY;


    public OffsetPoint() {
        super();
    }

}
