/*
 * Change listener that receives a raw list of items.
 */
package unnamed;

import java.util.List;

public interface ItemListListener extends ChangeListener {
    void onItemsChanged(List collection);
}
