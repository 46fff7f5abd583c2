package unnamed;

/**
 * Shared starting values for ParamSet.first and ParamSet.second; null until a caller sets them.
 */
public final class ParamDefaults {
    public static Object first;
    public static Object second;
}
