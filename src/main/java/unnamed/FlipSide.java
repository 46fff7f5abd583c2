package unnamed;

/** Which side of an EasyFlipView faces the user: its last child is the front, the one before the back. */
public enum FlipSide {
    FRONT_SIDE,
    BACK_SIDE
}
