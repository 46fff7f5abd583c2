/*
 * Sends buffered outgoing data under a window-based flow control shared through the connection
 * object. write and flush add to a local buffer, and writeFrame sends a chunk no larger than the
 * connection's write window, waiting on the connection monitor while the window is empty. Window
 * accounting happens under the connection lock, but the frame write happens outside it. close
 * drains the buffer with end-of-stream marked on the last frame, or sends an empty final frame,
 * then flushes.
 */
package unnamed;

public final class FlowControlSink implements DataSink {
    public final Http2Connection2 connection;
    public boolean finished;
    public final Buffer2 buffer;
    public boolean closed;

    public FlowControlSink(Http2Connection2 http2Connection2) {
        this.connection = http2Connection2;
        this.buffer = new Buffer2();
    }

    // Waits for room in the write window, then sends as much buffered data as it allows.
    public final void writeFrame(boolean finished) {
        // The window share is reserved while the lock is held, and the actual write happens after
        // the lock is released.
        long toWrite = 0;
        synchronized (this.connection) {
            this.connection.writeTimeout.enter();
            try {
                // Waits only while the stream is still open. A recorded error code ends the wait
                // at once.
                while ((this.connection.writeWindow <= 0) && (!this.finished && !this.closed)) {
                    if (this.connection.errorCode == null) {
                        this.connection.waitForIo();
                    } else {
                        break;
                    }
                }
            } finally {
                this.connection.writeTimeout.exit();
            }
            this.connection.checkWritable();
            // For example, a window of 10000 with 16384 buffered sends 10000 bytes, leaves the
            // window at 0 and keeps 6384 bytes for the next call.
            long min = Math.min(this.connection.writeWindow, this.buffer.size);
            this.connection.writeWindow -= min;
            toWrite = min;
        }
        this.connection.writeTimeout.enter();
        try {
            FrameSender frameSender = this.connection.frameWriter;
            int i = this.connection.id;
            // End of stream is marked only if the caller asked for it and this chunk empties the
            // buffer. For example, closing with 20000 buffered and a 16384 window sends a
            // non-final frame first, then a final frame of 3616 bytes.
            if (finished && toWrite == this.buffer.size) {
                finished = true;
            } else {
                finished = false;
            }
            frameSender.writeData(i, finished, this.buffer, toWrite);
        } finally {
            this.connection.writeTimeout.exit();
        }
    }

    @Override
    public final WriteTimeout timeout() {
        return this.connection.writeTimeout;
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        this.buffer.write(source, byteCount);
        // After each write, fewer than 16384 bytes remain buffered. The rest waits for more
        // writes, flush or close.
        while (this.buffer.size >= 16384) {
            writeFrame(false);
        }
    }

    @Override
    public final void flush() {
        synchronized (this.connection) {
            this.connection.checkWritable();
        }
        // Each chunk is pushed to the frame writer at once, so a flush returns only after all
        // buffered data has been sent.
        while (this.buffer.size > 0) {
            writeFrame(false);
            this.connection.frameWriter.flush();
        }
    }

    @Override
    public final void close() {
        synchronized (this.connection) {
            // The lock is released after this check, so the final frames are written without
            // holding it.
            if (this.closed) {
                return;
            }
        }
        // If this sink is already finished, no final frame is sent.
        if (!this.finished) {
            if (this.buffer.size > 0) {
                while (this.buffer.size > 0) {
                    writeFrame(true);
                }
            } else {
                // With nothing buffered, end of stream is sent as a zero-length data frame.
                this.connection.frameWriter.writeData(this.connection.id, true, null, 0);
            }
        }
        synchronized (this.connection) {
            // Marked closed only after the final frame is written, which keeps writeFrame's wait
            // loop active until then.
            this.closed = true;
        }
        this.connection.frameWriter.flush();
        this.connection.cancelIfNecessary();
    }
}
