/*
 * Shows a list of search-history strings in a RecyclerView, one tag row per entry, with a tap
 * handler and a long-press handler on each row. items must be set before the RecyclerView asks for
 * its count.
 */
package unnamed;

import com.onestory.storymaker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public SearchHistoryCallback listener;
    public Boolean hasMore;
    public int maxItems;
    public int selectedIndex;

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Only type 0 exists, so onCreateViewHolder always inflates the tag row.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_font_card_search_history, viewGroup, false);
            SearchHistoryViewHolder holder = new SearchHistoryViewHolder(viewInflate);
            // The row's views are looked up once here and reused on every bind.
            holder.tagNameText = (TextView) viewInflate.findViewById(R.id.tagName);
            holder.tagItemLayout = (LinearLayout) viewInflate.findViewById(R.id.tagItemLay);
            return holder;
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SearchHistoryViewHolder) {
            SearchHistoryViewHolder holder = (SearchHistoryViewHolder) viewHolder;
            // Each entry is cast to String, so a non-String item throws ClassCastException.
            String str = (String) items.get(i);
            // Text is set only for non-empty strings. Otherwise the bound view's text is cleared.
            if (str != null && !str.isEmpty()) {
                holder.tagNameText.setText(str);
            } else {
                holder.tagNameText.setText("");
            }
            // The listeners are replaced on every bind, so a recycled row reports its current
            // string rather than the one it showed before.
            holder.tagItemLayout.setOnClickListener(new ClickDispatcher(this, 17, holder, str));
            SearchHistoryLongClickListener longClick = new SearchHistoryLongClickListener(this, holder, str);
            holder.tagItemLayout.setOnLongClickListener(longClick);
        }
    }
}
