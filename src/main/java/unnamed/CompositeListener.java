/*
 * Joins BaseListener and NamedListObserver into one type without adding members.
 */
package unnamed;

public interface CompositeListener extends BaseListener, NamedListObserver {
}
