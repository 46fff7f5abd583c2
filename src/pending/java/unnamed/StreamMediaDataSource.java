/*
 * Serves media framework reads from a SeekableInputStream, tracking the stream position so that
 * sequential reads need no seek. getSize returns -1, which reports an unknown size to the
 * framework. Any failed read or end of data sets position to -1, so the next read at a
 * non-negative offset seeks again.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public long position;
    public final SeekableInputStream stream;

    @Override
    public final long getSize() {
        return -1L;
    }

    public StreamMediaDataSource(SeekableInputStream streamInput) {
        this.stream = streamInput;
    }

    @Override
    public final int readAt(long requestedPosition, byte[] buffer, int offset, int size) {
        // A zero-length request returns 0 before any position or stream check.
        if (size == 0) {
            return 0;
        }
        if (requestedPosition < 0) {
            return -1;
        }
        try {
            if (this.position != requestedPosition) {
                long current = this.position;
                // Seeking past the data still available from the current position is not possible.
                if (current < 0 || requestedPosition < this.stream.input.available() + current) {
                    this.stream.seek(requestedPosition);
                    this.position = requestedPosition;
                } else {
                    return -1;
                }
            }
            // Reads are capped at the bytes currently available, so a read may return fewer bytes
            // than requested.
            if (size > this.stream.input.available()) {
                size = this.stream.input.available();
            }
            int read = this.stream.read(buffer, offset, size);
            // A negative read, meaning end of stream, falls through and invalidates the position.
            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (IOException e) {
            // Falls through to mark the position as invalid.
        }
        this.position = -1L;
        return -1;
    }

    /**
     * Leaves the wrapped stream open; closing it is up to whoever created it.
     */
    @Override
    public final void close() {
    }
}
