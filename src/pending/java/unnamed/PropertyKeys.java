/*
 * Holds one static `ul` built once at class load from six fixed strings via `ul.s`.
 */
package unnamed;

public abstract class PropertyKeys {
    public static final ul propertyNames;

    static {
        propertyNames = ul.s("nm", "c", "o", "fillEnabled", "r", "hd");
    }
}
