/*
 * Declares no members of its own; it only extends CancellableJob.
 */
package unnamed;

public interface RotateCallback extends CancellableJob {
}
