/*
 * Sorted map that keeps its smallest keys, at most maxArraySize of them, in a sorted list searched
 * by binarySearch, and every larger key in an overflow TreeMap. putInternal evicts the list's last
 * entry into overflow when an insert lands in a full list. removeArrayEntry refills the list from
 * the first overflow entry, so every list key stays below every overflow key. Lookups try the list
 * first and then overflow. Setting immutable makes each mutator throw through checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public boolean immutable;
    /**
     * Capacity of the sorted list; it also sizes the ArrayList created on the first insert.
     */
    public final int maxArraySize;
    public Map overflow;
    public volatile EntrySet entrySetView;
    /**
     * Starts as the immutable empty list and is replaced by an ArrayList on the first put that
     * misses.
     */
    public List arrayEntries;
    /**
     * Descending view of the overflow TreeMap, set together with it in ensureSortedOverflow.
     */
    public Map descendingOverflow;
    public static final int NO_INDEX = 0;

    public SmallSortedMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
        this.arrayEntries = Collections.emptyList();
        this.overflow = Collections.emptyMap();
        this.descendingOverflow = Collections.emptyMap();
    }

    /**
     * Returns the index of a match, or -(insertionPoint + 1) on a miss. The last key is checked
     * first, so appending is cheap. For keys [2,5,9], key 12 gives -4 (insert at 3) and key 9
     * gives 2. For key 4 the loop probes 5 and then 2 and returns -2 (insert at 1).
     */
    public int binarySearch(Comparable key) {
        int low = 0;
        int high = this.arrayEntries.size() - 1;
        int mid;
        if (high >= 0) {
            int cmp = key.compareTo(((MapEntry)this.arrayEntries.get(high)).key);
            if (cmp > 0) {
                return -(high + 2);
            }

            if (cmp == 0) {
                return high;
            }
        }

        while(low <= high) {
            mid = (low + high) / 2;
            int cmp = key.compareTo(((MapEntry)this.arrayEntries.get(mid)).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }

        return -(low + 1);
    }

    public void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public Map.Entry getArrayEntry(int index) {
        return (Map.Entry)this.arrayEntries.get(index);
    }

    @Override
    public void clear() {
        this.checkMutable();
        if (!this.arrayEntries.isEmpty()) {
            this.arrayEntries.clear();
        }

        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }

    }

    @Override
    public boolean containsKey(Object object) {
        // A key that is not Comparable throws ClassCastException here.
        Comparable key = (Comparable)object;
        return this.binarySearch(key) >= 0 || this.overflow.containsKey(key);
    }

    public Iterable getOverflowIterable() {
        // When overflow is empty this returns a shared empty iterable; otherwise it returns
        // overflow's live entry set.
        return (Iterable)(this.overflow.isEmpty() ? ContentUriUtils.EMPTY_ITERABLE : this.overflow.entrySet());
    }

    public SortedMap ensureSortedOverflow() {
        this.checkMutable();
        // The empty placeholder map is swapped for a TreeMap only once, while still empty, so
        // existing overflow entries are never lost.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap map = new TreeMap();
            this.overflow = map;
            this.descendingOverflow = map.descendingMap();
        }

        return (SortedMap)this.overflow;
    }

    @Override
    public Set entrySet() {
        // The view is created on first use and cached.
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet(this);
        }

        return this.entrySetView;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SmallSortedMap)) {
            return super.equals(object);
        } else {
            SmallSortedMap otherMap = (SmallSortedMap)object;
            int size = this.size();
            if (size != otherMap.size()) {
                return false;
            } else {
                // If the list sizes match, entries are compared in list order and then the
                // overflows are compared. If they differ, the code falls back to comparing the
                // entry sets.
                int arraySize = this.arrayEntries.size();
                if (arraySize != otherMap.arrayEntries.size()) {
                    return this.entrySet().equals(otherMap.entrySet());
                } else {
                    int index;
                    for(index = 0; index < arraySize; ++index) {
                        if (!this.getArrayEntry(index).equals(otherMap.getArrayEntry(index))) {
                            return false;
                        }
                    }

                    if (arraySize != size) {
                        return this.overflow.equals(otherMap.overflow);
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    public Object putInternal(Comparable key, Object value) {
        this.checkMutable();
        // An existing list key is updated in place and its old value is returned.
        int index = this.binarySearch(key);
        if (index >= 0) {
            return ((MapEntry)this.arrayEntries.get(index)).setValue(value);
        } else {
            this.checkMutable();
            if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
                this.arrayEntries = new ArrayList(this.maxArraySize);
            }

            // insertionPoint can reach maxArraySize only when the list is full, and then the key
            // is larger than every list key, so it goes straight to overflow.
            int insertionPoint = -(index + 1);
            if (insertionPoint >= this.maxArraySize) {
                return this.ensureSortedOverflow().put(key, value);
            } else {
                // With maxArraySize 2 and list [2,5], putting 3 moves 5 into overflow and leaves
                // [2,3]; a later put of 7 lands in overflow.
                if (this.arrayEntries.size() == this.maxArraySize) {
                    MapEntry last = (MapEntry)this.arrayEntries.remove(this.maxArraySize - 1);
                    this.ensureSortedOverflow().put(last.key, last.value);
                }

                this.arrayEntries.add(insertionPoint, new MapEntry(this, key, value));
                return null;
            }
        }
    }

    public Object removeArrayEntry(int index) {
        this.checkMutable();
        Object value = ((MapEntry)this.arrayEntries.remove(index)).value;
        if (!this.overflow.isEmpty()) {
            // The smallest overflow key is larger than every remaining list key, so appending it
            // keeps the list sorted. With list [2,3] and overflow {5,7}, removing 2 gives [3,5]
            // and {7}.
            Iterator iterator = this.ensureSortedOverflow().entrySet().iterator();
            Map.Entry entry = (Map.Entry)iterator.next();
            this.arrayEntries.add(new MapEntry(this, (Comparable)entry.getKey(), entry.getValue()));
            iterator.remove();
        }

        return value;
    }

    @Override
    public Object get(Object object) {
        Comparable key = (Comparable)object;
        int index = this.binarySearch(key);
        Object value;
        if (index >= 0) {
            value = ((MapEntry)this.arrayEntries.get(index)).value;
        } else {
            value = this.overflow.get(key);
        }

        return value;
    }

    @Override
    public int hashCode() {
        // Sums the list entries' hashes and adds the overflow map's hash, which is itself a sum of
        // its entry hashes.
        int arrayHash = 0;
        int size = this.arrayEntries.size();

        for(int index = 0; index < size; ++index) {
            arrayHash += ((MapEntry) arrayEntries.get(index)).hashCode();
        }

        if (this.overflow.size() > 0) {
            arrayHash += this.overflow.hashCode();
        }

        return arrayHash;
    }

    @Override
    public Object put(Object object, Object value) {
        ErrorCodes.check(object);
        Comparable key = (Comparable) object;
        return this.putInternal(key, value);
    }

    @Override
    public Object remove(Object object) {
        this.checkMutable();
        Comparable key = (Comparable)object;
        int index = this.binarySearch(key);
        Object value;
        if (index >= 0) {
            value = this.removeArrayEntry(index);
        } else if (this.overflow.isEmpty()) {
            value = null;
        } else {
            value = this.overflow.remove(key);
        }

        return value;
    }

    @Override
    public int size() {
        return this.arrayEntries.size() + this.overflow.size();
    }
}
