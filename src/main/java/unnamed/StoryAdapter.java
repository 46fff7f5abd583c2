/*
 * Shows template search results from a list shared with the caller and read in place. The
 * constructor ties the adapter to its RecyclerView. Under a GridLayoutManager, loading and message
 * rows span the whole row while cards take one cell. A scroll listener reports whether the first
 * visible item is past position 0 and requests the next page. Paging sets loading to TRUE before
 * calling loadMoreListener, and nothing here resets it or raises currentPage, so further pages
 * depend on outside code. Card binding loads the sample image through imageLoader behind a
 * progress bar, and recycling clears that image view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Template results of the tag search: a card a template (sample image, pro label when not free), a
 * loading row for a null or -11 entry, a message row for a -20 entry (the search answered with a
 * message). A tap hands the template to listener; scrolling to the end asks
 * loadMoreListener for page currentPage while the server reported more (loadMoreEnabled).
 */
public final class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CARD = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_MESSAGE = 2;

    public final ImageLoaderImpl imageLoader;
    public final Activity activity;
    public final ArrayList<JsonListObj> items;
    public AdEventListener listener;
    public LoadMoreListener loadMoreListener;
    /** Told when the back-to-top button should show, as the results scroll. */
    public ScrollStateListener animationHost;
    /** Told the same as animationHost, by the screens whose button helper takes it this way. */
    public ListScrollCallback scrollCallback;
    public Boolean loading = Boolean.FALSE;
    public Boolean loadMoreEnabled = Boolean.FALSE;
    public int currentPage = 1;

    public StoryAdapter(ImageLoaderImpl imageLoader, Activity activity, RecyclerView recyclerView, ArrayList<JsonListObj> items) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.items = items;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, a loading row at position 10 gets span 2 and so sits
                    // alone on its row.
                    return getItemViewType(position) != TYPE_CARD ? grid.getSpanCount() : 1;
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // With any other layout manager the listener does nothing, so neither the button
                // updates nor paging happen.
                if (!(view.getLayoutManager() instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager lm = (GridLayoutManager) view.getLayoutManager();
                if (animationHost != null) {
                    // A first visible position above 0 means the list has scrolled past its first
                    // item.
                    animationHost.setScrollTopVisible(lm.findFirstVisibleItemPosition() > 0);
                }
                if (scrollCallback != null) {
                    scrollCallback.setButtonVisible(lm.findFirstVisibleItemPosition() > 0);
                }
                // Paging fires when the last visible position reaches the final index. With 21
                // items, a last visible position of 20 requests currentPage. On an empty list both
                // sides are -1 (NO_POSITION), so the test also passes.
                if (!loading && loadMoreEnabled && lm.findLastVisibleItemPosition() >= getItemCount() - 1 && loadMoreListener != null) {
                    loading = Boolean.TRUE;
                    loadMoreListener.onLoadMore(currentPage, loadMoreEnabled);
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
        // Comparing through Integer.valueOf avoids unboxing a null id. An entry whose id is null
        // is treated as a card.
        if (item == null || Integer.valueOf(-11).equals(item.getJsonId())) {
            return TYPE_LOADING;
        }
        return Integer.valueOf(-20).equals(item.getJsonId()) ? TYPE_MESSAGE : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new SampleCardAdapter.LoadingHolder(inflater.inflate(R.layout.view_loading_item, parent, false));
        }
        if (viewType == TYPE_MESSAGE) {
            TextView message = new TextView(parent.getContext());
            // 12dp turned into pixels, so a density of 3 gives 36 px of padding on each side.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            message.setPadding(pad, pad, pad, pad);
            message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Message rows reuse LoadingHolder around the bare TextView, and binding finds them by
            // view type, not by holder class.
            return new SampleCardAdapter.LoadingHolder(message);
        }
        return new CardViewHolder2(this, inflater.inflate(R.layout.card_mydesign_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A message row's itemView is the TextView built in onCreateViewHolder, so the cast holds.
        if (getItemViewType(position) == TYPE_MESSAGE) {
            ((TextView) holder.itemView).setText(items.get(position).getMessage());
            return;
        }
        // Loading rows have nothing to bind.
        if (!(holder instanceof CardViewHolder2)) {
            return;
        }
        CardViewHolder2 card = (CardViewHolder2) holder;
        JsonListObj item = items.get(position);
        // The pro label shows only when isFree is exactly 0 and no purchase is recorded. A null
        // isFree hides it.
        card.proLabel.setVisibility(item.getIsFree() != null && item.getIsFree() == 0
                && !SessionManager.getInstance().isPurchased() ? View.VISIBLE : View.GONE);
        String url = item.getSampleImg();
        // Without a url no load is started, and only the progress bar is hidden.
        if (url == null || url.isEmpty()) {
            card.progressBar.setVisibility(View.GONE);
        } else {
            card.progressBar.setVisibility(View.VISIBLE);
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
        }
        // The listener is replaced on every bind, so a reused holder passes on the item that is
        // bound now.
        card.itemView.setOnClickListener(new ClickDispatcher(this, 24, card, item));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof CardViewHolder2) {
            // The card's image view is cleared through imageLoader before the holder is reused for
            // another position.
            imageLoader.clear(((CardViewHolder2) holder).frontCard);
        }
        super.onViewRecycled(holder);
    }
}
