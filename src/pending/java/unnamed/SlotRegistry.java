/*
 * Keeps ImageSlot objects keyed by int, alongside an identity-based set of live items and a
 * counter.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class SlotRegistry {
    public final SparseArray slots = new SparseArray();
    public int counter = 0;
    public final Set liveItems = Collections.newSetFromMap(new IdentityHashMap());

    /**
     * Creates a slot the first time a key is requested and returns that same instance on later
     * calls.
     */
    public final ImageSlot getOrCreateSlot(int i) {
        SparseArray sparseArray = this.slots;
        ImageSlot imageSlot = (ImageSlot) sparseArray.get(i);
        if (imageSlot == null) {
            imageSlot = new ImageSlot();
            sparseArray.put(i, imageSlot);
        }
        return imageSlot;
    }
}
