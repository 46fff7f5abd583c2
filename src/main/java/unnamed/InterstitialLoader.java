/*
 * Each instance serves one load request for one placement, and kind chooses which ad field and
 * loading flag of the manager it updates. On success the ad is stored and its full-screen callback
 * is attached. On failure the ad field is set to null. Both outcomes clear the loading flag and
 * log the kind.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result of one interstitial placement: CARD_CLICK 0, INTERSTITIAL_5 1, INTERSTITIAL_4 2,
 * SAVE 3, INSIDE_EDITOR 4. A loaded ad is kept with its content callback; either way the
 * placement is no longer loading.
 */
public final class InterstitialLoader extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    /**
     * Values 0 to 3 map to their own placements; any other value, not just 4, updates the
     * inside-editor fields.
     */
    public final int kind;

    public InterstitialLoader(InterstitialAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AppLogger.info("rM", "onAdLoaded: " + kind);
        InterstitialAdManager m = manager;
        switch (kind) {
            case 0:
                m.cardClickAd = ad;
                m.isCardClickLoading = false;
                // The callback is attached here, at load time, so the events of showing this ad go
                // to the handler of its own placement.
                ad.setFullScreenContentCallback(m.cardClickContentCallback);
                break;
            case 1:
                m.interstitial5Ad = ad;
                m.isInterstitial5Loading = false;
                ad.setFullScreenContentCallback(m.interstitial5ContentCallback);
                break;
            case 2:
                m.interstitial4Ad = ad;
                m.isInterstitial4Loading = false;
                ad.setFullScreenContentCallback(m.interstitial4ContentCallback);
                break;
            case 3:
                m.saveAd = ad;
                m.isSaveLoading = false;
                ad.setFullScreenContentCallback(m.saveContentCallback);
                break;
            default:
                m.insideEditorAd = ad;
                m.isInsideEditorLoading = false;
                ad.setFullScreenContentCallback(m.insideEditorContentCallback);
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error is logged together with the kind, so each failure can be traced to its
        // placement.
        AppLogger.info("rM", "onAdFailedToLoad: " + kind + " " + loadAdError);
        InterstitialAdManager m = manager;
        switch (kind) {
            case 0:
                // Nulling the field means that after a failed load the placement holds no ad, not
                // even one kept from an earlier load.
                m.cardClickAd = null;
                m.isCardClickLoading = false;
                break;
            case 1:
                m.interstitial5Ad = null;
                m.isInterstitial5Loading = false;
                break;
            case 2:
                m.interstitial4Ad = null;
                m.isInterstitial4Loading = false;
                break;
            case 3:
                m.saveAd = null;
                m.isSaveLoading = false;
                break;
            default:
                m.insideEditorAd = null;
                m.isInsideEditorLoading = false;
                break;
        }
    }
}
