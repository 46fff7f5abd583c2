/*
 * Describes one kind of pooled array by an int type: 0 means byte arrays with 1-byte elements, and
 * any other value means int arrays with 4-byte elements.
 */
package unnamed;

public final class ArrayPoolType {
    public final int type;

    public ArrayPoolType(int n) {
        this.type = n;
    }

    public final int getElementSize() {
        switch (this.type) {
            default: {
                return 4;
            }
            case 0: {
                return 1;
            }
        }
    }

    /**
     * The object must match the type, byte[] for 0 and int[] otherwise, or the cast throws
     * ClassCastException.
     */
    public final int getSize(Object object) {
        int n = this.type;
        if (n == 0) {
            return ((byte[]) object).length;
        }
        return ((int[]) object).length;
    }

    public final String getName() {
        int n = this.type;
        if (n == 0) {
            return "ByteArrayPool";
        }
        return "IntegerArrayPool";
    }

    public final Object newArray(int n) {
        if (this.type == 0) {
            return new byte[n];
        }
        return new int[n];
    }
}
