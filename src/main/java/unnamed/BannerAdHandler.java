/*
 * loadBanner builds a fresh AdView on each call, replaces whatever the container held with a
 * placeholder and the banner, and keeps the banner in adView. pause, resume and destroy forward
 * the host's lifecycle to that banner. AnimatedAdListener receives the placeholder, banner and
 * container so it can switch between them when loading ends. destroy clears adView, so later pause
 * or resume calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into a container: a placeholder while it loads, then the banner. Pro and ad-free
 * users get no banner; the container is hidden.
 */
public final class BannerAdHandler {
    public AdView adView;

    public final void loadBanner(FrameLayout container, Activity activity, AdPosition position, boolean adaptive) {
        AdManager adManager = AdManager.getInstance();
        // A null container or an activity that AdPolicy rejects returns here and leaves the
        // container as it was.
        if (container == null || !AdPolicy.isValidActivity(activity)) {
            return;
        }
        if (adManager.isProUser()) {
            container.setVisibility(View.GONE);
            return;
        }
        AppLogger.log("fM", "loadBanner: " + position);
        AdView banner = new AdView(activity);
        banner.setAdUnitId(adManager.bannerAdUnitId);
        if (adaptive) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The adaptive size needs the width in dp, pixels divided by density: 1080 px at
            // density 2.625 gives 411 dp.
            banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density)));
        } else {
            banner.setAdSize(AdSize.BANNER);
        }
        LinearLayout placeholder = new LinearLayout(activity);
        banner.setAdListener(new AnimatedAdListener(this, placeholder, banner, container));
        // The container is emptied first, so calling loadBanner again does not stack banners.
        container.removeAllViews();
        container.addView(placeholder);
        container.addView(banner);
        container.setVisibility(View.VISIBLE);
        adView = banner;
        // The request is sent last, after the listener and both views are attached.
        banner.loadAd(adManager.getAdRequest());
    }

    public final void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public final void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public final void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
