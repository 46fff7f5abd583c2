package unnamed;

/**
 * Where an interstitial ad is shown; each placement has its own ad unit and loaded ad.
 */
public enum AdPlacement {
    CARD_CLICK, INTERSTITIAL_5, INTERSTITIAL_4, SAVE, INSIDE_EDITOR
}
