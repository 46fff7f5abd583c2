package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Rewarded-video events sent to the screen that offers an item for watching an ad.
 */
public interface ItemClickListener3 {

    void onUserEarnedReward(RewardItem rewardItem);

    /** The ad was closed; unlocks the item if a reward was earned. */
    void onRewardClaimed();

    void onRewardedAdFailed(AdError adError, String error);

    void onAdLoadFailed(LoadAdError loadAdError);

    void showErrorToast(String error);

    void showProgress();

    /** The rewarded ad is ready to be shown. */
    void showRewardedAd();
}
