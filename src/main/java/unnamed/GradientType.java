package unnamed;

/** Kind of colour gradient: along a line, out from a centre, or around a centre. */
public enum GradientType {
    LINEAR,
    RADIAL,
    SWEEP
}
