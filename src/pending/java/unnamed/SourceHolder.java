/*
 * Immutable wrapper around a single SourceEntry reference.
 */
package unnamed;

public final class SourceHolder {
	public final SourceEntry source;

	public SourceHolder(final SourceEntry source) {
		this.source = source;
	}
}
