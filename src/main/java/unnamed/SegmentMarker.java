package unnamed;

/**
 * A marker that a segment list stores in place of a value, told apart by its code.
 */
public final class SegmentMarker {
    public final int code;

    public SegmentMarker(int code) {
        this.code = code;
    }
}
