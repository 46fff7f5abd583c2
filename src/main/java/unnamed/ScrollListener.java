package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the designs screen for the next page when the grid is scrolled down to its last item,
 * unless a page is loading or the adapter is paused (the last page was short).
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final MyDesignAdapter adapter;
    public final GridLayoutManager layoutManager;
    public final int threshold;

    public ScrollListener(MyDesignAdapter adapter, GridLayoutManager layoutManager, int threshold) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // threshold items before the end the next page is requested.
        if (dy > 0 && !adapter.loading && !adapter.paused && adapter.stateHolder != null
                && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - threshold) {
            adapter.loading = true;
            adapter.stateHolder.loadMore();
        }
    }
}
