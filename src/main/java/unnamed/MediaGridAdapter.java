/*
 * Shows a RecyclerView grid built from a list of File entries, where each null entry becomes an
 * add-new card instead of a file cell. The constructor's mode picks the layouts: 0 inflates
 * card_my_art and card_add_new, and any other value inflates their _video counterparts. Binding is
 * the same in both modes except for the listener and callback codes, and only the non-zero mode
 * shows the progress bar before loading. getItemViewType maps each entry to 0 or 1,
 * onCreateViewHolder inflates the matching holder, onBindViewHolder sizes it and loads the
 * thumbnail through imageLoader, and onViewRecycled clears that thumbnail. items and imageLoader
 * must be assigned before the adapter is attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.io.File;
import java.util.List;

public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cell size in pixels, applied on every bind, and only when both values are above zero.
     */
    public float itemWidth;
    public float itemHeight;
    /**
     * Mode fixed at construction: 0 selects the card_my_art layouts, and any other value selects
     * the _video layouts with the progress bar shown before each load.
     */
    public final int viewType;
    /**
     * Bind and recycle both cast this to ImageLoaderImpl, so any other implementation throws
     * ClassCastException.
     */
    public ImageLoader2 imageLoader;
    public AdEventListener itemListener;
    /**
     * Read as File at type-0 positions, while null entries become add-new cards. The adapter only
     * reads this list and never changes it.
     */
    public List items;

    public MediaGridAdapter(int i) {
        viewType = i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:

                if (holder instanceof StickerViewHolder2) {
                    StickerViewHolder2 stickerViewHolder = (StickerViewHolder2) holder;
                    File item = (File) items.get(position);
                    // The size is forced only when both dimensions are positive, and the floats
                    // are truncated, so a width of 120.9 becomes 120. With either one at 0 the
                    // layout's own size stays, and a recycled holder keeps whatever size it was
                    // last given.
                    if (itemHeight > 0f && itemWidth > 0f) {
                        if (stickerViewHolder.tagCard != null) {
                            stickerViewHolder.tagCard.getLayoutParams().width = (int) itemWidth;
                            stickerViewHolder.tagCard.getLayoutParams().height = (int) itemHeight;
                            stickerViewHolder.tagCard.requestLayout();
                        }

                    }
                    // An empty path skips the load and hides the progress bar. Otherwise the path
                    // is turned into a file URI string by FileUtils before loading.
                    String url = item.getAbsolutePath() != null && item.getAbsolutePath().length() > 0 ? item.getAbsolutePath() : null;
                    if (url != null) {

                        ((ImageLoaderImpl) imageLoader)
                                .loadImage(stickerViewHolder.thumbView, FileUtils.toFileUriString(url),
                                        new ClickCallback(stickerViewHolder, 9));
                    } else {
                        stickerViewHolder.progressBar.setVisibility(View.GONE);
                    }
                    stickerViewHolder.itemView.setOnClickListener(new ClickListener(13, this, stickerViewHolder));
                    stickerViewHolder.itemView.setOnLongClickListener(new LongClickListener(this, stickerViewHolder, 3));
                } else if (holder instanceof CardViewHolder3) {
                    CardViewHolder3 addStickerViewHolder = (CardViewHolder3) holder;
                    // Checked again on every bind, so the label disappears on the next rebind
                    // after SessionManager reports the ad-free purchase.
                    if (SessionManager.getInstance().isPurchasedAdFree()) {
                        addStickerViewHolder.titleView.setVisibility(View.GONE);
                    } else {
                        addStickerViewHolder.titleView.setVisibility(View.VISIBLE);
                    }
                    if (itemHeight > 0f && itemWidth > 0f) {
                        addStickerViewHolder.cardView.getLayoutParams().width = (int) itemWidth;
                        addStickerViewHolder.cardView.getLayoutParams().height = (int) itemHeight;
                        addStickerViewHolder.cardView.requestLayout();
                    }
                    addStickerViewHolder.itemView.setOnClickListener(new ClickListener(14, this, addStickerViewHolder));
                }
                break;
            default:

                if (holder instanceof StickerViewHolder2) {
                    StickerViewHolder2 stickerViewHolder = (StickerViewHolder2) holder;
                    File item = (File) items.get(position);
                    if (itemHeight > 0f && itemWidth > 0f) {
                        if (stickerViewHolder.tagCard != null) {
                            stickerViewHolder.tagCard.getLayoutParams().width = (int) itemWidth;
                            stickerViewHolder.tagCard.getLayoutParams().height = (int) itemHeight;
                            stickerViewHolder.tagCard.requestLayout();
                        }
                    }
                    String url = item.getAbsolutePath() != null && item.getAbsolutePath().length() > 0 ? item.getAbsolutePath() : null;
                    if (url != null) {
                        // Only this mode makes the bar visible before the load starts; mode 0
                        // leaves it as the layout or the previous bind set it.
                        stickerViewHolder.progressBar.setVisibility(View.VISIBLE);
                        ((ImageLoaderImpl) imageLoader)
                                .loadImage(stickerViewHolder.thumbView, FileUtils.toFileUriString(url),
                                        new ClickCallback(stickerViewHolder, 10));
                    } else {
                        stickerViewHolder.progressBar.setVisibility(View.GONE);
                    }
                    stickerViewHolder.itemView.setOnClickListener(new ClickListener(15, this, stickerViewHolder));
                    stickerViewHolder.itemView.setOnLongClickListener(new LongClickListener(this, stickerViewHolder, 4));
                } else if (holder instanceof CardViewHolder3) {
                    CardViewHolder3 addStickerViewHolder = (CardViewHolder3) holder;
                    if (SessionManager.getInstance().isPurchasedAdFree()) {
                        addStickerViewHolder.titleView.setVisibility(View.GONE);
                    } else {
                        addStickerViewHolder.titleView.setVisibility(View.VISIBLE);
                    }
                    if (itemHeight > 0f && itemWidth > 0f) {
                        addStickerViewHolder.cardView.getLayoutParams().width = (int) itemWidth;
                        addStickerViewHolder.cardView.getLayoutParams().height = (int) itemHeight;
                        addStickerViewHolder.cardView.requestLayout();
                    }
                    addStickerViewHolder.itemView.setOnClickListener(new ClickListener(16, this, addStickerViewHolder));
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0:
                // Type 1 marks a null entry (the add-new card) and type 0 marks a file.
                // onCreateViewHolder and onBindViewHolder rely on exactly these two values.
                return items.get(position) == null ? 1 : 0;
            default:
                return items.get(position) == null ? 1 : 0;
        }

    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                // Null entries count too, since each one is shown as an add-new card.
                return items.size();
            default:
                return items.size();
        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0:

                // i is the type from getItemViewType: 0 gets a StickerViewHolder2, and anything
                // else gets the add-new card. The card's cardView and titleView are looked up here
                // because binding reads them.
                if (i == 0) {
                    return new StickerViewHolder2(
                            RequestQueueHelper.inflate(viewGroup, R.layout.card_my_art, viewGroup, false));
                } else {
                    View view = RequestQueueHelper.inflate(viewGroup, R.layout.card_add_new, viewGroup, false);
                    CardViewHolder3 addStickerViewHolder = new CardViewHolder3(view);
                    addStickerViewHolder.cardView = view.findViewById(R.id.btnAddNew);
                    addStickerViewHolder.titleView = view.findViewById(R.id.proLabelMyart);
                    return addStickerViewHolder;
                }
            default:
                if (i == 0) {
                    return new StickerViewHolder2(
                            RequestQueueHelper.inflate(viewGroup, R.layout.card_my_art_video, viewGroup, false));
                } else {
                    View view = RequestQueueHelper.inflate(viewGroup, R.layout.card_add_new_video, viewGroup, false);
                    CardViewHolder3 addStickerViewHolder = new CardViewHolder3(view);
                    addStickerViewHolder.cardView = view.findViewById(R.id.btnAddNew);
                    addStickerViewHolder.titleView = view.findViewById(R.id.proLabelMyart);
                    return addStickerViewHolder;
                }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        switch (viewType) {
            case 0:
                super.onViewRecycled(viewHolder);
                // Only file holders own a thumbnail, so only they are cleared through imageLoader;
                // add-new cards are skipped.
                if (viewHolder instanceof StickerViewHolder2) {
                    StickerViewHolder2 stickerViewHolder = (StickerViewHolder2) viewHolder;
                    ((ImageLoaderImpl) imageLoader).clear(stickerViewHolder.thumbView);
                }
                break;

            default:
                super.onViewRecycled(viewHolder);
                if (viewHolder instanceof StickerViewHolder2) {
                    StickerViewHolder2 stickerViewHolder = (StickerViewHolder2) viewHolder;
                    ((ImageLoaderImpl) imageLoader).clear(stickerViewHolder.thumbView);
                }
                break;
        }
    }
}
