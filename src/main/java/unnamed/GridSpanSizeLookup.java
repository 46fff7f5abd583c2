package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of a template grid: a template card takes one column, a loading row the whole width.
 * kind 0 is the highlight tab's grid, 1 the highlight search's.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainListAdapter adapter;
    public final GridLayoutManager layoutManager;
    public final int kind;

    public GridSpanSizeLookup(MainListAdapter adapter, GridLayoutManager layoutManager, int kind) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == MainListAdapter.TYPE_CARD ? 1 : layoutManager.getSpanCount();
    }
}
