/*
 * Exposes one in-memory ByteBuffer as a DataSource so code that reads channels can read its bytes.
 * The buffer's own position is the only state: read, position() and position(long) use it
 * directly, and size reports capacity rather than remaining bytes. map and transferTo cut slices
 * at absolute offsets instead of reading from the current position.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class ByteBufferChannel implements com.googlecode.mp4parser.DataSource {
    public final ByteBuffer buffer;

    public ByteBufferChannel(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final long size() {
        return buffer.capacity();
    }

    @Override
    public final void close() {
    }

    @Override
    public final ByteBuffer map(long offset, long size) {
        // The current position is saved and restored around the slice, so a caller mid-read sees
        // no change. Example: offset 100, size 16 gives a 16-byte view of bytes 100 to 115 that
        // shares content with the buffer.
        ByteBuffer duplicate = buffer;
        int position = duplicate.position();
        ((Buffer) duplicate).position(AppInitializer.toInt(offset));
        Buffer slice = duplicate.slice();
        slice.limit(AppInitializer.toInt(size));
        ((Buffer) duplicate).position(position);
        return (ByteBuffer) slice;
    }

    @Override
    public final long position() {
        return buffer.position();
    }

    @Override
    public final int read(ByteBuffer byteBuffer) {
        ByteBuffer buffer = this.buffer;
        // End of stream (-1) is reported only when the source is exhausted and the target still
        // has room; an empty target gets 0 instead.
        if (buffer.remaining() == 0 && byteBuffer.remaining() != 0) {
            return -1;
        }
        int min = Math.min(byteBuffer.remaining(), buffer.remaining());
        // The bulk put from the backing array does not move the source buffer, so its position is
        // advanced by hand by the number of bytes copied.
        if (buffer.hasArray()) {
            byteBuffer.put(buffer.array(), buffer.arrayOffset() + buffer.position(), min);
            ((Buffer) buffer).position(buffer.position() + min);
        } else {
            // Buffers without an accessible array are copied through a temporary array; get
            // advances the source position itself.
            byte[] bytes = new byte[min];
            buffer.get(bytes);
            byteBuffer.put(bytes);
        }
        return min;
    }

    @Override
    public final long transferTo(long offset, long count, WritableByteChannel writableByteChannel) throws IOException {
        // Unlike map, this leaves the buffer's position at offset, so a later read continues from
        // there; writing advances only the slice.
        ByteBuffer byteBuffer = buffer;
        ((Buffer) byteBuffer).position(AppInitializer.toInt(offset));
        Buffer slice = byteBuffer.slice();
        slice.limit(AppInitializer.toInt(count));
        return writableByteChannel.write((ByteBuffer) slice);
    }

    @Override
    public final void position(long newPosition) {
        ((Buffer) buffer).position(AppInitializer.toInt(newPosition));
    }
}
