/*
 * Shows each BgImage as a card. When itemWidth is set, the card is sized from it. The lock icon
 * follows the item's isFree value and the adapter's isFree flag. The thumbnail loads through
 * ImageLoader2 while a spinner shows. A tap calls the listener with arguments that depend on mode.
 * items, imageLoader and listener are plain public fields, so callers may swap them after
 * construction.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.pojo.BgImage;
import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * Grid of BgImage thumbnails (backgrounds, patterns or stickers). Items that are not free show a
 * lock unless the whole list is free. A tap sends a sticker's id and image (mode 2 and 3) or the
 * position and the BgImage (backgrounds and patterns) to the listener.
 */
public class BgImageAdapter extends RecyclerView.Adapter<BgImageAdapter.Holder> {
    /**
     * Values 2 and 3 send the item's id and compressed image on a tap. Any other value sends the
     * adapter position and the BgImage itself.
     */
    public final int mode;
    public Activity activity;
    public ImageLoader2 imageLoader;
    public ArrayList items = new ArrayList();
    public boolean isTablet;
    /**
     * When true, no card shows the lock, whatever each item's own isFree value is.
     */
    public boolean isFree;
    /**
     * A value of 0 or less leaves the size the layout gives. When itemHeight is 0, the card is
     * square: itemWidth 240.7 with itemHeight 0 gives 240 by 240, because the int cast truncates.
     */
    public float itemWidth;
    public float itemHeight;
    public AdEventListener listener;
    public Fragment fragment;

    /**
     * Starts with an empty items list and no image loader. Cards bound in this state show no
     * thumbnail and hide the spinner until the fields are set.
     */
    public BgImageAdapter(int mode) {
        this.mode = mode;
    }

    public BgImageAdapter(Activity activity, ImageLoader2 imageLoader, ArrayList items, boolean isTablet, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.isTablet = isTablet;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_background_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BgImage image = (BgImage) items.get(position);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = (int) itemWidth;
            params.height = (int) (itemHeight > 0 ? itemHeight : itemWidth);
            holder.itemView.setLayoutParams(params);
        }
        // A null isFree counts as locked, and so does any value other than 1. For example, isFree
        // 0 on a list that is not free shows the lock.
        holder.lockIcon.setVisibility(!isFree && (image.getIsFree() == null || image.getIsFree() != 1) ? View.VISIBLE : View.GONE);
        // The web thumbnail wins when it is non-empty. A null or empty one falls back to the
        // compressed image.
        String url = image.getwebThumbnailImg() != null && !image.getwebThumbnailImg().isEmpty() ? image.getwebThumbnailImg() : image.getCompressedImg();
        if (url != null && !url.isEmpty() && imageLoader != null) {
            holder.progressBar.setVisibility(View.VISIBLE);
            // Both callbacks only hide the spinner. Returning false lets Glide put the image or
            // its error drawable on the target as usual.
            imageLoader.loadImage(holder.imageView, url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            // The spinner is hidden explicitly because a recycled holder may still show it from an
            // earlier bind.
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, because items may have
            // moved since. NO_POSITION means the card is no longer in the adapter.
            int at = holder.getBindingAdapterPosition();
            if (listener == null || at == RecyclerView.NO_POSITION) {
                return;
            }
            BgImage item = (BgImage) items.get(at);
            if (mode == 2 || mode == 3) {
                listener.onItemClick(item.getImgId(), item.getCompressedImg());
            } else {
                listener.onItemClick(at, item);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView lockIcon;
        public final ProgressBar progressBar;

        public Holder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgBackground);
            lockIcon = view.findViewById(R.id.imgLock);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
