/*
 * Presents a fixed array of enum constants as a read-only list and serializes as a separate form
 * object. Membership and index lookups do not scan: they read the slot at the element's ordinal
 * and compare by identity. This is correct only when each constant sits at the index equal to its
 * ordinal. The Object-typed overloads filter out non-enum values and pass the rest to the
 * Enum-typed ones.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntriesList extends oneWeekParentLayout implements EnumEntryCollection, Serializable
{
    /**
     * Slot i must hold the constant whose ordinal is i, because every lookup indexes by ordinal.
     */
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        Preconditions.checkParameter(entries, "entries");
        this.entries = entries;
    }

    /**
     * Serialization writes the replacement form in place of this list.
     */
    private final Object writeReplace() {
        return new EnumEntriesSerializedForm(this.entries);
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Enum)) {
            return false;
        }
        return this.contains((Enum)o);
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return this.indexOf((Enum)o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return this.lastIndexOf((Enum)o);
    }

    public boolean contains(Enum element) {
        Preconditions.checkParameter(element, "element");
        int ordinal = element.ordinal();
        // An ordinal outside the array yields null, which never matches a non-null element, so the
        // result is false rather than an exception.
        return (ordinal >= 0 && ordinal <= this.entries.length - 1 ? this.entries[ordinal] : null) == element;
    }

    @Override
    public Enum get(int i) {
        IndexChecks.checkElementIndex(i, this.entries.length);
        return this.entries[i];
    }

    public int indexOf(Enum element) {
        Preconditions.checkParameter(element, "element");
        int ordinal = element.ordinal();
        // Example: with entries [A, B], B has ordinal 1 and entries[1] is B, so the result is 1. A
        // constant of another enum with ordinal 1 fails the identity check and gives -1.
        return (ordinal >= 0 && ordinal <= this.entries.length - 1 ? this.entries[ordinal] : null) != element ? -1 : ordinal;
    }

    public int lastIndexOf(Enum element) {
        Preconditions.checkParameter(element, "element");
        // Each constant can sit only at its own ordinal, so the last index is the same as the
        // first.
        return this.indexOf((Object)element);
    }
}
