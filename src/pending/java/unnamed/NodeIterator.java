/*
 * Walks a doubly linked chain of MapEntryNode from next to last, inclusive, stepping with
 * backward. With id 0 it follows before links, and with any other id it follows after links.
 * onNodeRemoved moves either end off a node leaving the chain, so the walk continues past it.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeIteratorBase implements Iterator {
    public final int id;
    public MapEntryNode last;
    public MapEntryNode next;

    public NodeIterator(MapEntryNode node, MapEntryNode to, int id) {
        this.id = id;
        this.last = to;
        this.next = node;
    }

    /**
     * If the removed node is both ends, the walk ends. A removed last steps with forward, back
     * toward next. A removed next steps onward, unless it had already reached last, in which case
     * it becomes null.
     */
    @Override
    public final void onNodeRemoved(MapEntryNode node) {
        // Moves both ends of the iteration off a node that is being removed
        if (this.last == node && node == this.next) {
            this.last = null;
            this.next = null;
        }
        if (this.last == node) {
            this.last = this.forward(this.last);
        }
        if (this.next == node) {
            this.next = this.next != this.last && this.last != null ? this.backward(this.next) : null;
        }
    }

    public final MapEntryNode forward(MapEntryNode node) {
        switch (id) {
            case 0:
                return node.after;
            default:
                return node.before;
        }
    }

    public final MapEntryNode backward(MapEntryNode node) {
        switch (id) {
            case 0:
                return node.before;
            default:
                return node.after;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        MapEntryNode node = this.next;
        MapEntryNode last = this.last;
        // When the returned node is last, or last is null, next becomes null, so that node is the
        // final one returned.
        this.next = node != last && last != null ? this.backward(node) : null;
        return node;
    }
}
