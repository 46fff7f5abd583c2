package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a concurrent singly linked list: next is changed only through nextUpdater; a removed
 * node is unlinked from the node before it.
 */
public class ListNode {
    public static final AtomicReferenceFieldUpdater<ListNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "next");
    public volatile Object next;
    public volatile ListNode prev;
    public volatile boolean removed;

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        ListNode before = prev;
        Object after = next;
        if (before != null) {
            nextUpdater.compareAndSet(before, this, after);
        }
        if (after instanceof ListNode) {
            ((ListNode) after).prev = before;
        }
    }
}
