/*
 * Compare-and-set and ordered-write operations on queue fields, each made through one of five
 * field updaters supplied by the caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends AppInitializer {

    public final AtomicReferenceFieldUpdater threadUpdater, nextUpdater,
        prevUpdater, headUpdater, itemUpdater;

    public AtomicFieldUpdaters(AtomicReferenceFieldUpdater t,
                        AtomicReferenceFieldUpdater n, AtomicReferenceFieldUpdater p,
                        AtomicReferenceFieldUpdater h, AtomicReferenceFieldUpdater i) {
        threadUpdater = t;
        nextUpdater = n;
        prevUpdater = p;
        headUpdater = h;
        itemUpdater = i;
    }

    @Override
    public final boolean casHead(QueueOwner owner, Node2 current, Node2 next) {
        // Retries while the field still holds the expected value, and fails only once another
        // thread has changed it. A true result means this call made the swap.
        while (!headUpdater.compareAndSet(owner, current, next))
            if (headUpdater.get(owner) != current)
                return false;

        return true;
    }

    @Override
    public final boolean casPrev(QueueOwner owner, QueueNode current, QueueNode previous) {
        while (!prevUpdater.compareAndSet(owner, current, previous))
            if (prevUpdater.get(owner) != current)
                return false;

        return true;
    }

    @Override
    public final boolean casItem(QueueOwner owner, Object old, Object nspk) {
        while (!itemUpdater.compareAndSet(owner, old, nspk))
            if (itemUpdater.get(owner) != old)
                return false;

        return true;
    }

    @Override
    public final void lazySetThread(QueueNode owner, Thread value) {
        // lazySet is an ordered store without a full fence, so other threads may see the new value
        // a little later.
        threadUpdater.lazySet(owner, value);
    }

    @Override
    public final void lazySetNext(QueueNode owner, QueueNode next) {
        nextUpdater.lazySet(owner, next);
    }
}
