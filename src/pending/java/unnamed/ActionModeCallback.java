/*
 * Callback contract for an action-mode session covering menu creation, menu preparation, item
 * clicks and destruction, each call receiving the session itself.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
    boolean    onMenuItemClicked(ActionModeSession actionMode, MenuItem menuItem);

    void       onModeDestroyed(ActionModeSession actionMode);

    boolean    onMenuCreated(ActionModeSession actionMode, ActionModeMenu menu);

    boolean    onMenuPrepared(ActionModeSession actionMode, ActionModeMenu menu);
}
