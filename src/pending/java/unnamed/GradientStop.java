/*
 * Holds a float length with a FontSizeUnit and turns it into pixels using a renderer's text size,
 * dpi or view box. A percent length is resolved against the view box width, its height, the box
 * diagonal divided by root two, or a caller-supplied reference, depending on the method. When
 * neither a viewBox nor a viewPort is set, the raw value is returned. Any other unit falls back to
 * the ordinal switch in toPixels.
 */
package unnamed;

public final class GradientStop implements Cloneable {
    /**
     * The one-argument constructor makes this a zero px length.
     */
    public static final GradientStop ZERO = new GradientStop(0.0f);
    public static final GradientStop HUNDRED_PERCENT = new GradientStop(100.0f, FontSizeUnit.percent);
    public final float value;
    public final FontSizeUnit unit;

    public GradientStop(float value, FontSizeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public GradientStop(float value) {
        this.value = value;
        this.unit = FontSizeUnit.px;
    }

    public final float toPixels(SvgPaintState renderer) {
        // switches on the unit's ordinal: 1 and 2 scale by text size, 3..7 by dpi, 8 is a percentage of the width
        switch (this.unit.ordinal()) {
            case 1:
                return renderer.state.paint.getTextSize() * this.value;
            case 2:
                return renderer.state.paint.getTextSize() / 2.0f * this.value;
            case 3:
                return this.value * renderer.dpi;
            case 4:
                // Example for the dpi cases: a value of 5 at dpi 144 in case 6 gives 5 × 144 / 72
                // = 10.
                return (this.value * renderer.dpi) / 2.54f;
            case 5:
                return (this.value * renderer.dpi) / 25.4f;
            case 6:
                return (this.value * renderer.dpi) / 72.0f;
            case 7:
                return (this.value * renderer.dpi) / 6.0f;
            case 8:
                SvgDrawState drawState = renderer.state;
                // The viewBox takes priority over the viewPort.
                ClipPath box = drawState.viewBox != null ? drawState.viewBox : drawState.viewPort;
                if (box == null) {
                    return this.value;
                }
                return (this.value * box.width) / 100.0f;
            default:
                return this.value;
        }
    }

    public final float toPixels(SvgPaintState renderer, float f) {
        if (this.unit == FontSizeUnit.percent) {
            // The percentage is taken of the reference f, so 50 against 200 gives 100.
            return (this.value * f) / 100.0f;
        }
        return toPixels(renderer);
    }

    public final float toPixelsRelative(SvgPaintState renderer) {
        if (this.unit == FontSizeUnit.percent) {
            SvgDrawState drawState = renderer.state;
            ClipPath box = drawState.viewBox != null ? drawState.viewBox : drawState.viewPort;
            if (box == null) {
                return this.value;
            }
            // For a square box the diagonal divided by root two equals the width, so the square
            // root is skipped.
            if (box.width == box.height) {
                return (this.value * box.width) / 100.0f;
            }
            // Example: for a 300 × 400 box the diagonal is 500, and 500 / 1.41421 ≈ 353.55, so 10
            // percent gives ≈ 35.36.
            return (this.value * ((float) (Math.sqrt((double) ((box.height * box.height) + (box.width * box.width))) / 1.414213562373095d))) / 100.0f;
        }
        return toPixels(renderer);
    }

    public final float toPixelsVertical(SvgPaintState renderer) {
        if (this.unit == FontSizeUnit.percent) {
            SvgDrawState drawState = renderer.state;
            ClipPath box = drawState.viewBox != null ? drawState.viewBox : drawState.viewPort;
            if (box == null) {
                return this.value;
            }
            return (this.value * box.height) / 100.0f;
        }
        return toPixels(renderer);
    }

    /**
     * Gives the same results as cases 3 to 7 of toPixels without needing a renderer. Text-size and
     * percent units return the raw value.
     */
    public final float toPixelsPerDpi(float dpi) {
        switch (this.unit.ordinal()) {
            case 3:
                return this.value * dpi;
            case 4:
                return (this.value * dpi) / 2.54f;
            case 5:
                return (this.value * dpi) / 25.4f;
            case 6:
                return (this.value * dpi) / 72.0f;
            case 7:
                return (this.value * dpi) / 6.0f;
            default:
                return this.value;
        }
    }

    public final boolean isNegative() {
        return this.value < 0.0f;
    }

    public final boolean isZero() {
        return this.value == 0.0f;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value) + this.unit;
    }
}
