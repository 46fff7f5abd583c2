package unnamed;

import com.google.android.gms.ads.LoadAdError;

/**
 * Interstitial-ad events sent to the screen that asked for the ad before going on.
 */
public interface CropListener {

    void onAdClosed();

    void onAdFailedToLoad(LoadAdError loadAdError);

    /** No ad is ready, so the screen goes ahead without one. */
    void notLoadedYetGoAhead();

    void showProgressDialog();

    void hideProgressDialog();
}
