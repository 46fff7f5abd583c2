package unnamed;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.core.pojo.BackgroundJson;
import com.story_highlight.ui.scalableimageview.ScalableImageView;

import java.io.Serializable;
import java.util.Objects;

/**
 * Callback that acts on "kind": 0 and 1 flag an AppInfo's banner or logo as cached and hand it to
 * the loader. Any other value applies a loaded Bitmap as a BottomSheetFragment background. The
 * types of target, payload and resource all depend on kind.
 */
public final class ImageLoadCallback3 extends Target {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    /**
     * kind decides what target and payload are cast to, so it must match the objects passed in.
     */
    public ImageLoadCallback3(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (kind) {
            case 0:
                Drawable drawable = (Drawable) resource;
                AppInfo adItem = (AppInfo) this.payload;
                AppInitializer.ensureInitialized();
                // Any Throwable here, including a wrong cast of target, is printed and swallowed.
                // The drawable itself is never used.
                try {
                    adItem.setIsBannerCache(1);
                    AdvertiseSyncManager manager = (AdvertiseSyncManager) this.target;
                    AdFactory loader = manager.thumbnailLoader;

                    if (loader != null) {
                        // The banner cache flag is set even when the manager has no
                        // thumbnailLoader. In that case the item is just not handed on.
                        AsyncTask.execute(new ResolverRunnable(loader, adItem, 0));
                    }
                } catch (Throwable thr) {
                    thr.printStackTrace();
                }
                return;
            case 1:
                Drawable drawable2 = (Drawable) resource;
                AppInfo adItem2 = (AppInfo) this.payload;
                AppInitializer.ensureInitialized();
                try {
                    adItem2.setIsLogoCache(1);
                    AdvertiseSyncManager manager2 = (AdvertiseSyncManager) this.target;
                    AdFactory loader2 = manager2.thumbnailLoader;

                    if (loader2 != null) {
                        // Same as the banner branch, but for the logo flag, with 1 passed to
                        // ResolverRunnable.
                        AsyncTask.execute(new ResolverRunnable(loader2, adItem2, 1));
                    }
                } catch (Throwable thr2) {
                    thr2.printStackTrace();
                }
                return;
        }
    }
}
