/*
 * Wraps a stream and totals the bytes returned by its read calls, throwing IOException when the
 * wrapped stream reports end of data before limit bytes have been counted.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
    public final long limit;
    public int bytesRead;

    public CountingInputStream(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    @Override
    public final synchronized int available() throws IOException {
        return (int) Math.max(limit - bytesRead, in.available());
    }

    /**
     * A non-negative count is added; -1 marks end of stream and throws only while fewer than limit
     * bytes were seen. With limit 10, reads of 6 then -1 throw, while reads of 10 then -1 return
     * normally.
     */
    public final void countBytes(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (limit - bytesRead > 0) {
            throw new IOException(FormatUtil.buildMessage(limit, "Failed to read all expected data, expected: ", ", but read: ") + bytesRead);
        }
    }

    @Override
    public final synchronized int read() throws IOException {
        int value = in.read();
        countBytes(value >= 0 ? 1 : -1);
        return value;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Delegates to the three-argument read so each byte is counted once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read = in.read(buffer, offset, length);
        countBytes(read);
        return read;
    }
}
