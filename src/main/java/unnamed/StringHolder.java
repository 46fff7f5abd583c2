/*
 * Mutable holder for one string, read and written through its public field.
 */
package unnamed;

public final class StringHolder {
    public String value;
}
