/*
 * Extends BaseCallback while declaring no members of its own.
 */
package unnamed;

public interface BaseObserver extends BaseCallback {
}
