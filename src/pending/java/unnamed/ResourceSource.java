/*
 * Merges ResourceProvider and ValueProvider into a single type without adding members.
 */
package unnamed;

public interface ResourceSource extends ResourceProvider, ValueProvider {
}
