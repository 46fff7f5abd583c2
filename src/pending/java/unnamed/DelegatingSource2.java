/*
 * Reads an HTTP/1 response body until the wrapped source reports its end, and calls finishBody at
 * most once: with true on the first -1 from upstream, or with false when closed before that point.
 */
package unnamed;

public final class DelegatingSource2 extends DelegatingSource {
    public boolean reachedEnd;

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        if (!this.reachedEnd) {
            finishBody(false, null);
        }
        closed = true;
    }

    @Override
    public final long read(Buffer2 buffer2, long j) {
        if (j < 0) {
            throw new IllegalArgumentException(CommonUtils.concatLongAndString("byteCount < 0: ", j));
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // After the end, reads return -1 without touching the connection again, so the successful
        // finish is reported only once.
        if (this.reachedEnd) {
            return -1L;
        }
        long q = super.read(buffer2, j);
        if (q == -1) {
            this.reachedEnd = true;
            finishBody(true, null);
            return -1L;
        }
        return q;
    }

    public DelegatingSource2(Http1Connection http1Connection) {
        super(http1Connection);
    }
}
