/*
 * Walks a ByteSequence from index 0 up to the size read once at construction.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteIterator2 {
    public final ByteSequence bytes;
    public int position;
    public final int size;

    public ByteIterator(ByteSequence byteString) {
        super();
        this.bytes = byteString;
        this.position = 0;
        this.size = byteString.size();
    }

    @Override
    public boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public byte nextByte() {
        int i = this.position;
        // Past the end it throws NoSuchElementException instead of reading out of range.
        if (i < this.size) {
            this.position = i + 1;
            return this.bytes.internalByteAt(i);
        }
        throw new NoSuchElementException();
    }
}
