/*
 * Implements AppInitializer's node and owner field updates with plain writes and owner-locked
 * compare-and-set. lazySetNext and putThread are plain field stores. Each cas method locks on the
 * owner and compares the current field with cmp by reference; only on a match does it store val
 * and return true, otherwise it returns false with nothing changed.
 */
package unnamed;

public final class AtomicFieldUpdater extends AppInitializer
{
    @Override
    public final void lazySetNext(QueueNode node, QueueNode val)
    {
        node.next = val;
    }

    @Override
    public final void putThread(QueueNode node, Thread val)
    {
        node.thread = val;
    }

    @Override
    public final boolean casHead(QueueOwner owner, QueueHead cmp, QueueHead val)
    {
        synchronized(owner)
        {
            if(owner.head != cmp) return false;
            owner.head = val;
            return true;
        }
    }

    @Override
    public final boolean casItem(QueueOwner owner, Object cmp, Object val)
    {
        synchronized(owner)
        {
            if(owner.item != cmp) return false;
            owner.item = val;
            return true;
        }
    }

    @Override
    public final boolean casPrev(QueueOwner owner, QueueNode cmp, QueueNode val)
    {
        synchronized(owner)
        {
            if(owner.prev != cmp) return false;
            owner.prev = val;
            return true;
        }
    }
}
