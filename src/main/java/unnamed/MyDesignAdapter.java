/*
 * Grid adapter that shows four kinds of cells: a create-own card, a loading row, an image design
 * card and a video design card. getItemViewType picks the kind from the item at each position, and
 * null entries act as placeholders. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills image and video cards from the item's sample image, its free flags and
 * the session's ad-free purchase. The adapter keeps the caller's list by reference, so changes the
 * caller makes appear here once the adapter is notified.
 */
package unnamed;

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.Priority;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.JsonListObj;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class MyDesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Shared with the caller, not copied. A null entry is a placeholder cell rather than a design.
     */
    public final ArrayList<JsonListObj> items;
    public final ImageLoaderImpl imageLoader;
    /**
     * Measured once in the constructor; every bind sizes cards from this same value.
     */
    public final int screenWidth;
    public boolean paused = false;
    public boolean loading = false;
    public boolean ended = false;
    public AdEventListener helper;
    public DesignFragment stateHolder;
    public FooterHolder footerHolder;

    public MyDesignAdapter(ImageLoaderImpl imageLoader, Activity activity,
                           RecyclerView recyclerView, ArrayList<JsonListObj> items) {
        super();
        new ArrayList<>();
        this.activity  = activity;
        this.imageLoader  = imageLoader;
        this.items = items;

       int sizeofA = items.size();
        this.screenWidth = (int) DisplayUtils.getScreenWidth(activity);
        if (recyclerView != null) {
            // The layout manager must be a GridLayoutManager, or this cast throws
            // ClassCastException. With no layout manager set yet, both the span lookup and the
            // scroll listener are skipped.
            GridLayoutManager gr =  (GridLayoutManager) recyclerView.getLayoutManager();
            if (gr != null) {
                gr.setSpanSizeLookup(new ScrollCallback(2, this));
            }


            if(gr!=null) {
                recyclerView.addOnScrollListener(new ScrollListener(this,gr,4));
            }
        }

    }

     @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null at position 0 gives type 2 (create-own card) and null anywhere else gives 3 (loading
     * row). A non-null item gives 1 if isVideo() is true, otherwise 0. For example, [null, video,
     * image, null] yields 2, 1, 0, 3.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null
                ? position == 0 ? 2: 3
                : items.get(position).isVideo() ? 1 : 0;
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Only image cards pass their ImageView to the loader's clear before reuse; other holder kinds
     * are recycled as they are.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof ImageItemViewHolder) {
            ImageView image = ((ImageItemViewHolder)holder).image;
            imageLoader.clear(image);
        }
    }

    /**
     * Builds a holder for each of the four types getItemViewType returns. Any other type leaves
     * the result null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType== 3) {
            View v = RequestQueueHelper.inflate(parent, R.layout.view_loading_item, parent, false);
            LoadingViewHolder vh = new LoadingViewHolder(v);
            ProgressBar loadMore2Pb = (ProgressBar) v.findViewById(R.id.loadMore);
            viewHolder = vh;
        }else if(viewType== 0) {
            View v = RequestQueueHelper.inflate(parent, R.layout.card_mydesign_img, parent, false);
            viewHolder = new ImageItemViewHolder(this,v);
        }else if(viewType== 2) {
            View v = RequestQueueHelper.inflate(parent, R.layout.card_mydesign, parent, false);
            CreateOwnViewHolder viewHolder2 = new CreateOwnViewHolder(v);
            viewHolder2.createOwnLayout = (RelativeLayout) v.findViewById(R.id.layCyo);
            viewHolder = viewHolder2;
        } else if(viewType== 1) {
            View v = RequestQueueHelper.inflate(parent, R.layout.card_mydesign_video,
                    parent,false);
            viewHolder = new PreviewViewHolder(this,v);
        }
        return viewHolder;
    }


    /**
     * Branches on the holder's class. Create-own cards only get a click listener, while image and
     * video cards are sized, styled and loaded from the item at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){


         if(holder instanceof ImageItemViewHolder){
            final ImageItemViewHolder vh = (ImageItemViewHolder)holder;
             JsonListObj item = items.get(position);
             int size = vh.adapter.screenWidth;
             vh.sizeHelper.applyWidth(vh.adapter.activity, size);
             // 0.5625 equals 900 / 1600, so the ratio and the two sizes describe the same portrait
             // shape.
             vh.ratioHelper.setRatio(0.5625f, 900f, 1600f);
             boolean isFree;
             // A null getPreviewOriginal() counts as true, which gives the flat transparent card
             // without the badge.
             if(items.get(position).getPreviewOriginal()!=null ) {
                 isFree = items.get(position).getPreviewOriginal();
             }else {
                 isFree = true;
             }
                  if (isFree == false) {
                     vh.badge.setVisibility(View.VISIBLE);
                     vh.placeholder.setVisibility(View.GONE);
                     vh.mainCardView.setCardElevation(6.0f);
                     vh.mainCardView.setRadius(6.0f);
                     // -1 is opaque white as an ARGB int; the other branch uses 0, which is fully
                     // transparent.
                     vh.mainCardView.setCardBackgroundColor(-1);
                     vh.mainCardView.setUseCompatPadding(true);
                 } else {
                     vh.badge.setVisibility(View.GONE);
                     vh.mainCardView.setCardElevation(0.0f);
                     vh.mainCardView.setRadius(6.0f);
                     vh.mainCardView.setCardBackgroundColor(0);
                     vh.mainCardView.setUseCompatPadding(false);
                 }

             String thumbnailUrl;
             // An empty sample image is treated like a missing one. The card then shows the
             // placeholder, play icon and spinner instead of loading an image.
             if(items.get(position).getSampleImg()!= null&&!items.get(position).getSampleImg().isEmpty()) {
                 thumbnailUrl = items.get(position).getSampleImg();
             }else{
                 thumbnailUrl = null;
             }

              if (thumbnailUrl != null) {
                  vh.placeholder.setVisibility(View.GONE);
                  vh.playIcon.setVisibility(View.GONE);
                  vh.progressBar.setVisibility(View.GONE);
                  try {
                      Priority imageLoader2= Priority.IMMEDIATE;
                      // Loads the sample image at immediate priority and passes the holder to the
                      // callback. A Throwable thrown by the call itself is caught, so binding goes
                      // on.
                      imageLoader.loadImage(vh.image, thumbnailUrl, new ClickCallback(vh,11),imageLoader2);
                  } catch (Throwable e) {
                      vh.errorView.setVisibility(View.GONE);
                  }
              } else {
                  vh.errorView.setVisibility(View.GONE);
                  vh.placeholder.setVisibility(View.VISIBLE);
                  vh.badge.setVisibility(View.GONE);
                  vh.playIcon.setVisibility(View.VISIBLE);
                  vh.progressBar.setVisibility(View.VISIBLE);
              }

              Integer isFree2 = items.get(position).getIsFree();
              // The pro tag shows only when getIsFree() is non-null, equals 0, and the session has
              // not bought ad-free. For example, isFree 0 without the purchase shows it, while
              // null or 1 hides it.
              if (isFree2 == null || isFree2.intValue() != 0 || SessionManager.getInstance().isPurchasedAdFree()) {
                  vh.proTag.setVisibility(View.GONE);
              } else {
                  vh.proTag.setVisibility(View.VISIBLE);
              }

              // Listeners are set on every bind, replacing those left from the item this holder
              // showed before. The click handler also gets the item fetched at bind time.
              vh.itemView.setOnClickListener(new ClickDispatcher(this,9,vh,item));

              vh.menuButton.setOnClickListener(new ClickListener(17,this,vh));

              vh.itemView.setOnLongClickListener(new LongClickListener(this,vh,6));

        } else if (holder instanceof CreateOwnViewHolder) {
             (((CreateOwnViewHolder)holder).createOwnLayout).setOnClickListener(new CreateClickListener(this,22));
         } else if (holder instanceof PreviewViewHolder) {
             // Video cards use the same sizing and free-flag styling as image cards. They load the
             // sample image as a still frame and show a notice when no preview exists.
             PreviewViewHolder vh = (PreviewViewHolder) holder;
             JsonListObj item = items.get(position);
             int size2 = vh.adapter.screenWidth;
             vh.clickView.applyWidth(vh.adapter.activity, size2);
             vh.layoutHostFront.setRatio(0.5625f, 900f, 1600f);
             boolean isFree22;
             if(items.get(position).getPreviewOriginal()!= null ){
                 isFree22 = items.get(position).getPreviewOriginal();
             }else{
                 isFree22 = true;
             }
              if (isFree22 == false) {
                  vh.imgPreviewFailed.setVisibility(View.VISIBLE);
                  vh.mainCardView.setCardElevation(6.0f);
                  vh.mainCardView.setRadius(6.0f);
                  vh.mainCardView.setCardBackgroundColor(-1);
                  vh.mainCardView.setUseCompatPadding(true);
              } else {
                  vh.imgPreviewFailed.setVisibility(View.GONE);
                  vh.mainCardView.setCardElevation(0.0f);
                  vh.mainCardView.setRadius(6.0f);
                  vh.mainCardView.setCardBackgroundColor(0);
                  vh.mainCardView.setUseCompatPadding(false);
              }

              String sampleImg;
              // As with image cards, a null or empty sample image counts as no preview.
              if(items.get(position).getSampleImg()!= null&&items.get(position).getSampleImg().length() > 0){
                  sampleImg=items.get(position).getSampleImg();
              }else{
                  sampleImg=null;
              }

               if (sampleImg != null && (!sampleImg.isEmpty())) {
                   String url = items.get(position).getSampleImg();
                   vh.frontCard.setVisibility(View.VISIBLE);
                   if (url != null) {
                       vh.layPreviewNotGenerate.setVisibility(View.GONE);
                       vh.icPreviewFailed.setVisibility(View.GONE);
                       vh.txtPreviewFailed.setVisibility(View.GONE);
                       try {
                           ImageLoaderImpl imageLoader2 = vh.adapter.imageLoader;
                           ImageView imageView = vh.frontCard;
                           // Glide's GifOptions.DISABLE_ANIMATION set to true makes an animated
                           // sample load as a single still frame.
                           TypedKey bool = (TypedKey) new TypedKey().set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
                           Priority imageLoader2222= Priority.IMMEDIATE;
                           imageLoader2.loadImageWithOptions(imageView,
                                   url,bool,new ClickCallback(vh,12),imageLoader2222);
                       } catch (Throwable e) {
                           vh.progressBar.setVisibility(View.GONE);
                       }
                   } else {
                       vh.progressBar.setVisibility(View.GONE);
                       vh.layPreviewNotGenerate.setVisibility(View.VISIBLE);
                       vh.imgPreviewFailed.setVisibility(View.GONE);
                       vh.icPreviewFailed.setVisibility(View.VISIBLE);
                       vh.txtPreviewFailed.setVisibility(View.VISIBLE);
                   }
                   // Gets the preview URL here, and an empty string in the no-preview branch
                   // below.
                   vh.setMediaTypeIcon(url);
                   vh.txtImgPreviewFailed.setText("Video preview was not generated but you can edit it. Please save again to generate a new preview.");
               } else {
                   // No preview: the spinner and front image are hidden, and the notice says the
                   // design can still be edited.
                   vh.progressBar.setVisibility(View.GONE);
                   vh.frontCard.setVisibility(View.GONE);
                   vh.setMediaTypeIcon("");
                   vh.txtImgPreviewFailed.setText("Video preview was not generated but you can edit it.");
               }

              // Same pro-label rule as the image card.
              Integer isFree3 = items.get(position).getIsFree();
              if (isFree3 == null || isFree3.intValue() != 0 || SessionManager.getInstance().isPurchasedAdFree()) {
                  vh.proLabel.setVisibility(View.GONE);
              } else {
                  vh.proLabel.setVisibility(View.VISIBLE);
              }

              // Same three listeners as image cards, built with different int arguments from the
              // image branch.
              vh.btnMenu.setOnClickListener(new ClickListener(18,this,vh));
              vh.itemView.setOnClickListener(new ClickDispatcher(this,10,vh,item));
              vh.itemView.setOnLongClickListener(new LongClickListener(this,vh,5));

         }

    }
}
