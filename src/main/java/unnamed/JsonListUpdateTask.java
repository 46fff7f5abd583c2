/*
 * Edits a SampleVideoListFragment's items list and notifies its sampleCardAdapter, with the action
 * fixed by the int passed at construction. Code 0 appends a JsonListObj with id -11 unless the
 * last entry is already null or has id -11, code 1 appends a null entry, and any other code
 * removes the last entry. Each branch prints and swallows any Throwable, so, for example, removing
 * from an empty list changes nothing.
 */
package unnamed;

import com.core.pojo.JsonListObj;

public final class JsonListUpdateTask implements Runnable {
    public final int doUpdate;
    public final SampleVideoListFragment loader;

    public JsonListUpdateTask(SampleVideoListFragment sampleVideoListFragment, int i) {
        this.doUpdate = i;
        this.loader = sampleVideoListFragment;
    }

    @Override
    public final void run() {
        int i = this.doUpdate;
        SampleVideoListFragment SampleVideoListFragment = this.loader;
        switch (i) {
            case 0:
                try {
                    // -11 marks the trailing placeholder item; add it only once
                    if (SampleVideoListFragment.items.size() != 0 && (SampleVideoListFragment.items.get(SampleVideoListFragment.items.size() - 1) == null || ((JsonListObj) SampleVideoListFragment.items.get(SampleVideoListFragment.items.size() - 1)).getJsonId().intValue() == -11)) {
                        return;
                    }
                    SampleVideoListFragment.items.add(new JsonListObj(Integer.valueOf(-11)));
                    // After the add, size() - 1 is the new entry's position.
                    SampleVideoListFragment.sampleCardAdapter.notifyItemInserted(SampleVideoListFragment.items.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                try {
                    SampleVideoListFragment.items.add(null);
                    SampleVideoListFragment.sampleCardAdapter.notifyItemInserted(SampleVideoListFragment.items.size() - 1);
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            default:
                try {
                    SampleVideoListFragment.items.remove(SampleVideoListFragment.items.size() - 1);
                    // After removal the size equals the removed index: 5 items, remove index 4,
                    // size 4, notifyItemRemoved(4).
                    SampleVideoListFragment.sampleCardAdapter.notifyItemRemoved(SampleVideoListFragment.items.size());
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }
}
