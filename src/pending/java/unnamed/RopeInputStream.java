/*
 * Exposes a RopeBytes as an InputStream by walking its leaves with a PieceIterator. The stream
 * position is always bytesBefore plus currentOffset. advance moves to the next leaf only once the
 * current one is used up, and readBytes builds bulk reads and skips from it. mark stores a
 * position, and reset rebuilds the iterator from the start and skips forward to that position.
 */
package unnamed;

import java.io.InputStream;
import java.util.Objects;

public final class RopeInputStream extends InputStream {

    public final RopeBytes rope;
    public PieceIterator pieceIterator;
    public LeafBytes currentLeaf;
    public int currentOffset;  // bytesBefore + currentOffset = input stream position
    public int currentLength;
    public int markPosition;
    public int bytesBefore;

    public RopeInputStream(RopeBytes rope) {
        this.rope = rope;
        pieceIterator = new PieceIterator(rope);
        // The first piece is fetched right away, so currentLeaf and currentLength describe a real
        // leaf before any read.
        currentLeaf = pieceIterator.nextPiece();
        currentLength = currentLeaf.size();
        currentOffset = 0;
        bytesBefore = 0;
    }

    @Override
    public final int available() {
        int position = bytesBefore + currentOffset;
        return rope.size() - position;
    }

    /**
     * Does nothing while bytes remain in the current leaf. At the last leaf it sets currentLeaf to
     * null, which callers treat as end of stream.
     */
    public final void advance() {
        if (currentLeaf == null || currentOffset != currentLength) {
            return;
        }
        bytesBefore += currentLength;
        currentOffset = 0;
        if (pieceIterator.hasNext()) {
            currentLeaf = pieceIterator.nextPiece();
            currentLength = currentLeaf.size();
        } else {
            currentLeaf = null;
            currentLength = 0;
        }
    }

    /**
     * If {@code b} is null, advances the stream without copying data, otherwise,
     * reads into {@code b} at position {@code off}; in both cases, {@code len} limits the number
     * of bytes consumed and/or read. Result is the number of bytes consumed and/or read,
     * or -1 if bytes were requested but the stream is already at end.
     */
    public final int readBytes(byte[] b, int off, int len) {
        int remaining = len;
        while (remaining > 0) {
            advance();
            if (currentLeaf == null) {
                if (remaining == len) {
                    return -1;
                }
                break;
            }
            // Example: with leaves of 3 and 5 bytes and len 6, the first pass copies 3 bytes. The
            // next pass advances and copies 3 more and returns 6, leaving the offset at 3 in the
            // second leaf. A len of 0 returns 0 without touching the stream.
            int toRead = Math.min(currentLength - currentOffset, remaining);
            if (b != null) {
                currentLeaf.copyTo(b, currentOffset, off, toRead);
                off += toRead;
            }
            currentOffset += toRead;
            remaining -= toRead;
        }
        return len - remaining;
    }

    @Override
    public final void mark(int readlimit) {
        // readlimit is ignored, since reset can always reach the mark by rereading from the start.
        markPosition = bytesBefore + currentOffset;
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        Objects.requireNonNull(b);
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        return readBytes(b, off, len);
    }

    @Override
    public final synchronized void reset() {
        // The cost grows with the mark position, because the bytes up to it are walked again. With
        // no prior mark, markPosition is 0 and the stream returns to its start.
        pieceIterator = new PieceIterator(rope);
        currentLeaf = pieceIterator.nextPiece();
        currentLength = currentLeaf.size();
        currentOffset = 0;
        bytesBefore = 0;
        readBytes(null, 0, markPosition);
    }

    @Override
    public final long skip(long n) {
        if (n < 0) {
            throw new IndexOutOfBoundsException();
        }
        // Counts above Integer.MAX_VALUE are clamped. A -1 at end of stream becomes 0 skipped
        // bytes.
        int int_n = n > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) n;
        return Math.max(0, readBytes(null, 0, int_n));
    }

    @Override
    public final int read() {
        advance();
        if (currentLeaf == null) {
            return -1;
        }
        // Masking maps the signed byte to 0 to 255, so a byte of -1 is returned as 255.
        return currentLeaf.byteAt(currentOffset++) & 0xff;
    }
}
