/*
 * Adds nothing to BaseCallback; it only names a subtype of it.
 */
package unnamed;

public interface BaseMarker extends BaseCallback {
}
