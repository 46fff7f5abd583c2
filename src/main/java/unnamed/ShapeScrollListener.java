package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging of the horizontal shape list: once the last visible row reaches the end of the list while
 * no page is loading, the adapter's load-more listener is asked for the next page.
 */
public final class ShapeScrollListener extends RecyclerView.OnScrollListener {
    public final ShapeListAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public final Activity activity;

    public ShapeScrollListener(ShapeListAdapter adapter, LinearLayoutManager layoutManager, Activity activity) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.totalItemCount = layoutManager.getItemCount();
        adapter.lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (adapter.isLoading.booleanValue() || adapter.totalItemCount > adapter.lastVisibleItemPosition + 1) {
            return;
        }
        LoadMoreListener listener = adapter.loadMoreListener;
        if (listener != null) {
            adapter.isLoading = Boolean.TRUE;
            listener.onLoadMore(adapter.pageNumber.intValue(), Boolean.TRUE);
        }
    }
}
