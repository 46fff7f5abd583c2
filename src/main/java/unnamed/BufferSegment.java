package unnamed;

/**
 * Fixed 8192-byte segment whose readable bytes are data[pos, limit). It keeps 0 ≤ pos ≤ limit ≤
 * 8192.
 */
public final class BufferSegment {
    /**
     * Next segment in a linked or circularly-linked list.
     */
    public BufferSegment next;

    /**
     * Previous segment in a circularly-linked list.
     */
    public BufferSegment prev;

    /**
     * The actual segment data. This array may be shared with other segments.
     */
    public final byte[] data;

    /**
     * True if this segment owns the byte array and can append to it, extending {@code limit}.
     */
    public final boolean owner;

    /**
     * True if other segments use the same byte array.
     */
    public boolean shared;

    /**
     * The next byte of data to read in this segment.
     */
    public int pos;

    /**
     * The first byte of available data ready to be written to.
     */
    public int limit;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * A view over another segment's array is never the owner, so writeTo rejects it as a sink.
     */
    public BufferSegment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = true;
        this.owner = false;
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor. Returns null if
     * the list is now empty.
     */
    public final BufferSegment pop() {
        // A one-element list has next == this, so null is returned. The links must be non-null.
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list.
     */
    public final void push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }

    /**
     * Marks this segment as shared and returns a new segment that uses the same data, position
     * and limit.
     */
    public final BufferSegment sharedCopy() {
        // The original is marked shared so writeTo never compacts bytes the copy still reads.
        shared = true;
        return new BufferSegment(data, pos, limit);
    }

    /**
     * Moves {@code byteCount} bytes from this segment to {@code sink}.
     */
    public final void writeTo(BufferSegment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        // Example: pos 3000, limit 8000, 1000 bytes. 9000 > 8192, so 5000 bytes shift to 0 and the
        // limit ends at 6000.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > 8192) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        // byteCount must not exceed limit - pos; this is not checked here.
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
