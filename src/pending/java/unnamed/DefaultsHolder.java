/*
 * Holds the default mode and style options as static constants; the style is assigned in the
 * static initializer.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final ModeOption defaultMode = ModeOption.DEFAULT;

    public static final StyleOption defaultStyle;

    static {
        int value = StaticConfig.value;
        defaultStyle = StyleOption.DEFAULT;
    }
}
