/*
 * Single-method contract whose get supplies a value typed only as Object.
 */
package unnamed;

public interface Supplier2 {
    Object get();
}
