/*
 * Stores ints in a circular array of power-of-two length. The mask m wraps head and tail by
 * bitwise AND, and addLast doubles the array when tail catches head.
 */
package unnamed;

public final class IntRingBuffer {
    public int[] array;
    public int head;
    public int tail;
    public int m;

    public IntRingBuffer() {
        int capacity = 8;
        boolean isCapacityPowerOfTwo = Integer.bitCount(capacity) == 1;
        if (!isCapacityPowerOfTwo) {
            capacity = Integer.highestOneBit(capacity - 1) << 1;
        }
        m = capacity - 1;
        array = new int[capacity];
    }

    public final void addLast(int element) {
        array[tail] = element;
        int[] buffer = array;
        tail = m & (tail + 1);
        // Tail equal to head means the array is full. Copying from head to the end first puts the
        // oldest value at index 0. For example, with length 8 and head 3, five values move and
        // then three, and tail becomes 8.
        if (tail == head) {
            int p = buffer.length;
            int r = p - head;
            int newCapacity = p << 1;

            if (newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }

            int[] newArray = new int[newCapacity];
            System.arraycopy(buffer, head, newArray, 0, r);
            System.arraycopy(array, 0, newArray, r, head);
            array = newArray;
            head = 0;
            tail = p;
            m = newCapacity - 1;
        }
    }

}
