package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a template grid: when the last visible row comes within two rows of the end and a next
 * page exists, the adapter is marked loading and its load-more listener asked for the next page.
 * It also tells the adapter's action listener whether the back-to-top button should show. kind 2
 * is the highlight tab's grid, 3 the highlight search's.
 */
public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final MainListAdapter adapter;
    public final GridLayoutManager layoutManager;
    public static final int VISIBLE_THRESHOLD = 2;
    public final int kind;

    public GridScrollListener(MainListAdapter adapter, GridLayoutManager layoutManager, int kind) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int total = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.setButtonVisible(layoutManager.findFirstVisibleItemPosition() > 0);
        }
        if (adapter.isInitialLoad || adapter.isLoading || !adapter.hasNextPage) {
            return;
        }
        if (total <= lastVisible + VISIBLE_THRESHOLD && adapter.loadMoreListener != null) {
            adapter.isLoading = Boolean.TRUE;
            adapter.loadMoreListener.onLoadMore(adapter.pageNumber, adapter.hasNextPage);
        }
    }
}
