package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the designs grid: a loading row spans the whole width, every other item one column.
 */
public final class ScrollCallback extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;
    public final MyDesignAdapter adapter;

    public ScrollCallback(int spanCount, MyDesignAdapter adapter) {
        this.spanCount = spanCount;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 3 ? spanCount : 1;
    }
}
