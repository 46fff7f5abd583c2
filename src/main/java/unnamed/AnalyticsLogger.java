package unnamed;

/** The analytics hook that the app hands to the crop-to-shape screens (ImageCropManager.analytics). */
public final class AnalyticsLogger {
}
