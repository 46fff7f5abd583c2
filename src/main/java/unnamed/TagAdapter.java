/*
 * Shows a caller-owned list of tags in a RecyclerView. Each entry's id decides whether its row is
 * a tag or a loading row. The constructor adds a scroll listener: when the last item is visible,
 * it sets loading to TRUE and asks loadMoreListener for currentPage. Neither loading nor
 * currentPage is changed back here, so the next request waits on outside code. Tag rows bind the
 * name and a click dispatcher.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.pojo.TagList;
import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * The search screens' tag list: one row a tag, a loading row for a null or -11 entry. A tap hands the tag
 * name to listener; scrolling to the end asks loadMoreListener for page currentPage while the
 * server reported more (loadMoreEnabled).
 */
public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TAG = 0;
    public static final int TYPE_LOADING = 1;

    public final ArrayList<TagList> items;
    public FooterHolder listener;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public TagLoadMoreListener loadMoreListener;
    public Boolean loading = Boolean.FALSE;
    public Boolean loadMoreEnabled = Boolean.FALSE;
    /** The page that the next load-more asks for. */
    public int currentPage = 1;

    public TagAdapter(RecyclerView recyclerView, ArrayList<TagList> items) {
        this.items = items;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // GridLayoutManager extends LinearLayoutManager, so grids pass this check too.
                // Other managers turn paging off.
                if (!(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                // With 15 items, a last visible position of 14 requests the page. On an empty list
                // both sides are -1, so the test also passes.
                if (!loading && loadMoreEnabled && last >= getItemCount() - 1 && loadMoreListener != null) {
                    loading = Boolean.TRUE;
                    loadMoreListener.onLoadMoreTag(currentPage, loadMoreEnabled);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        TagList tag = items.get(position);
        // A tag with a null id is a normal tag row; only null entries and id -11 become loading
        // rows.
        return tag == null || Integer.valueOf(-11).equals(tag.getId()) ? TYPE_LOADING : TYPE_TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new SampleCardAdapter.LoadingHolder(inflater.inflate(R.layout.view_loading_item, parent, false));
        }
        // The row's views are looked up once here, so each bind only sets the text and the
        // listener.
        View view = inflater.inflate(R.layout.ob_font_card_search_tag, parent, false);
        TagViewHolder holder = new TagViewHolder(view);
        holder.tagText = (TextView) view.findViewById(R.id.tagName);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.tagItemLay);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows are skipped, as they have no tag to show.
        if (holder instanceof TagViewHolder) {
            TagViewHolder tagHolder = (TagViewHolder) holder;
            TagList tag = items.get(position);
            tagHolder.tagText.setText(tag.getTagName());
            // Set on every bind, so a recycled row reports the tag it shows now.
            tagHolder.itemView.setOnClickListener(new ClickDispatcher(this, 23, tagHolder, tag));
        }
    }
}
