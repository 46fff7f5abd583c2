/*
 * Binds a list of BgImage backgrounds to video cards in a RecyclerView. Each bound card is sized
 * from the screen width and shaped to the image's aspect ratio. It starts loading its web
 * thumbnail while a loading view is shown, and it shows a lock icon for paid items when the
 * adapter is locked. It then gets a click dispatcher that carries the item. The ImageLoader2 and
 * the activity are shared by every card.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.BgImage;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class BgVideoAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ImageLoader2 imageLoader;
    public final ArrayList images;
    public final int screenWidth;
    public AdEventListener listener;
    /**
     * Defaults to true, so lock icons appear only after a caller sets it false and the rows are
     * bound again.
     */
    public boolean unlocked = true;

    public BgVideoAdapter(ImageLoader2 imageLoader, Activity activity, ArrayList arrayList) {
        new ArrayList<>();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.images = arrayList;
        // Measured once at construction and final, so it keeps the width seen then.
        this.screenWidth = (int) DisplayUtils.getScreenWidth(activity);
        arrayList.size();
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BgVideoViewHolder vh = (BgVideoViewHolder) holder;
        ArrayList arrayList = this.images;
        BgImage img = (BgImage) arrayList.get(position);
        String thumbUrl = null;
        // A missing dimension falls back to 300, so an image with neither gives a ratio of 1.0.
        // For example, 1080 by 1920 gives 0.5625.
        float width = img.getWidth() != null ? (float)img.getWidth().intValue() : 300.0f;
        float height = img.getHeight() != null ? (float)img.getHeight().intValue() : 300.0f;
        // Screen width and activity are read through the holder's own adapter reference, not this
        // instance's fields.
        BgVideoAdapter owner = vh.adapter;
        int sw = owner.screenWidth;
        vh.sizeLayout.applyWidth(owner.activity, sw);
        vh.ratioLayout.setAspectRatio(width / height, width, height);
        if (img.getwebThumbnailImg() != null && img.getwebThumbnailImg().length() > 0) {
            thumbUrl = img.getwebThumbnailImg();
        }
        View loadingView = vh.loadingView;
        // A null or empty thumbnail URL skips loading and hides the loading view. Otherwise the
        // view is made visible before the load starts.
        if (thumbUrl != null) {
            loadingView.setVisibility(View.VISIBLE);
            ThumbnailLoadCallback callback = new ThumbnailLoadCallback(vh, 1);
            this.imageLoader.loadImage(vh.thumbnailView, thumbUrl, callback);
        } else {
            loadingView.setVisibility(View.GONE);
        }
        boolean unlocked = this.unlocked;
        ImageView lockIcon = vh.lockIcon;
        // The lock is shown only when the adapter is locked and getIsFree() is anything other than
        // 1.
        if (!unlocked && img.getIsFree() != 1) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.GONE);
        }
        ClickDispatcher d = new ClickDispatcher(this, 0, vh, img);
        vh.itemView.setOnClickListener(d);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The card is inflated with a null root, so the layout_* attributes on its XML root are
        // not applied.
        View view = inflater.inflate(R.layout.card_background_video, (ViewGroup)null);
        return new BgVideoViewHolder(this, view);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled((BgVideoViewHolder) holder);
    }
}
