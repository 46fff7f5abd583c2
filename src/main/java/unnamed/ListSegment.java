package unnamed;

/**
 * A numbered segment of a concurrent segment list.
 */
public class ListSegment extends ListNode {
    public final long id;

    public ListSegment(long id, ListSegment prev) {
        this.id = id;
        this.prev = prev;
    }
}
