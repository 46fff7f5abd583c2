/*
 * A lazily created singleton holds the ad configuration and hands work to sub-managers, which are
 * created on first use. Interstitial calls record the activity, listener and placement on the
 * InterstitialAdManager before showing, and its timer fields pendingDelay, delayMillis and
 * lastShowTime are shared by show, pause, resume and cancel. Rewarded calls replace the listener
 * each time, so only the latest screen hears the result. Banner calls go straight to
 * bannerAdHandler, which none of them check for null, so it must be set before any banner method
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * The app's ads: unit ids, the ad-free state, and the banner, interstitial, rewarded and native
 * handlers. No ad is requested or shown for a pro or ad-free user.
 */
public final class AdManager {

    public static AdManager instance;

    /**
     * Used by initTemplateHandler and isAdRequestAllowed; while it is null both validity checks
     * give false.
     */
    public Context context;
    public final ArrayList<String> testDeviceIds = new ArrayList<>();
    public String rewardedLoadFailedMessage;
    public String rewardedShowFailedMessage;
    public boolean forceEnableConsentForm;
    public String consentTestId;
    public boolean testAdEnable;
    public boolean testMode;
    public boolean purchaseAdFree;
    public boolean forceAdFree;
    public boolean mobileAdsInitialized;
    public BannerAdHandler bannerAdHandler;
    public String bannerAdUnitId;
    public String nativeAdUnitId;
    public String rewardedAdUnitId;
    public InterstitialAdManager interstitialAdManager;
    public RewardedAdManager rewardedAdManager;
    public NativeAdManager nativeAdManager;

    public static AdManager getInstance() {
        // Not synchronized, so the first call is expected from one thread.
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Starts the ads SDK off the main thread; requests wait until it is ready. */
    public final void initializeMobileAds(Context context) {
        Executors.newSingleThreadExecutor().execute(new DispatchRunnable(10, this, context));
    }

    public final InterstitialAdManager getInterstitialAdManager() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManager();
        }
        return interstitialAdManager;
    }

    public final RewardedAdManager getRewardedAdManager() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager();
        }
        return rewardedAdManager;
    }

    /** Native ads are built from the native unit id. */
    public final void initTemplateHandler() {
        // The lists are only made together with the manager, so a later call keeps them and their
        // contents.
        if (nativeAdManager == null) {
            nativeAdManager = new NativeAdManager();
            nativeAdManager.recentlyUpdated = new ArrayList();
            nativeAdManager.unifiedNativeAds = new ArrayList();
        }
        // The builder is replaced only for a live context and a set unit id; otherwise an earlier
        // builder stays, or none exists yet.
        if (AdPolicy.isValid(context) && nativeAdUnitId != null) {
            nativeAdManager.adLoaderBuilder = new AdLoader.Builder(context, nativeAdUnitId);
        }
    }

    public final boolean isAppAdFree() {
        return purchaseAdFree || forceAdFree;
    }

    public final boolean isProUser() {
        // Pro means either local ad-free flag or the purchase recorded by SessionManager.
        return isAppAdFree() || SessionManager.getInstance().isPurchasedAdFree();
    }

    public final boolean isAdRequestAllowed() {
        // Both the finished SDK start and a usable context are needed.
        return mobileAdsInitialized && AdPolicy.isValid(context);
    }

    public final AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** The in-house ads to show when no live ad is there. */
    public final ArrayList getAdvertiseList() {
        return AppStoreHelper.getInstance().getAdsList();
    }

    // Banner

    public final void loadAdaptiveBannerAd(FrameLayout container, Activity activity, AdPosition position) {
        // true asks the handler for the adaptive size, false for the plain banner.
        bannerAdHandler.loadBanner(container, activity, position, true);
    }

    public final void loadBannerAd(FrameLayout container, Activity activity, AdPosition position) {
        bannerAdHandler.loadBanner(container, activity, position, false);
    }

    public final void pauseAds() {
        bannerAdHandler.pause();
    }

    public final void resumeAds() {
        bannerAdHandler.resume();
    }

    public final void destroyAds() {
        bannerAdHandler.destroy();
    }

    public final void destroy() {
        destroyAds();
    }

    public final void release() {
        destroyAds();
    }

    // Interstitial

    public final void requestNewInterstitialAd(AdPlacement placement) {
        getInterstitialAdManager().requestNewInterstitialAd(placement);
    }

    public final void loadInterstitialAd(AdPlacement placement) {
        requestNewInterstitialAd(placement);
    }

    public final InterstitialAd getInterstitialAd(AdPlacement placement) {
        InterstitialAdManager m = getInterstitialAdManager();
        switch (placement) {
            case SAVE:
                return m.saveAd;
            case INSIDE_EDITOR:
                return m.insideEditorAd;
            case INTERSTITIAL_4:
                return m.interstitial4Ad;
            case INTERSTITIAL_5:
                return m.interstitial5Ad;
            // CARD_CLICK is served by the default branch.
            default:
                return m.cardClickAd;
        }
    }

    /**
     * Shows the placement's interstitial after a short wait with a progress dialog, or lets the
     * screen go ahead at once when there is none; the next ad is requested either way.
     */
    public final void showInterstitialAd(Activity activity, CropListener listener, AdPlacement placement, boolean showProgress) {
        // These are stored before the check, so even the go-ahead path leaves the manager pointing
        // at this screen.
        InterstitialAdManager m = getInterstitialAdManager();
        m.activity = activity;
        m.listener = listener;
        m.currentPlacement = placement;
        // Pro users and an unloaded ad both go ahead at once, and in both cases a new ad for the
        // placement is requested.
        if (isProUser() || !InterstitialAdManager.isAdLoaded(getInterstitialAd(placement))) {
            listener.notLoadedYetGoAhead();
            requestNewInterstitialAd(placement);
            return;
        }
        if (showProgress) {
            listener.showProgressDialog();
        }
        // initTimer runs first so timer exists; pendingDelay is reset to the full delayMillis, so
        // a fresh show never reuses time left from an earlier pause.
        m.initTimer();
        m.timer.pendingDelay = m.timer.delayMillis;
        m.timer.scheduleNextShow();
    }

    public final void showAd(Activity activity, CropListener listener, AdPlacement placement, boolean showProgress) {
        showInterstitialAd(activity, listener, placement, showProgress);
    }

    /** Keeps the time left, so a resumed screen waits only for the rest. */
    public final void pauseTimer() {
        InterstitialTimer timer = getInterstitialAdManager().timer;
        if (timer != null) {
            timer.handler.removeMessages(1);
            // The time left is clamped at zero: with lastShowTime 1500 ms after now, pendingDelay
            // becomes 1500; if that moment has passed, 0.
            timer.pendingDelay = Math.max(0L, timer.lastShowTime - android.os.SystemClock.elapsedRealtime());
        }
    }

    public final void resumeTimer() {
        InterstitialTimer timer = getInterstitialAdManager().timer;
        if (timer != null) {
            // Scheduling reuses pendingDelay as pauseTimer or cancelTimer left it; after
            // cancelTimer it is 0.
            timer.scheduleNextShow();
        }
    }

    public final void cancelTimer() {
        InterstitialTimer timer = getInterstitialAdManager().timer;
        if (timer != null) {
            timer.handler.removeMessages(1);
            timer.pendingDelay = 0L;
        }
    }

    /** The screen that gets the interstitial's events is gone. */
    public final void removeCallbacks() {
        cancelTimer();
        // AdLoaderFactory checks the listener for null, so an ad still on screen then closes
        // without calling into the gone screen.
        getInterstitialAdManager().listener = null;
    }

    public final void clearCallbacks() {
        removeCallbacks();
        getRewardedAdManager().listener = null;
    }

    // Rewarded

    public final boolean isRewardedAdLoaded() {
        return getRewardedAdManager().isAdLoaded();
    }

    public final void loadRewardedVideoAd(ItemClickListener3 listener) {
        RewardedAdManager m = getRewardedAdManager();
        // The listener is replaced, not added to, so an earlier caller stops hearing results.
        m.listener = listener;
        m.requestRewardedAd();
    }

    public final void loadRewardedAd(ItemClickListener3 listener) {
        loadRewardedVideoAd(listener);
    }

    /** Shows the rewarded ad; without one, a new one is requested and shown when it arrives. */
    public final void showRewardedAd(ItemClickListener3 listener, Activity activity) {
        RewardedAdManager m = getRewardedAdManager();
        m.listener = listener;
        // rewardedAd is only used after isAdLoaded, since AdLoaderFactory clears it on show,
        // dismissal and failure.
        if (m.isAdLoaded()) {
            m.rewardedAd.show(activity, m.adConfig);
            return;
        }
        // The screen shows progress while retryDirectShow marks that the arriving ad should be
        // shown at once.
        listener.showProgress();
        m.retryDirectShow = true;
        m.requestRewardedAd();
    }

    public final void showRewardedVideoAd(ItemClickListener3 listener, Activity activity) {
        showRewardedAd(listener, activity);
    }
}
