/*
 * Binds a list of JsonListObj entries to a RecyclerView with two row types: entries that are null
 * or have json id -11 become spinner rows, and every other entry becomes a card. A card loads its
 * sample image through imageLoader, shows its spinner until Glide reports success or failure, and
 * passes taps to itemClickListener with the tapped entry. The owning screen keeps the paging
 * fields (isInitialLoad, isLoading, hasNextPage, pageNumber) here as plain public state. The
 * adapter itself reads only items.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.pojo.JsonListObj;
import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * The highlight tab's template grid: a card a template (sample image, pro label when it is not
 * free), a loading row for a null entry and and for the -11 progress entry. GridSpanSizeLookup
 * and GridScrollListener, set up by the fragment, size the rows and ask for further pages.
 */
public final class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CARD = 0;
    public static final int TYPE_LOADING = 1;

    public ArrayList<JsonListObj> items = new ArrayList<>();
    public Boolean isInitialLoad = Boolean.TRUE;
    public Boolean isLoading = Boolean.FALSE;
    public Boolean hasNextPage = Boolean.FALSE;
    /** The page that the next load-more asks for. */
    public int pageNumber = 1;
    public Activity activity;
    public ImageLoaderImpl imageLoader;
    public RecyclerView recyclerView;
    public FooterHolder itemClickListener;
    /** Told whether the back-to-top button should show, as the grid scrolls. */
    public ListScrollCallback itemActionListener;
    public LoadMoreListener loadMoreListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check comes before any getter call, so a placeholder entry never reaches
        // getJsonId.
        JsonListObj item = items.get(position);
        if (item == null) {
            return TYPE_LOADING;
        }
        // The id is compared only when it is non-null, which keeps a null Integer from being
        // unboxed; an id of -11 gives TYPE_LOADING, while 42 or null gives TYPE_CARD.
        return item.getJsonId() != null && item.getJsonId() == -11 ? TYPE_LOADING : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // Loading rows use SampleCardAdapter's holder, not CardHolder, so onBindViewHolder
            // returns at once for them.
            return new SampleCardAdapter.LoadingHolder(inflater.inflate(R.layout.view_loading_item, parent, false));
        }
        return new CardHolder(inflater.inflate(R.layout.card_sample_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CardHolder)) {
            return;
        }
        CardHolder card = (CardHolder) holder;
        JsonListObj item = items.get(position);
        // The label shows only when isFree is exactly 0 and ad-free has not been bought; a null
        // isFree hides it, as a free template does.
        card.proLabel.setVisibility(item.getIsFree() != null && item.getIsFree() == 0
                && !SessionManager.getInstance().isPurchasedAdFree() ? View.VISIBLE : View.GONE);
        String url = item.getSampleImg();
        // With no url or no loader, the spinner is hidden at once so a card that has nothing to
        // load does not spin forever.
        if (url == null || url.isEmpty() || imageLoader == null) {
            card.progressBar.setVisibility(View.GONE);
        } else {
            card.progressBar.setVisibility(View.VISIBLE);
            // Both callbacks return false, so Glide still puts the drawable or error into the
            // ImageView; they only hide the spinner.
            imageLoader.loadImage(card.image, url, new RequestListener<Drawable>() {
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
        // The position is read when the tap happens, not at bind time, so rows added or removed
        // since binding still map to the right entry; NO_POSITION during removal ignores the tap.
        card.itemView.setOnClickListener(v -> {
            int at = card.getBindingAdapterPosition();
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(at, items.get(at));
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof CardHolder && imageLoader != null) {
            // Clearing cancels a load still in flight, so a recycled card cannot later show the
            // image of the entry it held before.
            imageLoader.clear(((CardHolder) holder).image);
        }
        super.onViewRecycled(holder);
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ProgressBar progressBar;
        public final ImageView proLabel;

        public CardHolder(View view) {
            super(view);
            image = view.findViewById(R.id.frontCard);
            progressBar = view.findViewById(R.id.progressBar);
            proLabel = view.findViewById(R.id.proLabel);
        }
    }

}
