package unnamed;

/** How the rate-us dialog shows itself: with its animated picture, or as the "hope" rating sheet. */
public enum AnimationType {
    LOTTIE,
    HOPE_RATING
}
