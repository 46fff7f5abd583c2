/*
 * Buffers bytes in a 65536-byte array borrowed from a BufferArrayPool and sends them to the
 * wrapped stream in whole-buffer chunks. The array goes back to the pool on close.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public final OutputStream out;
    public final BufferArrayPool byteArrayPool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(FileOutputStream out, BufferArrayPool byteArrayPool) {
        this.out = out;
        this.byteArrayPool = byteArrayPool;
        this.buffer = (byte[])byteArrayPool.get(byte[].class, 65536);
    }

    /**
     * out is closed even if flushing throws. Afterwards buffer is null, so no write may follow
     * close.
     */
    public final void close() throws IOException {
        OutputStream out = this.out;

        try {
            this.flush();
        } finally {
            out.close();
        }

        byte[] data = this.buffer;
        if (data != null) {
            this.byteArrayPool.put(data);
            this.buffer = null;
        }

    }

    public final void flush() throws IOException {
        int pending = this.count;
        OutputStream out = this.out;
        if (pending > 0) {
            out.write(this.buffer, 0, pending);
            this.count = 0;
        }

        out.flush();
    }

    /**
     * The buffer is written out as soon as it fills, so count stays below its length between
     * calls.
     */
    public final void write(int b) throws IOException {
        byte[] buffer = this.buffer;
        int oldCount = this.count;
        int n = oldCount + 1;
        this.count = n;
        buffer[oldCount] = (byte)b;
        if (n == buffer.length && n > 0) {
            this.out.write(buffer, 0, n);
            this.count = 0;
        }

    }

    public final void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    /**
     * With count 65000 and len 2000, 536 bytes fill and flush the buffer, then the remaining 1464
     * are copied in. A len of 0 passes once and writes nothing.
     */
    public final void write(byte[] b, int off, int len) throws IOException {
        int total = 0;
        do {
            int remaining = len - total;
            int srcPos = off + total;
            int count = this.count;
            OutputStream out = this.out;
            // With an empty buffer, any write of at least a full buffer goes straight to out
            // without copying.
            if (count == 0 && remaining >= this.buffer.length) {
                out.write(b, srcPos, remaining);
                return;
            }

            byte[] buffer = this.buffer;
            int bufRemaining = buffer.length;
            int countVal = this.count;
            int toWrite = Math.min(remaining, bufRemaining - countVal);
            System.arraycopy(b, srcPos, buffer, countVal, toWrite);
            int total2 = this.count + toWrite;
            this.count = total2;
            total += toWrite;
            buffer = this.buffer;
            if (total2 == buffer.length && total2 > 0) {
                out.write(buffer, 0, total2);
                this.count = 0;
            }
        } while (total < len);

    }
}
