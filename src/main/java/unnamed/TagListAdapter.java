/*
 * Adapter that turns each entry of the tags list into one of three row kinds by inspecting the
 * entry itself. getItemViewType produces codes 0, 1 and 2, which onCreateViewHolder turns into
 * holders from the matching layouts. onBindViewHolder binds only tag and refresh rows; click
 * handling goes to ClickDispatcher with code 25 for tag rows and to ClickDispatcher2 with code 11
 * for the refresh row. Loading rows need no binding.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;
import com.core.pojo.TagList;

import java.util.ArrayList;

// Recycler adapter for the font search tags. A null row shows the loading item,
// a row with id -11 the refresh item, and any other row a tag with its name
// (also as tooltip on API 26+) and a click listener.

public final class TagListAdapter extends RecyclerView.Adapter {
    public static final int TYPE_TAG = 0;
    /**
     * Entries are TagList objects or null, and null entries are allowed.
     */
    public ArrayList tags;

    public Integer selectedPosition;
    public Boolean isLoading;
    public Boolean canLoadMore;
    public LoadMoreListener sortController;
    public OnPositionSelectedListener filterController;
    public SearchHistoryCallback searchController;
    public int scrollOffset;
    public int columnCount;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check comes first because a null entry cannot be cast to read its id.
        if (this.tags.get(position) == null) {
            return 1;
        }
        if (this.tags.get(position) != null && ((TagList) this.tags.get(position)).getId() == -11) {
            return 2;
        }
        return TYPE_TAG;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            TagViewHolder tagHolder = (TagViewHolder) holder;
            // Only code-0 rows reach here, so the entry is a non-null TagList.
            TagList item = (TagList) this.tags.get(position);
            String tagName = item.getTagName();
            Log.e("OR", "onBindViewHolder: tagname: " + tagName);
            // A null or empty name clears the text, so a recycled holder shows nothing stale.
            tagHolder.tagText.setText(tagName);
            if (Build.VERSION.SDK_INT >= 26) {
                // setTooltipText exists only from API 26; a null or empty name removes any tooltip
                // left from a recycled row.
                tagHolder.itemLayout.setTooltipText(tagName == null || tagName.isEmpty() ? null : tagName);
            }
            // The listener carries both the holder and the name, so the click handler can tell
            // which tag was tapped.
            tagHolder.itemLayout.setOnClickListener(new ClickDispatcher(this, 25, tagHolder, tagName));
            return;
        }
        if (holder instanceof RefreshViewHolder) {
            ((RefreshViewHolder) holder).itemView.setOnClickListener(new ClickDispatcher2(this, 11));
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These codes must match the values returned by getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_card_search_tag, parent, false);
            TagViewHolder tagHolder = new TagViewHolder(view);
            tagHolder.tagText = (TextView) view.findViewById(R.id.tagName);
            tagHolder.itemLayout = (LinearLayout) view.findViewById(R.id.tagItemLay);
            return tagHolder;
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_view_loading_item, parent, false);
            LoadingViewHolder loadingHolder = new LoadingViewHolder(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.ob_font_loadMore);
            return loadingHolder;
        }
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_view_refresh_item, parent, false);
            RefreshViewHolder refreshHolder = new RefreshViewHolder(view);
            ImageView loadMoreButton = (ImageView) view.findViewById(R.id.btnLoadMore);
            // The load-more button is hidden when the layout has one.
            if (loadMoreButton != null) {
                loadMoreButton.setVisibility(View.GONE);
            }
            return refreshHolder;
        }
        // getItemViewType never produces another code, so this branch is not reached from it.
        return null;
    }
}
