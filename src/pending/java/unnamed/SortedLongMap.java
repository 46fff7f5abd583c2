package unnamed;

/**
 * Maps long keys to Objects, keeping the keys sorted in a primitive array and
 * finding them by binary search.
 *
 * <p>Entries holding {@link #tombstone} count as removed. Such an entry can be
 * re-used for a key that belongs at its position, or compacted later by
 * {@link #gc()} when the arrays need to grow or the map size or entry values
 * are retrieved.</p>
 */
public final class SortedLongMap implements Cloneable {

    /**
     * Sentinel compared by reference, so only this exact object marks an entry as removed; no
     * equal-but-distinct value is mistaken for it.
     */
    public static final Object tombstone = new Object();
    /**
     * When true, size(), valueAt() and toString() compact the arrays before reading them, so
     * indices match live entries only.
     */
    public boolean needsGc = false;

    public SortedLongMap() {
        this(10);
    }

    /**
     * Creates a new map with room for the specified number of mappings. An
     * initial capacity of 0 uses the shared empty arrays instead of allocating
     * new ones.
     */
    public SortedLongMap(int initialCapacity) {
        if (initialCapacity == 0) {
            keys = ContentUriUtils.emptyKeys;
            values = ContentUriUtils.emptyValues;
        } else {
            // Round the byte size up to an allocation-friendly size.
            int byteSize = initialCapacity * 8;
            // Picks the smallest (2^shift - 12) that holds the bytes. Example: 10 entries gives 80
            // bytes, rounded to 116, so 14 slots are allocated.
            for (int shift = 4; shift < 32; shift++) {
                int ideal = (1 << shift) - 12;
                if (byteSize <= ideal) {
                    byteSize = ideal;
                    break;
                }
            }
            initialCapacity = byteSize / 8;
            keys = new long[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    /**
     * Returns a copy of this map with its own key and value arrays.
     */
    @Override
    public SortedLongMap clone() {
        SortedLongMap clone = null;
        try {
            // super.clone() copies size and needsGc. The arrays are cloned so that inserts into
            // one map do not show in the other; the stored values are still shared.
            clone = (SortedLongMap) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            // Cannot happen, since this class implements Cloneable.
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or {@code defaultValue}
     * if no such mapping has been made.
     */
    public Object get(Long defaultValue, long key) {
        // Only the first size slots are searched. A negative result means the key is absent.
        int i = ContentUriUtils.binarySearch(keys, size, key);
        // A tombstoned entry reads as absent, so defaultValue is returned.
        if (i < 0 || values[i] == tombstone) {
            return defaultValue;
        } else {
            return values[i];
        }
    }

    /**
     * Compacts the arrays by dropping all entries marked with the tombstone.
     */
    public void gc() {
        int n = size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        // o is the next write slot. Live entries slide left in their original order, so keys stay
        // sorted. Nulling the old slot drops the moved value's reference.
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != tombstone) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }

        needsGc = false;
        size = o;
    }

    /**
     * Returns the number of key-value mappings that this map currently stores.
     */
    public int size() {
        if (needsGc) {
            gc();
        }

        return size;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * map stores.
     *
     * <p>The values corresponding to indices in ascending order are
     * associated with keys in ascending order, e.g.,
     * <code>valueAt(0)</code> will return the value associated with the
     * smallest key and <code>valueAt(size()-1)</code> will return the value
     * associated with the largest key.</p>
     */
    public Object valueAt(int index) {
        if (needsGc) {
            gc();
        }

        return values[index];
    }

    public long[] keys;
    public Object[] values;
    public int size;

    /**
     * Returns a string representation of this map. The string representation consists of
     * a list of key-value mappings in ascending key order.
     */
    @Override
    public String toString() {
        // size() runs gc() when needed, so the loop and the capacity guess use the compacted
        // count, about 28 chars per entry.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            if (needsGc) {
                gc();
            }
            long key = keys[i];
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // Avoids endless recursion when the map contains itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Adds a mapping from the specified key to the specified value, replacing
     * the previous mapping from the specified key if there was one.
     */
    public void insert(long key, Object value) {
        int i = ContentUriUtils.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            // ~i turns the negative search result back into the insertion point.
            i = ~i;

            // A tombstone at the insertion point lies between the new key's neighbours, so it can
            // be reused without shifting anything.
            if (i < size && values[i] == tombstone) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compacting only when full may free room and avoid growing the arrays.
            if (needsGc && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ContentUriUtils.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                // Round the byte size up to an allocation-friendly size.
                int byteSize = (size + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int ideal = (1 << shift) - 12;
                    if (byteSize <= ideal) {
                        byteSize = ideal;
                        break;
                    }
                }
                int n = byteSize / 8;

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot i and keep keys sorted.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Puts a mapping, appending it directly when the key is greater than every
     * key in the map and falling back to {@link #insert} otherwise.
     */
    public void put(Long value, long key) {
        int size = this.size;
        // A key not above the current last key may be a duplicate or out of order, so insert()
        // places it by search.
        if (size != 0 && key <= keys[size - 1]) {
            insert(key, value);
            return;
        }

        if (needsGc && size >= keys.length) {
            gc();
        }

        // Re-read because gc() may have reduced size.
        size = this.size;
        if (size >= keys.length) {
            // Round the byte size up to an allocation-friendly size.
            int byteSize = (size + 1) * 8;
            for (int shift = 4; shift < 32; shift++) {
                int ideal = (1 << shift) - 12;
                if (byteSize <= ideal) {
                    byteSize = ideal;
                    break;
                }
            }
            int n = byteSize / 8;

            long[] nkeys = new long[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[size] = key;
        values[size] = value;
        this.size = size + 1;
    }

    public void clear() {
        // Values are nulled to release references. Keys are left as they are, since slots past
        // size are never read.
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        needsGc = false;
    }
}
