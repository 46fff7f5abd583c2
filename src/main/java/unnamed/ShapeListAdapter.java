/*
 * Feeds a horizontal RecyclerView of shape thumbnails from a list of BgImage entries, where a null
 * entry stands for a loading footer and an entry with image id -11 stands for a refresh button.
 * The constructor hooks a ShapeScrollListener onto the list's LinearLayoutManager, and paging
 * state starts at page 1 with nothing loading. Binding loads each compressed image through the
 * shared ImageLoader2, marks locked items with a Pro tag and tints the selected cell. Recycling
 * clears the image from the view.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.core.pojo.BgImage;
import com.onestory.storymaker.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ShapeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final Context context;
    public final ImageCropFrame imageCropFrame;
    public final ArrayList jsonList;
    public final ImageLoader2 mImageFetcher;
    public RecyclerView recyclerView;
    public TaggedWrapper shapeListClick;
    public LoadMoreListener loadMoreListener;
    public PageAppendListener refreshListener;
    public Boolean requestFirstTime = Boolean.TRUE;
    public Boolean isLoading = Boolean.FALSE;
    public Integer pageNumber = 1;
    public int lastVisibleItemPosition = 0;
    public int totalItemCount = 0;
    /**
     * Position drawn with the selected border and tint; starts at the first item.
     */
    public int selectedPosition = 0;
    /**
     * -1 means no pending position; onBindViewHolder resets it to -1 once that position is bound.
     */
    public int prevSetShapePosition = -1;

    /**
     * The scroll listener is attached only when a RecyclerView is given and its layout manager is
     * set, and that manager is cast to LinearLayoutManager. imageCropFrame is read once, here,
     * from the ImageCropManager singleton.
     */
    public ShapeListAdapter(ImageLoader2 imageLoader, Activity activity, RecyclerView recyclerView, ArrayList arrayList) {
        this.context = activity;
        this.jsonList = arrayList;
        this.mImageFetcher = imageLoader;
        this.recyclerView = recyclerView;
        this.imageCropFrame = ImageCropManager.getInstance().imageCropFrame;
        Log.println(4, "BO", "jsonList: " + arrayList.size());
        if (recyclerView == null) {
            Log.println(4, "BO", "recyclerView getting Null ");
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            recyclerView.addOnScrollListener(new ShapeScrollListener(this, linearLayoutManager, activity));
        }
    }

    @Override
    public int getItemCount() {
        return this.jsonList.size();
    }

    /**
     * A null entry gives 1 (loading row), a BgImage whose getImgId() is exactly -11 gives 2
     * (refresh row), and anything else, including a null id, gives 0 (shape row). For example,
     * entries [id 5, id -11, null] map to types 0, 2, 1.
     */
    @Override
    public int getItemViewType(int position) {
        return this.jsonList.get(position) == null ? 1 : (this.jsonList.get(position) == null || ((BgImage) this.jsonList.get(position)).getImgId() == null || ((BgImage) this.jsonList.get(position)).getImgId().intValue() != -11) ? 0 : 2;
    }

    /**
     * Replaces the RecyclerView given to the constructor with the one actually attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        Log.println(4, "BO", "onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder2) {
            ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
            BgImage imageStickerResponse = (BgImage) this.jsonList.get(position);
            if (imageStickerResponse != null) {
                // Only entries with a non-empty compressed URL start a load; the spinner is shown
                // first and the image is requested into shapeImage at Priority.HIGH.
                if (imageStickerResponse.getCompressedImg() != null && imageStickerResponse.getCompressedImg().length() > 0) {
                    String compressedImg = imageStickerResponse.getCompressedImg();
                    View progressView = itemViewHolder2.progressBar;
                    if (compressedImg != null && !compressedImg.isEmpty()) {
                        progressView.setVisibility(View.VISIBLE);
                        Log.println(4, "BO", "loadImage: imageResponse.getPreviewURL() : ".concat(compressedImg));
                        ImageLoader2 imageLoader = itemViewHolder2.adapter.mImageFetcher;
                        ClickCallback callback = new ClickCallback(itemViewHolder2, 16);
                        Priority loadPriority = Priority.HIGH;
                        ((ImageLoaderImpl) imageLoader).loadImage(itemViewHolder2.shapeImage, compressedImg, callback, loadPriority);
                    } else {
                        progressView.setVisibility(View.GONE);
                    }
                }
            }
            ImageView imageView = itemViewHolder2.proTagImage;
            // The Pro tag is hidden when the item is free (getIsFree() is 1) or a purchase is
            // recorded; a null entry or null isFree without a purchase shows it.
            if ((imageStickerResponse != null && imageStickerResponse.getIsFree() != null && imageStickerResponse.getIsFree().intValue() == 1) || ImageCropManager.getInstance().isPurchased) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            ImageView imageView2 = itemViewHolder2.shapeImage;
            View view = itemViewHolder2.mainView;
            // The selected position gets the select border and selected tint only when it is free
            // or purchased, and a selected locked item gets neither change. Every other position
            // gets the unselected tint and border.
            if (this.selectedPosition == position) {
                if ((imageStickerResponse.getIsFree() != null && imageStickerResponse.getIsFree().intValue() == 1) || ImageCropManager.getInstance().isPurchased) {
                    view.setBackgroundResource(DrawableIds.ob_cs_select_border);
                    imageView2.setColorFilter(ColorCompat.getColor(this.context, R.color.ob_cs_shape_selected_color), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                imageView2.setColorFilter(ColorCompat.getColor(this.context, R.color.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
                view.setBackgroundResource(DrawableIds.ob_cs_unselect_border);
            }
            // Consumes the pending position once it has been bound.
            if (this.prevSetShapePosition == position) {
                this.prevSetShapePosition = -1;
            }
            // A new listener is set on each bind so it captures the current position and entry.
            itemViewHolder2.itemView.setOnClickListener(new ShapeItemClickListener(this, position, imageStickerResponse, itemViewHolder2));
            return;
        }
        if (holder instanceof RefreshViewHolder) {
            // Refresh rows get a ClickDispatcher2 tied to this adapter.
            holder.itemView.setOnClickListener(new ClickDispatcher2(this, 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View types match getItemViewType. The loading footer's spinner is forced visible at
        // creation, and an unknown type returns null.
        if (viewType == 0) {
            return new ItemViewHolder2(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_hori_shape_item, viewGroup, false));
        }
        if (viewType == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_view_loading_item_horizontal, viewGroup, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(inflate);
            ((ProgressBar) inflate.findViewById(R.id.loadMore)).setVisibility(View.VISIBLE);
            return loadingViewHolder;
        }
        if (viewType != 2) {
            return null;
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_view_refresh_item_horizontal, viewGroup, false);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(inflate2);
        ImageView imageView = (ImageView) inflate2.findViewById(R.id.btnLoadMore);
        return refreshViewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Shape rows have their image cleared through the loader before the holder is reused for
        // another entry.
        if (holder instanceof ItemViewHolder2) {
            ImageView imageView = ((ItemViewHolder2) holder).shapeImage;
            ((ImageLoaderImpl) this.mImageFetcher).clear(imageView);
        }
    }
}
