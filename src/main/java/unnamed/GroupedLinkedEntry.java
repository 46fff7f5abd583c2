package unnamed;

import java.util.ArrayList;

/**
 * One key of a grouped linked map with the values stored under it. Entries form a ring through
 * next and prev; a new entry points at itself, so a lone head marks an empty ring.
 */
public final class GroupedLinkedEntry {
    public final Object key;
    public ArrayList values;
    public GroupedLinkedEntry next;
    public GroupedLinkedEntry prev;

    public GroupedLinkedEntry(Object key) {
        this.prev = this;
        this.next = this;
        this.key = key;
    }
}
