/*
 * Drives a paged RecyclerView grid from a list that the adapter keeps by reference and never
 * copies. Each entry becomes a card or a full-width loading row, and cards load their sample image
 * through the image loader with a spinner that hides on success or failure. The constructor hooks
 * a span lookup and a scroll listener into the RecyclerView, and the listener asks for the next
 * page once the last position is visible. The adapter never clears isLoading or changes
 * hasNextPage and nextPage, so a new request goes out only after code outside this class resets
 * them.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.pojo.JsonListObj;
import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * The sample-card grid of the image and video tabs: one card a template (its sample image, a pro
 * label when it is not free), a full-width loading row for a null or -11 entry, and paging when the list
 * is scrolled to its end. mode is 0 for the image tab, 1 for the video tab.
 */
public final class SampleCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CARD = 0;
    /**
     * The span lookup and onCreateViewHolder both test for this type, so a loading row always
     * spans the full width and uses the loading layout.
     */
    public static final int TYPE_LOADING = 1;

    public final Activity activity;
    public final RecyclerView recyclerView;
    public final ImageLoaderImpl imageLoader;
    /**
     * The same list the owner holds; any change to it must be followed by a matching notify call,
     * because positions are read from it live.
     */
    public final ArrayList<JsonListObj> items;
    public final int mode;

    /**
     * These three callbacks may stay null; each use checks for null first.
     */
    public FooterHolder itemClickHandler;
    public ListScrollCallback itemActionCallback;
    public LoadMoreListener loadMoreListener;
    /** True while a page request is out. */
    public Boolean isLoading = Boolean.FALSE;
    /** Cleared when a page is requested; set when the end of the list asked for more. */
    public Boolean isLoadMore = Boolean.FALSE;
    /**
     * Starts false, so no page is requested until it is set to true from outside.
     */
    public Boolean hasNextPage = Boolean.FALSE;
    public int nextPage = 1;

    public SampleCardAdapter(Activity activity, RecyclerView recyclerView, ImageLoaderImpl imageLoader, ArrayList<JsonListObj> items, int mode) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.items = items;
        this.mode = mode;
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // built.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a loading row takes 3 columns and a card takes 1.
                    return getItemViewType(position) == TYPE_LOADING ? grid.getSpanCount() : 1;
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager lm = view.getLayoutManager();
                if (!(lm instanceof GridLayoutManager)) {
                    return;
                }
                int last = ((GridLayoutManager) lm).findLastVisibleItemPosition();
                if (itemActionCallback != null) {
                    // The back-to-top button shows once the first visible position is past 0.
                    itemActionCallback.setButtonVisible(((GridLayoutManager) lm).findFirstVisibleItemPosition() > 0);
                }
                // With 20 items, a last visible index of 19 meets 19 >= 19 and sends a request;
                // isLoading is set before the call, so later scroll events during the request send
                // nothing.
                if (!isLoading && hasNextPage && last >= getItemCount() - 1 && loadMoreListener != null) {
                    isLoading = Boolean.TRUE;
                    isLoadMore = Boolean.TRUE;
                    loadMoreListener.onLoadMore(nextPage, hasNextPage);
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
        JsonListObj item = items.get(position);
        if (item == null) {
            return TYPE_LOADING;
        }
        // The null check comes before the comparison with -11, which unboxes the Integer.
        return item.getJsonId() != null && item.getJsonId() == -11 ? TYPE_LOADING : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(inflater.inflate(R.layout.view_loading_item, parent, false));
        }
        return new CardViewHolder(this, inflater.inflate(R.layout.card_sample_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (!(holder instanceof CardViewHolder)) {
            return;
        }
        CardViewHolder card = (CardViewHolder) holder;
        JsonListObj item = items.get(position);
        // A null isFree hides the label, as do a free template and a purchased app.
        card.proLabel.setVisibility(item.getIsFree() != null && item.getIsFree() == 0
                && !SessionManager.getInstance().isPurchased() ? View.VISIBLE : View.GONE);
        card.progressBar.setVisibility(View.VISIBLE);
        String url = item.getSampleImg();
        if (url != null && !url.isEmpty()) {
            // Both callbacks return false, so Glide still delivers the image or its error handling
            // to the target as usual.
            imageLoader.loadImage(card.frontCard, url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    card.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    card.progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            card.progressBar.setVisibility(View.GONE);
        }
        card.itemView.setOnClickListener(v -> {
            // The position is read at click time because rows may have moved since binding; a
            // removed row gives NO_POSITION and is ignored.
            int at = card.getBindingAdapterPosition();
            if (itemClickHandler != null && at != RecyclerView.NO_POSITION) {
                itemClickHandler.onItemClick(at, items.get(at));
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof CardViewHolder) {
            // Clearing cancels any pending load, so a late image cannot land on the card after it
            // is reused.
            imageLoader.clear(((CardViewHolder) holder).frontCard);
        }
        super.onViewRecycled(holder);
    }

    public static final class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View view) {
            super(view);
        }
    }
}
