/*
 * Shows a list of AppInfo entries, one card each. Binding fills the name and description, starts
 * an image load for each of the banner and logo only when its url is non-empty, and sets a click
 * that opens the app's url. Recycling clears both images through the same loader, so imageLoader
 * must be set before the first row is bound or recycled.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * The recommended apps: each row shows the app's banner, logo, name and description, and a tap
 * opens its store address.
 */
public final class MarketingAdapter extends RecyclerView.Adapter<MarketingAdapter.AppHolder> {
    public Activity activity;
    public ImageLoaderImpl imageLoader;
    public ArrayList<AppInfo> appList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_marketing_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppInfo app = appList.get(position);
        holder.name.setText(app.getName());
        holder.description.setText(app.getAppDescription());
        // A null or empty url skips the load for that image only; the other image and the texts
        // are still bound.
        if (app.getFgCompressedImg() != null && !app.getFgCompressedImg().isEmpty()) {
            imageLoader.loadImage(holder.banner, app.getFgCompressedImg(), null);
        }
        if (app.getAppLogoThumbnailImg() != null && !app.getAppLogoThumbnailImg().isEmpty()) {
            imageLoader.loadImage(holder.logo, app.getAppLogoThumbnailImg(), null);
        }
        holder.itemView.setOnClickListener(v -> {
            // The url and the activity are checked at tap time, because the activity may have
            // finished after the row was bound.
            if (app.getUrl() != null && !app.getUrl().isEmpty() && AppUtils.isContextAlive(activity)) {
                IntentUtils.openUrl(activity, app.getUrl());
            }
        });
    }

    @Override
    public void onViewRecycled(AppHolder holder) {
        // Clearing both views cancels loads still running for this row, so they cannot land on the
        // card after it is reused for another app.
        imageLoader.clear(holder.banner);
        imageLoader.clear(holder.logo);
        super.onViewRecycled(holder);
    }

    public static final class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView banner;
        public final ImageView logo;
        public final TextView name;
        public final TextView description;

        public AppHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.imgAppBanner);
            logo = view.findViewById(R.id.imgAppLogo);
            name = view.findViewById(R.id.txtAppName);
            description = view.findViewById(R.id.txtAppDescription);
        }
    }
}
