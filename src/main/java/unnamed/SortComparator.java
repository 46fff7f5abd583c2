package unnamed;

import com.core.pojo.TextJson;

import java.io.File;
import java.math.BigInteger;
import java.util.Comparator;

/**
 * Raw comparator whose meaning depends on sortMode. Callers must pass elements of the type that
 * mode casts to, or a ClassCastException follows.
 */
public final class SortComparator implements Comparator {

    /** Selects which kind of objects are compared and how. */
    public final int sortMode;

    public SortComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.sortMode) {
            case 0: {
                return ((TextJson) o).getId().compareTo(((TextJson) o2).getId());
            }
            case 1:
                return ((FontCatalog) o).getName().compareToIgnoreCase(((FontCatalog) o2).getName());
            // Mode 2 sorts names case-insensitively in descending order, while mode 1 sorts
            // ascending.
            case 2: {
                final FontCatalog rq = (FontCatalog) o;
                return ((FontCatalog) o2).getName().compareToIgnoreCase(rq.getName());
            }
            case 3:
                return ((RankedEntry) o).rank - ((RankedEntry) o2).rank;
            case 4:
                // Mode 4 reverses natural ordering.
                return -((Comparable) o).compareTo((Comparable) o2);

            case 5:
                return ((String) o).compareTo((String) o2);
            case 6:
                // Mode 6 orders files by the digits in their names: "img12.png" yields 12, and a
                // name without digits counts as 0. Digit runs of any length compare
                // numerically.
                final String replaceAll = ((File) o).getName().replaceAll("\\D", "");
                final String replaceAll2 = ((File) o2).getName().replaceAll("\\D", "");
                return (replaceAll.isEmpty() ? BigInteger.ZERO : new BigInteger(replaceAll)).compareTo(replaceAll2.isEmpty() ? BigInteger.ZERO : new BigInteger(replaceAll2));
            default:
                return ((OrderedEntry) o).order - ((OrderedEntry) o2).order;
        }
    }
}
