/*
 * Source side of a stream owned by Http2Connection2. Received bytes wait in readBuffer until read
 * moves them to a caller's sink. read and close lock on the owner, and read blocks through
 * waitForIo until data arrives, the stream finishes or an error code is set. Consumed bytes are
 * reported to the connection, and window updates are sent once enough of them are unacknowledged.
 * close discards buffered data, and any read after close fails.
 */
package unnamed;

import java.io.IOException;

public final class PipeSource implements BufferSource {
    /**
     * Set by close. Every later read throws "stream closed".
     */
    public boolean closed;
    /**
     * Once set and the buffer is empty, read returns -1.
     */
    public boolean finished;
    public final long byteCount;
    public final Http2Connection2 owner;
    public final Buffer2 readBuffer = new Buffer2();
    public final Buffer2 writeBuffer = new Buffer2();

    @Override
    public final StreamTimeout timeout() {
        // Shares the owner's read timeout. read enters it and exits it around each attempt under
        // the lock.
        return owner.readTimeout;
    }

    @Override
    public final void close() {
        long bytesDiscarded;
        synchronized (owner) {
            closed = true;
            // Bytes discarded on close are still reported as consumed, outside the lock, so they
            // are still counted in the connection's flow-control window.
            bytesDiscarded = readBuffer.size;
            readBuffer.clear();
            if (!owner.headersQueue.isEmpty()) {
                owner.getClass();
            }
            owner.notifyAll();
        }
        if (bytesDiscarded > 0L) {
            owner.connection.addBytesConsumed(bytesDiscarded);
        }
        owner.onSourceClosed();
    }

    public PipeSource(Http2Connection2 owner, long maxByteCount) {
        this.owner = owner;
        this.byteCount = maxByteCount;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            if (byteCount < 0L) {
                throw new IllegalArgumentException(ConcatUtil.append("byteCount < 0: ", byteCount));
            }
            while (true) {
                StreamErrorCode errorCode;
                long bytesRead;
                synchronized (owner) {
                    owner.readTimeout.enterTimeout();
                    try {
                        errorCode = owner.errorCode;
                        if (closed) {
                            throw new IOException("stream closed");
                        }
                        if (!owner.headersQueue.isEmpty()) {
                            owner.getClass();
                        }
                        long available = readBuffer.size;
                        if (available > 0L) {
                            bytesRead = readBuffer.read(sink, Math.min(byteCount, available));
                            long unacknowledged = owner.unacknowledgedBytes += bytesRead;
                            // A window update is sent once the unacknowledged bytes reach half the
                            // local window. With a window of 65536, the update goes out after
                            // 32768 bytes and the counter resets to 0. No update is sent once an
                            // error code is set.
                            if (errorCode == null && unacknowledged >= owner.connection.localSettings.windowSize() / 2) {
                                owner.connection.sendWindowUpdate(owner.streamId, owner.unacknowledgedBytes);
                                owner.unacknowledgedBytes = 0L;
                            }
                        } else if (finished || errorCode != null) {
                            bytesRead = -1L;
                        } else {
                            // Nothing buffered yet: wait for more data and try again
                            owner.waitForIo();
                            continue;
                        }
                    } finally {
                        owner.readTimeout.exitTimeout();
                    }
                }
                if (bytesRead != -1L) {
                    // Consumed bytes are reported after the lock is released.
                    owner.connection.addBytesConsumed(bytesRead);
                    return bytesRead;
                }
                // The error is raised only once the buffer is empty, so bytes already received are
                // delivered before ResponseException.
                if (errorCode != null) {
                    throw new ResponseException(errorCode);
                }
                return -1L;
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as IOException unchanged, even though read does not
            // declare them.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
