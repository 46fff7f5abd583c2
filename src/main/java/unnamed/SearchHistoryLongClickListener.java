package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a search history row: reports the row's current position and its tag to the
 * adapter's listener. Empty tags, rows no longer in the adapter and a missing listener leave the
 * press unconsumed.
 */
public final class SearchHistoryLongClickListener implements View.OnLongClickListener {
    public final SearchHistoryAdapter adapter;
    public final SearchHistoryViewHolder holder;
    public final String tag;

    public SearchHistoryLongClickListener(SearchHistoryAdapter adapter, SearchHistoryViewHolder holder, String tag) {
        this.adapter = adapter;
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (adapter.listener == null || position == RecyclerView.NO_POSITION || tag == null || tag.isEmpty()) {
            return false;
        }
        adapter.listener.onTagItemLongClick(position, tag);
        return true;
    }
}
