package unnamed;

/**
 * Draws an SVG document: dpi converts physical units to pixels, and state holds the paint and
 * viewport of the element being drawn.
 */
public final class SvgRenderer {
    public float dpi;
    public SvgDrawState state;
}
