/*
 * Declares one mutable public static field typed as this class, which stays null until something
 * assigns it.
 */
package unnamed;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
