/*
 * Keeps one slot in the volatile _state field through a field updater. tryAcquire returns true and
 * stores the ACQUIRED marker only when the slot reads null. release resets the slot to null and
 * returns the shared empty array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicStateNode extends StateNodeBase {

    private volatile Object _state = null;

    @Override
    public final boolean tryAcquire(SlotOwner owner) {
        AtomicReferenceFieldUpdater updater = stateUpdater;
        boolean acquired;
        if (updater.get(this) != null) {
            acquired = false;
        } else {
            updater.set(this, Markers.ACQUIRED);
            acquired = true;
        }
        return acquired;
    }

    @Override
    public final CoroutineJob[] release(SlotOwner owner) {
        stateUpdater.set(this, null);
        return Markers.EMPTY_ARRAY;
    }

    public static final AtomicReferenceFieldUpdater stateUpdater =
        AtomicReferenceFieldUpdater.newUpdater(AtomicStateNode.class, Object.class, "_state");
}
