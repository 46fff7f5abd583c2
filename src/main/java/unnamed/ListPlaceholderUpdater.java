/*
 * A Runnable that edits one of SearchTagFragment's lists and notifies the matching adapter, chosen
 * by action. Action 0 appends a null to tagList, 1 removes its last entry, and 2 appends a
 * TagList(-11) unless one is already last. Actions 3 and 4 do the same as 0 and 1 for
 * sampleJsonList with bgImageAdapterNEW. Any other value takes the default branch, which mirrors
 * action 2 with a JsonListObj(-11). Every branch catches Throwable, so removing from an empty list
 * is printed rather than thrown.
 */
package unnamed;

import com.core.pojo.JsonListObj;
import com.core.pojo.TagList;

public final class ListPlaceholderUpdater implements Runnable {
    public final SearchTagFragment owner;

    public final int action;

    public ListPlaceholderUpdater(SearchTagFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final SearchTagFragment f = owner;
        switch (action) {
            case 0:
                try {
                    f.tagList.add(null);
                    f.tagAdapter.notifyItemInserted(f.tagList.size() - 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            case 1:
                try {
                    f.tagList.remove(f.tagList.size() - 1);
                    // After the removal the size equals the removed index. With 4 items, index 3
                    // is removed, the size becomes 3, and notifyItemRemoved(3) is sent.
                    f.tagAdapter.notifyItemRemoved(f.tagList.size());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            case 2:
                try {
                    boolean listEmpty = f.tagList.size() == 0;
                    boolean lastItemNotSpecial = false;
                    if (!listEmpty) {
                        Object lastItem = f.tagList.get(f.tagList.size() - 1);
                        // A null last entry leaves lastItemNotSpecial false, so nothing is
                        // appended after a null.
                        lastItemNotSpecial = lastItem != null && ((TagList) lastItem).getId() != -11;
                    }
                    if (listEmpty || lastItemNotSpecial) {
                        f.tagList.add(new TagList(-11));
                        f.tagAdapter.notifyItemInserted(f.tagList.size() - 1);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            case 3:
                try {
                    f.sampleJsonList.add(null);
                    f.bgImageAdapterNEW.notifyItemInserted(f.sampleJsonList.size() - 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            case 4:
                try {
                    f.sampleJsonList.remove(f.sampleJsonList.size() - 1);
                    f.bgImageAdapterNEW.notifyItemRemoved(f.sampleJsonList.size());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            default:
                try {
                    // The default branch also catches any action value above 4 or below 0.
                    boolean listEmpty2 = f.sampleJsonList.size() == 0;
                    boolean lastEntryNotSpecial = false;
                    if (!listEmpty2) {
                        Object entry = f.sampleJsonList.get(f.sampleJsonList.size() - 1);
                        lastEntryNotSpecial = entry != null && ((JsonListObj) entry).getJsonId() != -11;
                    }
                    if (listEmpty2 || lastEntryNotSpecial) {
                        f.sampleJsonList.add(new JsonListObj(-11));
                        f.bgImageAdapterNEW.notifyItemInserted(f.sampleJsonList.size() - 1);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
        }
    }
}
