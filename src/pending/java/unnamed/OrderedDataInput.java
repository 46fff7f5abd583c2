/*
 * Reads primitive values from a wrapped InputStream in a selectable byte order while counting the
 * bytes consumed in position. readShort, readUnsignedShort, readInt and readLong read single bytes
 * and combine them according to byteOrder. readFloat and readDouble are built on top of those two.
 * The other reads are delegated to an internal DataInputStream. mark, reset and skipBytes throw
 * UnsupportedOperationException, and readLine logs a message and returns null. Big-endian is the
 * default in every constructor that does not take a byte order.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class OrderedDataInput extends InputStream implements DataInput {
    public static final ByteOrder LITTLE_ENDIAN_ORDER = ByteOrder.LITTLE_ENDIAN;
    public static final ByteOrder BIG_ENDIAN_ORDER = ByteOrder.BIG_ENDIAN;
    /**
     * byteOrder can be changed between reads and takes effect on the next multi-byte read. A null
     * value reaches the IOException branch of each of those reads.
     */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    /**
     * Scratch space of 8192 bytes used only by skipFully. It is created on first need, and its
     * contents are thrown away.
     */
    public byte[] buffer;
    public final DataInputStream input;
    /**
     * Running count of bytes consumed, raised by each read method by the amount it expects or
     * gets.
     */
    public int position;

    public final int available() throws IOException {
        return this.input.available();
    }

    /**
     * Uses skip where it can. When skip returns 0 or less, it reads up to 8192 bytes into the
     * scratch buffer instead. For example, skipping 20000 bytes with skip always returning 0 reads
     * 8192, 8192 and then 3616 bytes.
     */
    public final void skipFully(int skipNumber) throws IOException {
        int offset = 0;
        while (offset < skipNumber) {
            DataInputStream dataInputStream = this.input;
            int bytesSkipped = (int) dataInputStream.skip((long) (skipNumber - offset));
            if (bytesSkipped <= 0) {
                if (this.buffer == null) {
                    this.buffer = new byte[8192];
                }
                int bytesToSkip = Math.min(8192, skipNumber - offset);
                bytesSkipped = dataInputStream.read(this.buffer, 0, bytesToSkip);
                // Running out of input while skipping throws EOFException, and position is not
                // advanced because it is only updated after the loop.
                if (bytesSkipped == -1) {
                    throw new EOFException(StringFormat.join(skipNumber, "Reached EOF while skipping ", " bytes."));
                }
            }
            offset += bytesSkipped;
        }
        this.position += offset;
    }

    public final void mark(int readlimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    public final int read() throws IOException {
        this.position++;
        return this.input.read();
    }

    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.input.read(buffer, offset, length);
        this.position += bytesRead;
        return bytesRead;
    }

    /**
     * Delegated reads such as readBoolean, readChar, readUTF and readUnsignedByte use
     * DataInputStream's own big-endian rules whatever byteOrder is set.
     */
    public final boolean readBoolean() throws IOException {
        this.position++;
        return this.input.readBoolean();
    }

    public final byte readByte() throws IOException {
        this.position++;
        int ch1 = this.input.read();
        // Unlike read, end of input raises EOFException instead of returning -1.
        if (ch1 >= 0) {
            return (byte) ch1;
        }
        throw new EOFException();
    }

    public final char readChar() throws IOException {
        this.position += 2;
        return this.input.readChar();
    }

    public final double readDouble() throws IOException {
        // Built from the bits returned by readLong, so doubles follow byteOrder.
        return Double.longBitsToDouble(readLong());
    }

    public final float readFloat() throws IOException {
        // Built from the bits returned by readInt, so floats follow byteOrder.
        return Float.intBitsToFloat(readInt());
    }

    public final void readFully(byte[] buffer) throws IOException {
        this.position += buffer.length;
        this.input.readFully(buffer);
    }

    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        this.position += length;
        this.input.readFully(buffer, offset, length);
    }

    public final int readInt() throws IOException {
        this.position += 4;
        InputStream inputStream = this.input;
        int ch1 = inputStream.read();
        int ch2 = inputStream.read();
        int ch3 = inputStream.read();
        int ch4 = inputStream.read();
        // Any byte read as -1 makes the OR negative, because -1 has every bit set.
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            // For the bytes 01 02 03 04, little-endian gives 0x04030201 and big-endian gives
            // 0x01020304.
            return (((ch4 << 24) + (ch3 << 16)) + (ch2 << 8)) + ch1;
        } else {
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return (((ch1 << 24) + (ch2 << 16)) + (ch3 << 8)) + ch4;
            }
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    public final String readLine() {
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    public final long readLong() throws IOException {
        this.position += 8;
        InputStream inputStream = this.input;
        int ch1 = inputStream.read();
        int ch2 = inputStream.read();
        int ch3 = inputStream.read();
        int ch4 = inputStream.read();
        int ch5 = inputStream.read();
        int ch6 = inputStream.read();
        int ch7 = inputStream.read();
        int ch8 = inputStream.read();
        // Same end-of-input check as readInt, spread over two OR groups.
        if ((((((ch1 | ch2) | ch3) | ch4) | ch5) | ch6) < 0 || (ch7 | ch8) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            // Each byte is widened to long before shifting, so shifts of 32 or more do not wrap
            // around as they would on an int.
            return ((((long) ch8) << 56) + ((((long) ch7) << 48) + ((((long) ch6) << 40) + ((((long) ch5) << 32) + ((((long) ch4) << 24) + ((((long) ch3) << 16) + ((((long) ch2) << 8) + ((long) ch1))))))));
        } else {
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return ((((long) ch1) << 56) + ((((long) ch2) << 48) + ((((long) ch3) << 40) + ((((long) ch4) << 32) + ((((long) ch5) << 24) + ((((long) ch6) << 16) + ((((long) ch7) << 8) + ((long) ch8))))))));
            }
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    public final short readShort() throws IOException {
        this.position += 2;
        InputStream inputStream = this.input;
        int ch1 = inputStream.read();
        int ch2 = inputStream.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            // The cast to short keeps the sign, so FF FF gives -1 here, while readUnsignedShort
            // returns 65535 for the same bytes.
            return (short) ((ch2 << 8) + ch1);
        } else {
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return (short) ((ch1 << 8) + ch2);
            }
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    public final String readUTF() throws IOException {
        this.position += 2;
        return this.input.readUTF();
    }

    public final int readUnsignedByte() throws IOException {
        this.position++;
        return this.input.readUnsignedByte();
    }

    public final int readUnsignedShort() throws IOException {
        this.position += 2;
        InputStream inputStream = this.input;
        int ch1 = inputStream.read();
        int ch2 = inputStream.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            return (ch2 << 8) + ch1;
        } else {
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return (ch1 << 8) + ch2;
            }
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    public final int skipBytes(int n) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    public OrderedDataInput(InputStream in) {
        this(in, ByteOrder.BIG_ENDIAN);
    }

    public OrderedDataInput(InputStream in, ByteOrder byteOrder) {
        this.input = new DataInputStream(in);
        this.input.mark(0);
        this.position = 0;
        this.byteOrder = byteOrder;
    }

    /**
     * Reads a byte array in big-endian order by wrapping it in a ByteArrayInputStream.
     */
    public OrderedDataInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes), ByteOrder.BIG_ENDIAN);
    }
}
