/*
 * A marker type that adds no members to BaseCallback.
 */
package unnamed;

public interface ExtendedCallback extends BaseCallback {
}
