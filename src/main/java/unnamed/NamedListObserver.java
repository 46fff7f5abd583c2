/*
 * Observer that has a name and is told the old and new contents of a list.
 */
package unnamed;

import java.util.List;

public interface NamedListObserver {
    String getName();

    void onListsChanged(List oldList, List newList);
}
