package unnamed;

/** How many interstitial placements the app sets up. */
public enum InterstitialCount {
    ONE, TWO, THREE, FOUR, FIVE
}
