/*
 * Pattern data of type marker, holding gradient stops for a shadow and icons, an optional alpha
 * and a selection flag.
 */
package unnamed;

public final class MarkerItem extends PatternBase implements  PatternSource{
    public GradientStop shadow;

    public GradientStop endIcon;

    public GradientStop startIcon;

    public Float alpha;

    public boolean selected;

    public GradientStop infoIcon;

    @Override
    public final String getType() {
        return "marker";
    }
}
