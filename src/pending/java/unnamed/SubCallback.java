/*
 * Declares a subtype of BaseCallback that adds no members of its own.
 */
package unnamed;

public interface SubCallback extends BaseCallback {
}
