/*
 * Iterator over a NodeList that starts at head and then follows each node's before link. It also
 * listens for removals, so removing the current node moves the iterator to that node's after link.
 */
package unnamed;

import java.util.Iterator;

public final class LinkIterator extends NodeRemovalListener implements Iterator {
    public final NodeList list;
    public MapEntryNode current;
    public boolean atStart;

    public LinkIterator(NodeList list) {
        this.list = list;
        atStart = true;
    }

    @Override
    public final void onNodeRemoved(MapEntryNode node) {
        if (node == current) {
            // If after is null, the iterator goes back to its start state, and the next call to
            // next() returns head again.
            atStart = (current = current.after) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (atStart) {
            return list.head != null;
        }
        // Past the first step, hasNext is true only while the current node has a before link.
        return current != null && current.before != null;
    }

    @Override
    public final Object next() {
        if (atStart) {
            atStart = false;
            current = list.head;
        } else {
            current = current != null ? current.before : null;
        }

        return current;
    }
}
