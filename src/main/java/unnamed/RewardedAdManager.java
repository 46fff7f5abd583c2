package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Loads at most one rewarded ad at a time for adUnitId, and never for pro users.
 */
public final class RewardedAdManager {
    public static final int STATE_IDLE = 0;
    public AdLoaderFactory adCallbacks;

    public Context context;
    public ItemClickListener3 listener;
    public String adUnitId;

    public RewardedListener callback;

    public RewardedAd rewardedAd;

    public boolean retryDirectShow;
    public boolean loading;
    public boolean loaded;

    public TaggedWrapper adConfig;

    public final boolean isAdLoaded() {
        AppLogger.info("yM", "isAdLoaded: ");
        // Only a non-null rewardedAd counts as loaded here.
        if (this.rewardedAd != null) {
            AppLogger.info("yM", "isAdLoaded: isLoadedRewarded: TRUE");
            return true;
        } else {
            AppLogger.info("yM", "isAdLoaded: isLoadedRewarded: FALSE");
            return false;
        }
    }


    public final void requestRewardedAd() {
        AppLogger.info("yM", "requestNewRewardedVideoAd: ");
        AppLogger.info("yM", "Has purchased pro ? " + AdManager.getInstance().isProUser());
        AppLogger.info("yM", "Is loading process ?: " + this.loading);

        // Loads only when every condition holds. A null or empty adUnitId is rejected before any
        // request is built.
        if (!AdManager.getInstance().isProUser() && AdManager.getInstance().isAdRequestAllowed() && AdPolicy.isContextValid(this.context) && !isAdLoaded() && !this.loading && this.adUnitId != null && !this.adUnitId.isEmpty()) {
            AppLogger.info("yM", "requestNewRewardedVideoAd: Load Add request accept.... ");
            AppLogger.info("yM", "requestNewRewardedVideoAd: Load Add request with new Object created....of Rewarded Video..");
            // Set before load starts, so a second call during the request is turned away by the
            // check above.
            this.loading = true;
            Context context = this.context;
            String adUnitId = this.adUnitId;
            AdRequest adRequest = AdManager.getInstance().getAdRequest();
            // The callback is created once and reused by later requests.
            if (this.callback == null) {
                this.callback = new RewardedListener(this);
            }
            RewardedAd.load(context, adUnitId, adRequest, this.callback);
            return;
        } else if (AdManager.getInstance().isProUser()) {
            AppLogger.debug("yM", "ALREADY PRO USER");
        } else if (!AdManager.getInstance().isAdRequestAllowed()) {
            AppLogger.info("yM", "CAN'T REQUEST ADS");
        } else if (isAdLoaded()) {
            AppLogger.debug("yM", "ALREADY AD LOADED");
        } else if (!AdPolicy.isContextValid(this.context)) {
            AppLogger.debug("yM", "CONTEXT GETTING NULL.");
        } else if (this.adUnitId == null || this.adUnitId.isEmpty()) {
            AppLogger.debug("yM", "REWARDED VIDEO STRING GETTING NULL OR EMPTY.");
        } else if (this.callback == null) {
            AppLogger.debug("yM", "rewardedAdLoadCallback GETTING NULL.");
        } else {
            AppLogger.debug("yM", "AdRequest GETTING NULL.");
        }
        AppLogger.info("yM", "requestNewRewardedVideoAd: isDirectRewardedAdShowOnRetry --> " + this.retryDirectShow);
        // Reached only when no load was started. The flag is consumed once, and the waiting
        // listener is told that no ad could be loaded.
        if (this.retryDirectShow) {
            this.retryDirectShow = false;
            ItemClickListener3 rVEventListener = this.listener;
            if (rVEventListener != null) {
                rVEventListener.showErrorToast(AdManager.getInstance().rewardedLoadFailedMessage);
            }
        }
    }
}
