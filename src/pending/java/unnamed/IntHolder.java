/*
 * Wraps one mutable public int, v, and adds no methods.
 */
package unnamed;

public final class IntHolder implements Tagged {
    public int v;
}
