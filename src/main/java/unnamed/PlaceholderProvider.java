package unnamed;

/**
 * Platform fragment-transition painter, always available (unlike the reflective support one);
 * its rect placement comes from OverlayPainter.applyRect.
 */
public class PlaceholderProvider implements OverlayPainter {
}
