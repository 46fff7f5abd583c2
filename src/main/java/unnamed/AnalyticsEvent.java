package unnamed;

/**
 * The extra parameters that a screen hands to TypefaceCompatBase's analytics logging calls.
 */
public final class AnalyticsEvent {
}
