/*
 * Supplies settings as an iterator, an item list and an enabled flag.
 */
package unnamed;

import java.util.List;

public interface SettingsSource {
    ItemIterator getSettings();

    List getItems();

    boolean isEnabled();
}
