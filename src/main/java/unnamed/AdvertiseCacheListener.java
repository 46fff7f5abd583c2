/*
 * Works as a Glide target used only for its side effect: when a picture finishes loading, the
 * drawable is dropped and the ad is flagged as cached, first on the AppInfo object and then in its
 * advertise table row, matched by adv_id.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.core.database.providers.BusinessCardContentProvider;

/**
 * Marks an advertised app's banner (which 0) or logo (which 1) as cached, in the app and in the
 * advertise table, once Glide has loaded the picture.
 */
public final class AdvertiseCacheListener extends SimpleTarget<Drawable> {
    public final AdvertiseSync sync;
    public final AppInfo app;
    public final int which;

    public AdvertiseCacheListener(AdvertiseSync sync, AppInfo app, int which) {
        this.sync = sync;
        this.app = app;
        this.which = which;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        ContentValues values = new ContentValues();
        // Any value of which other than 0 counts as the logo.
        if (which == 0) {
            app.setIsBannerCache(1);
            values.put("is_banner_cache", 1);
        } else {
            app.setIsLogoCache(1);
            values.put("is_logo_cache", 1);
        }
        // Without a resolver or an ad id, only the in-memory flag changes and the table row keeps
        // its old value.
        if (sync.advertiseDAO != null && sync.advertiseDAO.contentResolver != null && app.getAdsId() != null) {
            sync.advertiseDAO.contentResolver.update(BusinessCardContentProvider.ADVERTISE_URI, values,
                    "adv_id = ?", new String[]{String.valueOf(app.getAdsId())});
        }
    }
}
