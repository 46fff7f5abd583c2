package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load result of the rewarded ad. A loaded ad is kept with its full-screen callback and, when the
 * user was already waiting for it, shown at once; a failure is passed to the listener.
 */
public final class RewardedListener extends RewardedAdLoadCallback {
    public final RewardedAdManager manager;

    public RewardedListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        AppLogger.info("yM", "onAdLoaded: rewarded");
        RewardedAdManager m = manager;
        m.rewardedAd = ad;
        m.loading = false;
        m.loaded = true;
        ad.setFullScreenContentCallback(m.adCallbacks);
        if (m.retryDirectShow) {
            m.retryDirectShow = false;
            if (m.listener != null) {
                m.listener.showRewardedAd();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppLogger.info("yM", "onAdFailedToLoad: rewarded " + loadAdError);
        RewardedAdManager m = manager;
        m.rewardedAd = null;
        m.loading = false;
        m.loaded = false;
        if (m.listener != null) {
            m.listener.onAdLoadFailed(loadAdError);
            if (m.retryDirectShow) {
                m.retryDirectShow = false;
                m.listener.showErrorToast(AdManager.getInstance().rewardedLoadFailedMessage);
            }
        }
    }
}
