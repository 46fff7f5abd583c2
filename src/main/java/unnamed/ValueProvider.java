/*
 * Zero-argument function type whose invoke returns a single Object value.
 */
package unnamed;

public interface ValueProvider extends kotlin.Function {
    Object invoke();
}
