/*
 * Forwards visibility changes of an ActionProvider to the listener of the MenuItemHolder wrapped
 * in actionItem, which is set after construction. While actionItem is null, changes are ignored,
 * and the new visibility value itself is never passed on.
 */
package unnamed;

import android.view.ActionProvider;

public final class MenuItemVisibilityListener implements ActionProvider.VisibilityListener {
    public TaggedWrapper actionItem;
    public final MenuItemImpl menuItem;
    public final ActionProvider actionProvider;

    public MenuItemVisibilityListener(MenuItemImpl menuItem, ActionProvider actionProvider) {
        this.menuItem = menuItem;
        this.actionProvider = actionProvider;
    }

    @Override// android.view.ActionProvider.VisibilityListener
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        TaggedWrapper taggedWrapper = this.actionItem;
        if (taggedWrapper != null) {
            MenuItemHolder menuItemHolder = (MenuItemHolder) taggedWrapper.target;
            menuItemHolder.listener.onItemVisibleChanged(menuItemHolder);
        }
    }
}
