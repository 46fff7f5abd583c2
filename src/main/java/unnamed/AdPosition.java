package unnamed;

/**
 * Where an adaptive banner is placed on screen.
 */
public enum AdPosition {
    TOP, BOTH
}
