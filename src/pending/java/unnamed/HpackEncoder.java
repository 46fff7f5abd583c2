/*
 * Encodes HTTP/2 header lists in HPACK form into sink, keeping a dynamic table of headers already
 * sent. writeHeaders first emits any pending table size update. For each header it then looks for
 * a match in the static and dynamic tables, falling back to a literal. Indexed literals go through
 * insertEntry, which evicts the oldest entries via evictEntries to stay within
 * maxDynamicTableByteCount (4096 at start). writeInteger and writeStringLiteral produce all the
 * bytes.
 */
package unnamed;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackEncoder {
    public final Buffer2 sink;
    /**
     * Integer.MAX_VALUE means no smaller size is recorded; writeHeaders resets the field to that
     * value after emitting the update.
     */
    public int smallestDynamicTableSize;
    public boolean sizeUpdatePending;
    public HeaderField[] dynamicTable;
    /**
     * The table fills from the array's end toward index 0. The newest entry sits at
     * headerTableHead + 1 and the oldest in the last slot, so headerTableHead stays at length - 1
     * - dynamicTableCount.
     */
    public int headerTableHead;
    public int dynamicTableCount;
    public int dynamicTableByteCount;
    public int maxDynamicTableByteCount;

    public HpackEncoder(Buffer2 sink) {
        this.smallestDynamicTableSize = Integer.MAX_VALUE;
        this.dynamicTable = new HeaderField[8];
        this.headerTableHead = this.dynamicTable.length - 1;
        this.dynamicTableCount = 0;
        this.dynamicTableByteCount = 0;
        this.maxDynamicTableByteCount = 4096;
        this.sink = sink;
    }

    /**
     * Drops entries from the oldest end until bytesToEvict bytes are freed or the table is empty.
     * It then slides the survivors toward the end and nulls the freed front slots. Example: with
     * length 8 and entries in slots 5 to 7, freeing the oldest alone moves slots 5 and 6 to 6 and
     * 7, clears slot 5, and moves headerTableHead from 4 to 5. A value of zero or less does
     * nothing.
     */
    public final void evictEntries(int bytesToEvict) {
        if (bytesToEvict > 0) {
            int entriesToEvict = 0;
            int minimumSeekPos = this.dynamicTable.length - 1;

            while(minimumSeekPos >= this.headerTableHead && bytesToEvict > 0) {
                bytesToEvict -= this.dynamicTable[minimumSeekPos].hpackSize;
                this.dynamicTableByteCount -= this.dynamicTable[minimumSeekPos].hpackSize;
                --this.dynamicTableCount;
                ++entriesToEvict;
                --minimumSeekPos;
            }

            System.arraycopy(this.dynamicTable, this.headerTableHead + 1, this.dynamicTable, this.headerTableHead + 1 + entriesToEvict, this.dynamicTableCount);
            Arrays.fill(this.dynamicTable, this.headerTableHead + 1, this.headerTableHead + 1 + entriesToEvict, (Object)null);
            this.headerTableHead += entriesToEvict;
        }
    }

    public final void insertEntry(HeaderField entry) {
        int headerSize = entry.hpackSize;
        int maximumHeaderSize = this.maxDynamicTableByteCount;

        // An entry larger than the whole table empties the table and is not stored.
        if (headerSize > maximumHeaderSize) {
            Arrays.fill(this.dynamicTable, (Object)null);
            this.headerTableHead = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableByteCount = 0;
        } else {
            // With 4000 bytes held, a 200-byte entry and a 4096 limit, at least 104 bytes must be
            // evicted.
            int bytesToEvict = dynamicTableByteCount + headerSize - maximumHeaderSize;
            evictEntries(bytesToEvict);
            ++this.dynamicTableCount;

            HeaderField[] dynamic = this.dynamicTable;
            // Growth happens when the count passes the array length. The old contents are copied
            // into the back half of a doubled array so the oldest entry stays last, and
            // headerTableHead becomes the old length - 1.
            if (this.dynamicTableCount > dynamic.length) {
                HeaderField[] doubled = new HeaderField[dynamic.length * 2];

                System.arraycopy(dynamic, 0, doubled, dynamic.length, dynamic.length);
                this.headerTableHead = this.dynamicTable.length - 1;
                dynamic = this.dynamicTable = doubled;
            }

            dynamic[this.headerTableHead--] = entry;

            this.dynamicTableByteCount += headerSize;
        }
    }

    /**
     * Sums each byte's Huffman code length, and (bits + 7) >> 3 rounds that up to bytes. For a
     * 10-byte string whose codes total 70 bits, 9 is below 10, so the Huffman form is written.
     */
    public final void writeStringLiteral(ByteString data) {
        long huffmanBitCount = 0L;
        for (int j = 0; j < data.size(); ++j) {
            int b0 = data.getByte(j) & 255;
            huffmanBitCount += (long) HuffmanTable.CODE_LENGTHS[b0];
        }

        // Huffman-encode only when it makes the literal shorter
        if ((int) (huffmanBitCount + 7L >> 3) < data.size()) {
            Buffer2 buffer = new Buffer2();
            int dataBitCount = 0;
            long bits = 0L;

            for (int j = 0; j < data.size(); ++j) {
                int b0 = data.getByte(j) & 255;
                int b = HuffmanTable.CODES[b0];
                byte nbits = HuffmanTable.CODE_LENGTHS[b0];
                bits = bits << nbits | b;
                dataBitCount += nbits;

                while (dataBitCount >= 8) {
                    dataBitCount -= 8;
                    buffer.writeByte((int) (bits >> dataBitCount));
                }
            }

            if (dataBitCount > 0) {
                // A last partial byte is padded with 1 bits: with 3 bits pending, they shift up 5
                // places and 255 >>> 3 sets the low 5 bits.
                buffer.writeByte((int) (bits << 8 - dataBitCount | 255 >>> dataBitCount));
            }

            Object hexDigits = ByteString.HEX_DIGITS;
            byte[] bytes;
            try {
                bytes = buffer.readByteArray(buffer.size);
            } catch (EOFException e) {
                throw new AssertionError(e);
            }
            ByteString byteString = new ByteString(bytes);
            // The length uses a 7-bit prefix, and flag 128 marks the literal as Huffman-coded; the
            // raw branch below uses flag 0.
            this.writeInteger(byteString.size(), 127, 128);
            byteString.write(this.sink);
        } else {
            this.writeInteger(data.size(), 127, 0);
            data.write(this.sink);
        }

    }

    public final void writeHeaders(ArrayList<HeaderField> headerBlock) {
        if (this.sizeUpdatePending) {
            // If the size was lowered below the current maximum since the last block, that
            // smallest size is announced first. The current maximum follows, and both use flag 32
            // with a 5-bit prefix.
            if (this.smallestDynamicTableSize < this.maxDynamicTableByteCount) {
                this.writeInteger(this.smallestDynamicTableSize, 31, 32);
            }

            this.sizeUpdatePending = false;
            this.smallestDynamicTableSize = Integer.MAX_VALUE;
            this.writeInteger(this.maxDynamicTableByteCount, 31, 32);
        }

        for(int i = 0; i < headerBlock.size(); ++i) {
            HeaderField header = (HeaderField)headerBlock.get(i);
            ByteString name = header.name.toAsciiLowercase();
            ByteString value = header.value;
            int headerIndex = -1;
            int headerNameIndex = -1;
            Integer staticIndex = (Integer)HpackStaticTable.NAME_TO_FIRST_INDEX.get(name);
            int dynamicIndex;

            if (staticIndex != null) {
                dynamicIndex = staticIndex + 1;
                headerNameIndex = dynamicIndex;
                // For 1-based indices 2 to 7, the value is checked against that entry and the next
                // one, so a name with two static values can still be fully indexed.
                if (dynamicIndex > 1 && dynamicIndex < 8) {
                    if (Util2.areEqual(HpackStaticTable.STATIC_HEADER_TABLE[staticIndex].value, value)) {
                        headerIndex = dynamicIndex;
                    } else if (Util2.areEqual(HpackStaticTable.STATIC_HEADER_TABLE[dynamicIndex].value, value)) {
                        headerIndex = staticIndex + 2;
                    }
                }
            }

            int j;
            if (headerIndex == -1) {
                j = this.headerTableHead + 1;

                for(int length = this.dynamicTable.length; j < length; ++j) {
                    if (Util2.areEqual(this.dynamicTable[j].name, name)) {
                        if (Util2.areEqual(this.dynamicTable[j].value, value)) {
                            // Dynamic indices continue after the static table: the newest entry,
                            // at headerTableHead + 1, gets the static table's length + 1.
                            headerIndex = HpackStaticTable.STATIC_HEADER_TABLE.length + (j - this.headerTableHead);
                            break;
                        }

                        if (headerNameIndex == -1) {
                            headerNameIndex = HpackStaticTable.STATIC_HEADER_TABLE.length + (j - this.headerTableHead);
                        }
                    }
                }
            }

            // A full match is written as an index with flag 128. An unknown name is written as a
            // literal after byte 64 and stored. A name starting with PSEUDO_PREFIX other than
            // TARGET_AUTHORITY gets a 4-bit-prefix literal that is not stored. Any other indexed
            // name uses flag 64 with a 6-bit prefix and is stored.
            if (headerIndex != -1) {
                this.writeInteger(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                this.sink.writeByte(64);
                this.writeStringLiteral(name);
                this.writeStringLiteral(value);
                this.insertEntry(header);
            } else if (name.startsWith(HeaderField.PSEUDO_PREFIX) && !HeaderField.TARGET_AUTHORITY.equals(name)) {
                this.writeInteger(headerNameIndex, 15, 0);
                this.writeStringLiteral(value);
            } else {
                this.writeInteger(headerNameIndex, 63, 64);
                this.writeStringLiteral(value);
                this.insertEntry(header);
            }
        }

    }

    /**
     * prefixMask is the all-ones value of the prefix, and bits carries the flags above it. A value
     * below the mask fits in one byte. Otherwise the prefix is set to all ones and the remainder
     * follows 7 bits per byte, low groups first, with the top bit set on all but the last byte.
     * writeInteger(300, 127, 128) emits 255, 173, 1.
     */
    public final void writeInteger(int value, int prefixMask, int bits) {
        if (value < prefixMask) {
            this.sink.writeByte(bits | value);
        } else {
            this.sink.writeByte(bits | prefixMask);

            value -= prefixMask;

            while(value >= 128) {
                this.sink.writeByte(128 | value & 127);
                value >>>= 7;
            }

            this.sink.writeByte(value);
        }

    }
}
