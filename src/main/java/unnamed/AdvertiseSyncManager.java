package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Keeps the in-house ads' pictures in Glide's cache: each ad's banner and logo are loaded once,
 * and the ad is marked cached when its picture has arrived.
 */
public final class AdvertiseSyncManager {
    public final Context context;
    public AdFactory thumbnailLoader;

    public AdvertiseSyncManager(Context context) {
        this.context = context;
    }

    public final void cacheAppAdImages(AppInfo appInfo) {
        if (appInfo.getFgCompressedImg() != null && !appInfo.getFgCompressedImg().isEmpty()) {
            Glide.with(context).load(appInfo.getFgCompressedImg()).into((com.bumptech.glide.request.target.Target) new ImageLoadCallback3(this, appInfo, 0));
        }
        if (appInfo.getAppLogoThumbnailImg() != null && !appInfo.getAppLogoThumbnailImg().isEmpty()) {
            Glide.with(context).load(appInfo.getAppLogoThumbnailImg()).into((com.bumptech.glide.request.target.Target) new ImageLoadCallback3(this, appInfo, 1));
        }
    }

    /** Caches the pictures of every ad not cached yet. */
    public final void syncAdvertises() {
        for (Object item : AppStoreHelper.getInstance().getAdsList()) {
            AppInfo appInfo = (AppInfo) item;
            if (appInfo.getIsBannerCache() == null || appInfo.getIsBannerCache() != 1
                    || appInfo.getIsLogoCache() == null || appInfo.getIsLogoCache() != 1) {
                cacheAppAdImages(appInfo);
            }
        }
    }
}
