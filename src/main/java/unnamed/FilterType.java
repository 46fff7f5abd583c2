/*
 * createSelectedFilter reads the selection and builds its filter, and each call to createFilter
 * returns a new GlFilter. Most types fill its colour matrix and per-channel offset through set,
 * while POSTERIZE and GAMMA change only levels or gamma and keep the matrix GlFilter starts with.
 * set takes each matrix written as readable 3x3 rows and moves it into the column-major layout of
 * the filter's 4x4 matrix.
 */
package unnamed;

import com.marvhong.videoeffect.GlFilter;

/**
 * Video filters offered by the filter strip; TintHolder.getDefault().target holds the selected one
 * and FilterTypeSwitchMap numbers them for switches. Each type is drawn as a colour change (see
 * GlFilter): the blur, distortion and sharpening types keep only their colour part.
 */
public enum FilterType {
    NONE, BILATERAL, BOXBLUR, BULGEDISTORTION, CGACOLORSPACE, GAUSSIANBLUR, GRAYSCALE, HAZE, INVERT, LUT,
    MONOCHROME, SEPIA, SHARPEN, SPHEREREFRACTION, TONECURVE, VIGNETTE, BLACKANDWHITE, OVERLAY, BARRELBLUR,
    POSTERIZE, CONTRAST, GAMMA, CROSSPROCESS, HUE, TEMPERATURE, SKETCH;

    /**
     * Luma weights repeated in all three rows, so red, green and blue all come out as the same
     * grey value.
     */
    private static final float[] GRAY = {0.299f, 0.587f, 0.114f, 0.299f, 0.587f, 0.114f, 0.299f, 0.587f, 0.114f};

    /** The filter of the type that TintHolder holds (NONE when it holds none). */
    public static GlFilter createSelectedFilter() {
        Object selected = TintHolder.getDefault().target;
        // Anything that is not a FilterType, including null, falls back to NONE.
        return (selected instanceof FilterType ? (FilterType) selected : NONE).createFilter();
    }

    public GlFilter createFilter() {
        // Only NONE gets a DefaultGlFilter, and it is also the only type that reaches the default
        // branch below.
        GlFilter filter = this == NONE ? new DefaultGlFilter() : new GlFilter();
        switch (this) {
            case INVERT:
                set(filter, new float[]{-1, 0, 0, 0, -1, 0, 0, 0, -1}, 1f);
                break;
            case SEPIA:
                set(filter, new float[]{0.393f, 0.769f, 0.189f, 0.349f, 0.686f, 0.168f, 0.272f, 0.534f, 0.131f}, 0f);
                break;
            case GRAYSCALE:
            case MONOCHROME:
                set(filter, GRAY, 0f);
                break;
            case BLACKANDWHITE:
            case CGACOLORSPACE:
                set(filter, GRAY, 0f);
                // Same grey matrix as GRAYSCALE; the only difference is levels.
                filter.levels = 2f;
                break;
            case SKETCH:
                set(filter, scale(GRAY, 2f), -0.5f);
                break;
            case POSTERIZE:
                filter.levels = 10f;
                break;
            case CONTRAST:
            case OVERLAY:
                set(filter, new float[]{1.5f, 0, 0, 0, 1.5f, 0, 0, 0, 1.5f}, -0.25f);
                break;
            case TONECURVE:
                set(filter, new float[]{1.2f, 0, 0, 0, 1.2f, 0, 0, 0, 1.2f}, -0.1f);
                break;
            case HAZE:
            case BARRELBLUR:
            case GAUSSIANBLUR:
            case BOXBLUR:
            case BILATERAL:
                set(filter, new float[]{0.85f, 0, 0, 0, 0.85f, 0, 0, 0, 0.85f}, 0.1f);
                break;
            case VIGNETTE:
                set(filter, new float[]{0.8f, 0, 0, 0, 0.8f, 0, 0, 0, 0.8f}, 0f);
                break;
            case GAMMA:
                filter.gamma = 1.5f;
                break;
            case HUE: {
                // A turn of the hue by 90 degrees about the grey axis.
                double a = Math.toRadians(90);
                // cos is about 0 and sin is 1, so the first row reduces to (0, 0, 1) and output
                // red takes the input blue.
                float c = (float) Math.cos(a);
                float s = (float) Math.sin(a);
                set(filter, new float[]{
                        0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f,
                        0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f,
                        0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f}, 0f);
                break;
            }
            case CROSSPROCESS:
                set(filter, new float[]{1.2f, 0, 0, 0, 1.1f, 0, 0, 0, 0.8f}, 0f);
                // These must come after set, which writes 0 into every offset.
                filter.offset[0] = -0.1f;
                filter.offset[2] = 0.1f;
                break;
            case TEMPERATURE:
                set(filter, new float[]{1.1f, 0, 0, 0, 1f, 0, 0, 0, 0.9f}, 0f);
                break;
            case SHARPEN:
            case SPHEREREFRACTION:
            case BULGEDISTORTION:
            case LUT:
                set(filter, new float[]{1.1f, 0, 0, 0, 1.1f, 0, 0, 0, 1.1f}, -0.05f);
                break;
            default:
                break;
        }
        return filter;
    }

    private static float[] scale(float[] rows, float factor) {
        // Works on a copy so the shared GRAY array used by the other cases stays unchanged.
        float[] out = rows.clone();
        for (int i = 0; i < out.length; i++) {
            out[i] *= factor;
        }
        return out;
    }

    /** rows is a row-major 3x3 colour matrix; every colour channel gets offset added. */
    private static void set(GlFilter filter, float[] rows, float offset) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Transposes row-major input into column-major storage with a stride of 4; for
                // example, input index 5 (row 1, col 2) lands at matrix index 9. Only the top-left
                // 3x3 block is written.
                filter.matrix[col * 4 + row] = rows[row * 3 + col];
            }
            // Each row fills the offset of its own output channel, so all three channels get the
            // same value.
            filter.offset[row] = offset;
        }
    }
}
