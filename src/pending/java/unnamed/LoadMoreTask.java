package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Appends one placeholder ImageItem with id -11 to the host's list and tells the adapter about the
 * insertion. The append is skipped when the list is null, when its last entry is null, or when it
 * already ends in the placeholder.
 */
public final class LoadMoreTask implements Runnable {
    public final FontListHost owner;

    public LoadMoreTask(FontListHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FontListHost host = this.owner;
        try {
            if (host.items != null) {
                // An item with id -11 is a placeholder appended at the end of the list; add it only once
                if (host.items.size() != 0) {
                    if (host.items.get(host.items.size() - 1) == null) {
                        return;
                    }
                    if (((ImageList.ImageItem) host.items.get(host.items.size() - 1)).getImgId().intValue() == -11) {
                        return;
                    }
                }
                host.items.add(new ImageList.ImageItem(-11));
                RecyclerView.Adapter stickerListAdapter = host.adapter;
                if (stickerListAdapter != null) {
                    // The inserted index is the new last position, for example 9 after the list
                    // grows to 10. No notification is sent when the host has no adapter.
                    stickerListAdapter.notifyItemInserted(host.items.size() - 1);
                }
            }
        } catch (Throwable th) {
            // Any failure, such as a last item that is not an ImageItem, is printed and the list
            // is left as it was.
            th.printStackTrace();
        }
    }
}
