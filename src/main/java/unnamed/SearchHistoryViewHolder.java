package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of SearchHistoryAdapter (ob_font_card_search_history): the tag text and the row layout that
 * takes the click and long click. The adapter fills both fields right after construction.
 */
public final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView tagNameText;
    public LinearLayout tagItemLayout;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
