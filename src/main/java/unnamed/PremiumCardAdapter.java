/*
 * Shows each asset path in imageList as one card. Each row is a bare ImageView sized to its
 * picture, and binding hands imageLoader the path under the asset URL prefix.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The picture cards of the purchase sheet: one card per entry of imageList, a path under the
 * app's assets (for example "premium_card/img_remove_ads.png"), loaded with imageLoader.
 */
public final class PremiumCardAdapter extends RecyclerView.Adapter<PremiumCardAdapter.CardHolder> {
    public final int kind;
    public ImageLoaderImpl imageLoader;
    /**
     * Holds Strings, which onBindViewHolder casts.
     */
    public ArrayList imageList = new ArrayList();

    public PremiumCardAdapter(int kind) {
        this.kind = kind;
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public CardHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Wrap content with adjustViewBounds keeps each card at its picture's aspect ratio.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        return new CardHolder(imageView);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        String path = (String) imageList.get(position);
        // With no loader or a null entry, a recycled row keeps the image it showed last.
        if (imageLoader != null && path != null) {
            imageLoader.loadImage(holder.imageView, "file:///android_asset/" + path, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return imageList != null ? imageList.size() : 0;
    }
}
