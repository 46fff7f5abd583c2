/*
 * Settles one decision exactly once without locks. _consensus holds NO_DECISION until the first
 * compare-and-set replaces it with a prepared value. Every later call returns that value.
 * Subclasses build candidates in prepareNode and handle the agreed value in onDecided, which runs
 * on every call, including calls whose own candidate lost.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class OnceDecider extends AtomicOp {
    public static final AtomicReferenceFieldUpdater consensusUpdater;
    private volatile Object _consensus = AppContextHolder.NO_DECISION;

    static {
        consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(OnceDecider.class, Object.class, "_consensus");
    }

    @Override
    public final Object decide(Object obj) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = consensusUpdater;
        Object obj2 = atomicReferenceFieldUpdater.get(this);
        MediaSource2 obj3 = AppContextHolder.NO_DECISION;
        if (obj2 == obj3) {
            // prepareNode may run in several threads at once, and only one candidate is kept. The
            // check is repeated afterwards because another thread may have decided while this one
            // was preparing.
            MediaSource2 prepared = prepareNode(obj);
            obj2 = atomicReferenceFieldUpdater.get(this);
            if (obj2 == obj3) {
                // The compare-and-set is retried while the slot still reads NO_DECISION. Once
                // another thread has won, the loop ends and the winner's value is read.
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, obj3, prepared)) {
                        obj2 = prepared;
                        onDecided(obj, obj2);
                        return obj2;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == obj3);
                obj2 = atomicReferenceFieldUpdater.get(this);
            }
        }
        onDecided(obj, obj2);
        return obj2;
    }

    public abstract void onDecided(Object obj, Object obj2);

    public abstract MediaSource2 prepareNode(Object obj);
}
