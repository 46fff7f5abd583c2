/*
 * List adapter for a menu's items that leaves out the menu's expanded item. The position of that
 * item among the non-action items is cached in expandedIndex and recomputed at construction and on
 * every notifyDataSetChanged. getCount is reduced by one and getItem shifts positions at or past
 * that index, so the expanded item is skipped. Each row is inflated from the given layout and set
 * up from the shifted item, with a group divider wherever the group id differs from the row above.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

/** Adapter for the action button overflow menu.  */
public final class OverflowMenuAdapter extends BaseAdapter {
    public final MenuBuilder menu;
    /**
     * -1 means there is no expanded item; otherwise this is the item's index in
     * getNonActionItems().
     */
    public int expandedIndex = -1;
    public boolean forceShowIcon;
    /**
     * When true, rows come from the non-action items; otherwise they come from the visible items.
     */
    public final boolean nonActionOnly;
    public final int itemLayoutRes;
    public final LayoutInflater inflater;

    public OverflowMenuAdapter(
            MenuBuilder menu,
            LayoutInflater inflater,
            boolean nonActionOnly,
            int itemLayoutRes) {
        this.nonActionOnly = nonActionOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateExpandedIndex();
    }

    public final void updateExpandedIndex() {
        final MenuItemHolder expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            final ArrayList<MenuItemHolder> items = menu.getNonActionItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                final MenuItemHolder item = items.get(i);
                if (item == expandedItem) {
                    expandedIndex = i;
                    return;
                }
            }
        }
        // Reached when nothing is expanded or the expanded item is not among the non-action items.
        expandedIndex = -1;
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemHolder> items = nonActionOnly ? menu.getNonActionItems()
                : menu.getVisibleItems();
        if (expandedIndex < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override
    public MenuItemHolder getItem(int position) {
        ArrayList<MenuItemHolder> items = nonActionOnly ? menu.getNonActionItems()
                : menu.getVisibleItems();
        // Example: with expandedIndex 2, positions 0 and 1 map to items 0 and 1, and position 2
        // maps to item 3.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (convertView == null) {
            itemView = inflater.inflate(itemLayoutRes, parent, false);
        }

        final int currGroupId = getItem(position).groupId;
        // The first row is compared with itself, so it never gets a divider.
        final int previousGroupId = position - 1 >= 0 ? getItem(position - 1).groupId
                : currGroupId;
        // The inflated layout must be both a ListMenuItemView and a MenuItemView, or these casts
        // throw.
        ListMenuItemView listItemView = (ListMenuItemView) itemView;
        listItemView.setGroupDividerEnabled(menu.isGroupDividerEnabled()
                && currGroupId != previousGroupId);

        MenuItemView itemChildView = (MenuItemView) itemView;

        if (forceShowIcon) {
            listItemView.setForceShowIcon(true);
        }

        itemChildView.initialize(getItem(position), 0);
        return itemView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The index is recomputed before the base notification, so observers read counts that
        // already use it.
        updateExpandedIndex();
        super.notifyDataSetChanged();
    }

}
