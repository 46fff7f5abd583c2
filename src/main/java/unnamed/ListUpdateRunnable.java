/*
 * Runnables that change a HighlightListFragment's items list and tell its adapter which position
 * changed, so the rows stay in step with the list. Action 2 removes the last item, whatever it is.
 */
package unnamed;

import com.core.pojo.JsonListObj;

// Runnable for HighlightListFragment list updates (selected by 'action'):
// 0 = append a refresh-marker item (id -11) unless the last item is null or already one,
// 1 = append a null placeholder, 2 = remove the last item, default = reset the loading flag.

public final class ListUpdateRunnable implements Runnable {
    public final int action;
    public final HighlightListFragment owner;

    public ListUpdateRunnable(HighlightListFragment handler, int action) {
        this.action = action;
        this.owner = handler;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                try {
                    // A null list skips the marker entirely; an empty list gets the marker
                    // appended straight away.
                    if (owner.items != null) {
                        if (owner.items.size() != 0) {
                            if (owner.items.get(owner.items.size() - 1) == null) {
                                return;
                            }
                            // A null id would throw here; like every error in this case, it is
                            // caught and printed.
                            if (owner.items.get(owner.items.size() - 1).getJsonId().intValue() == -11) {
                                return;
                            }
                        }
                        owner.items.add(new JsonListObj(-11));
                        if (owner.adapter != null) {
                            // The new marker's index is size minus one, e.g. 5 items become 6 and
                            // position 5 is notified.
                            owner.adapter.notifyItemInserted(owner.items.size() - 1);
                        }
                    }
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 1: {
                try {
                    // There is no null check on items here; a null list throws and is caught
                    // below.
                    owner.items.add(null);
                    if (owner.adapter != null) {
                        owner.adapter.notifyItemInserted(owner.items.size() - 1);
                    }
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 2: {
                try {
                    if (owner.items != null && owner.adapter != null) {
                        owner.items.remove(owner.items.size() - 1);
                        // After removal the size equals the removed index, e.g. 6 items become 5
                        // and position 5 is notified; an empty list makes remove(-1) throw, which
                        // is caught.
                        owner.adapter.notifyItemRemoved(owner.items.size());
                    }
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            }
            default: {
                // Unlike the other cases, this one has no try, so a null adapter throws to the
                // caller.
                owner.adapter.isLoading = false;
            }
        }
    }
}
