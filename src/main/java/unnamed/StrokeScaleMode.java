package unnamed;

/**
 * Two stroke scaling modes; None is declared first, so its ordinal is 0.
 */
public enum StrokeScaleMode {
    None,
    NonScalingStroke;

    private StrokeScaleMode() {
    }
}
