/*
 * Holds a fixed key and value, plus public before and after links that let nodes be threaded into
 * a doubly linked order. Equality and hash depend only on key and value, never on the links.
 */
package unnamed;

import java.util.Map;

/**
 * Represents a node in the ordered map structure.
 * It contains a key-value pair and pointers to the
 * next and previous entries in the ordered list.
 */
public final class MapEntryNode<K, V> implements Map.Entry<K, V> {

    public final K key;
    public final V value;

    /**
     * Wildcard types let a node point at nodes of other key and value types; both links stay null
     * until assigned.
     */
    public MapEntryNode<?, ?> before;
    public MapEntryNode<?, ?> after;

    public MapEntryNode(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof MapEntryNode)) {
            return false;
        }

        MapEntryNode<?, ?> other = (MapEntryNode<?, ?>) object;
        boolean result;
        // Key and value must be non-null, since equals and hashCode call methods on them directly.
        // The hash is key hash XOR value hash, as the Map.Entry contract defines it.
        if (!this.key.equals(other.key)) {
            result = false;
        } else {
            result = this.value.equals(other.value);
        }
        return result;
    }

    @Override
    public K getKey() {
        return this.key;
    }

    @Override
    public V getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public V setValue(V value) {
        // Entries are read-only; this always throws.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }

}
