package unnamed;

/**
 * Where a ScalableImageView anchors its image when it scales it to cover the view (crop): the
 * horizontal edge (LEFT, CENTER, RIGHT) and vertical edge (TOP, CENTER, BOTTOM) kept in view.
 */
public enum ScalableType {
    LEFT_TOP_CROP(0, 0),
    LEFT_CENTER_CROP(0, 1),
    LEFT_BOTTOM_CROP(0, 2),
    CENTER_TOP_CROP(1, 0),
    CENTER_CROP(1, 1),
    CENTER_BOTTOM_CROP(1, 2),
    RIGHT_TOP_CROP(2, 0),
    RIGHT_CENTER_CROP(2, 1),
    RIGHT_BOTTOM_CROP(2, 2);

    /** 0 keeps the left edge, 1 centres, 2 keeps the right edge. */
    public final int horizontal;
    /** 0 keeps the top edge, 1 centres, 2 keeps the bottom edge. */
    public final int vertical;

    ScalableType(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
