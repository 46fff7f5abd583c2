/*
 * Writes a body of a preset byte count to the sink of connection d. Each write subtracts from the
 * remaining count c, and a write larger than what remains is refused. close requires c to have
 * reached 0, then swaps field a's e for Sf0.d, calls a() and b() on the previous value, and sets
 * the connection's state to 3.
 */
package unnamed;

import java.net.ProtocolException;

/** An HTTP body with a fixed length specified in advance. */
public final class mz implements La0 {
	public boolean b;
	public final Http1Connection d;
	public final fs a;
	public long c;

	public mz(Http1Connection d, long c) {
		this.d = d;
		this.a = new fs(d.sink.a());
		this.c = c;
	}

	@Override
	public Sf0 a() {
		return a;
	}

	@Override
	public void k(Buffer2 source, long byteCount) {
		if (b)
			throw new IllegalStateException("closed");
		long size = source.size;
		if (byteCount < 0L || 0L > size || size < byteCount) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// For example, with c = 10, writing 4 leaves c = 6, and a later write of 7 throws.
		if (byteCount > c) {
			throw sneakyThrow(new ProtocolException(
					"expected " + c + " bytes but received " + byteCount));
		}
		d.sink.k(source, byteCount);
		c -= byteCount;
	}

	@Override
	public void flush() {
		if (b)
			return;
		d.sink.flush();
	}

	@Override
	public void close() {
		if (b)
			return;
		b = true;
		// b is set before this check, so after this exception a second close returns at once and
		// the state is left unchanged.
		if (c > 0)
			throw sneakyThrow(new ProtocolException("unexpected end of stream"));
		fs forwardingTimeout = a;

		Sf0 delegate = forwardingTimeout.e;
		Sf0 none = Sf0.d;
		forwardingTimeout.e = none;
		delegate.a();
		delegate.b();

		d.state = 3;
	}

	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original exception propagates unchanged. The
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
