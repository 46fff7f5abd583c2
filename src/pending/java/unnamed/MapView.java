/*
 * Set view over a MapCollections store whose behavior depends on the mode. In mode 0 elements are
 * Map.Entry pairs, and in any other mode elements are keys. Both modes read and write the shared
 * store directly, so changes through the view show in the store and the reverse. The entry view
 * supports addAll and clear but not add, remove or toArray. The key view supports removals but not
 * additions. In the store, column 0 of get(i, col) holds keys and column 1 holds values.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapView implements Set {

    public final MapCollections map;
    /**
     * 0 selects entry behavior; every other value selects key behavior.
     */
    public final int mode;

    public MapView(MapCollections paramMapCollections, int paramInt) {
        mode = paramInt;
        map = paramMapCollections;
    }

    @Override
    public final boolean add(Object collection) {
        switch (mode) {
            default:
                throw new UnsupportedOperationException();
            case 0:
                Map.Entry mapEntry = (Map.Entry) collection;
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (mode) {
            default:
                throw new UnsupportedOperationException();
            case 0:
                MapCollections mapCollections = this.map;
                // Success is judged by size change alone. For example, with {a=1}, adding a=2
                // updates the value but returns false.
                int containsKey = mapCollections.size();
                Iterator mapEntry = collection.iterator();

                while (mapEntry.hasNext()) {
                    Map.Entry next = (Map.Entry) mapEntry.next();
                    mapCollections.put(next.getKey(), next.getValue());
                }

                //noinspection SimplifiableIfStatement
                if (containsKey != mapCollections.size()) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final void clear() {
        switch (mode) {
            default:
                this.map.clear();
                return;
            case 0:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object collection) {
        switch (mode) {
            default:
                // Key membership is an index lookup; a negative index means absent.
                return this.map.indexOf(collection) >= 0;
            case 0:
                if (!(collection instanceof Map.Entry)) {
                    return false;
                }

                Map.Entry entry = (Map.Entry) collection;
                Object key = entry.getKey();
                // An entry matches only if its key is present and the stored value equals its
                // value.
                int index = this.map.indexOf(key);
                if (index < 0) {
                    return false;
                }

                Object stored = this.map.get(index, 1);
                Object obj = entry.getValue();
                //noinspection SimplifiableIfStatement,NumberEquality
                if (stored == obj) {
                    return true;
                }

                //noinspection SimplifiableIfStatement
                if (stored != null) {
                    return stored.equals(obj);
                }

                return false;
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        switch (mode) {
            default:
                // Stops at the first key the map lacks; an empty argument returns true.
                Map map = this.map.map();
                Iterator keyIterator = collection.iterator();

                do {
                    if (!keyIterator.hasNext()) {
                        return true;
                    }
                } while (map.containsKey(keyIterator.next()));

                return false;
            case 0:
                // Each element goes through contains, so any non-entry element makes the result
                // false.
                Iterator entryIterator = collection.iterator();

                do {
                    if (!entryIterator.hasNext()) {
                        return true;
                    }
                } while (this.contains(entryIterator.next()));

                return false;
        }
    }

    @Override
    public final boolean equals(Object collection) {
        switch (mode) {
            default:
                // Both modes delegate to the same set-equality helper with this view.
                return MapCollections.equalsSet(this, collection);
            case 0:
                return MapCollections.equalsSet(this, collection);
        }
    }

    @Override
    public final int hashCode() {
        switch (mode) {
            default: {
                MapCollections collections = this.map;
                // Sum of key hashes, with null counted as 0; for example, key hashes 3 and 5 give
                // 8, so order does not matter.
                int result = 0;

                for (int i = collections.size() - 1; i >= 0; --i) {
                    Object key = collections.get(i, 0);
                    result += key == null ? 0 : key.hashCode();
                }

                return result;
            }
            case 0: {
                MapCollections collections = this.map;
                int result = 0;

                for (int i = collections.size() - 1; i >= 0; --i) {
                    Object key = collections.get(i, 0);
                    Object value = collections.get(i, 1);
                    // Each entry contributes keyHash XOR valueHash; for example, key hash 6 and
                    // value hash 3 add 5.
                    result += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
                }

                return result;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (mode) {
            default:
                if (this.map.size() != 0) {
                    return false;
                } else {
                    return true;
                }
            case 0:
                if (this.map.size() != 0) {
                    return false;
                } else {
                    return true;
                }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            default:
                // Column 0 makes the iterator walk keys.
                return new MapKeyIterator(this.map, 0);
            case 0:
                return new MapEntryIterator(this.map);
        }
    }

    @Override
    public final boolean remove(Object collection) {
        switch (mode) {
            default:
                MapCollections collections = this.map;
                // Only the key view removes, and it removes the whole mapping at the found index.
                int index = collections.indexOf(collection);
                if (index >= 0) {
                    collections.removeAt(index);
                    return true;
                } else {
                    return false;
                }
            case 0:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (mode) {
            default:
                Map backingMap = this.map.map();
                // As with addAll, the result compares sizes before and after, so keys not present
                // change nothing and give false.
                int sizeBefore = backingMap.size();
                Iterator iterator = collection.iterator();

                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    backingMap.remove(key);
                }

                //noinspection SimplifiableIfStatement
                if (sizeBefore != backingMap.size()) {
                    return true;
                } else {
                    return false;
                }
            case 0:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (mode) {
            default:
                // Retaining is done on the backing map and returns whatever the helper reports.
                return MapCollections.retainAllFrom(this.map.map(), collection);
            case 0:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int size() {
        switch (mode) {
            default:
                return this.map.size();
            case 0:
                return this.map.size();
        }
    }

    @Override
    public final Object[] toArray(Object[] collection) {
        switch (mode) {
            default:
                // Column 0 fills the caller's array with keys.
                return this.map.toArray(collection, 0);
            case 0:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object[] toArray() {
        switch (mode) {
            default:
                MapCollections collections = this.map;
                int count = collections.size();
                Object[] result = new Object[count];

                // Keys come out in store index order.
                for (int i = 0; i < count; ++i) {
                    result[i] = collections.get(i, 0);
                }

                return result;
            case 0:
                throw new UnsupportedOperationException();
        }
    }
}
