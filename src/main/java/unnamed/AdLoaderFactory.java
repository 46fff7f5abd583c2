/*
 * One callback class serves both ad managers: the manager is cast to RewardedAdManager when kind
 * is 5 and to InterstitialAdManager otherwise, so the kind must match the object passed in. For an
 * interstitial, showing sets isAdShowing and dismissal or a show failure clears it, drops the used
 * ad and tells the screen's listener. For the rewarded ad, dismissal and failure both clear the ad
 * and the loaded flag before the listener is told.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen events of a shown ad. Kinds 0 to 4 are interstitial placements (INTERSTITIAL_5 0,
 * INTERSTITIAL_4 1, SAVE 2, INSIDE_EDITOR 3, CARD_CLICK 4): a used ad is dropped and the next one
 * requested. Kind 5 is the rewarded ad.
 */
public final class AdLoaderFactory extends FullScreenContentCallback {
    public final Object manager;
    public final int kind;

    public AdLoaderFactory(Object manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    /**
     * Every kind other than 0 to 3, including 5, maps to CARD_CLICK, so this is meaningful only
     * for the interstitial kinds.
     */
    public final AdPlacement placement() {
        switch (kind) {
            case 0:
                return AdPlacement.INTERSTITIAL_5;
            case 1:
                return AdPlacement.INTERSTITIAL_4;
            case 2:
                return AdPlacement.SAVE;
            case 3:
                return AdPlacement.INSIDE_EDITOR;
            default:
                return AdPlacement.CARD_CLICK;
        }
    }

    /** The interstitial of this placement has been used up. */
    public final void dropInterstitial(InterstitialAdManager m) {
        // After this getInterstitialAd returns null for the placement until the manager's field is
        // set again.
        switch (placement()) {
            case INTERSTITIAL_5:
                m.interstitial5Ad = null;
                break;
            case INTERSTITIAL_4:
                m.interstitial4Ad = null;
                break;
            case SAVE:
                m.saveAd = null;
                break;
            case INSIDE_EDITOR:
                m.insideEditorAd = null;
                break;
            default:
                m.cardClickAd = null;
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The rewarded ad is forgotten as soon as it is on screen, while loaded stays true until
        // dismissal or failure.
        if (kind == 5) {
            ((RewardedAdManager) manager).rewardedAd = null;
            return;
        }
        ((InterstitialAdManager) manager).isAdShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 5) {
            // State is reset before the listener runs, so a listener that calls back into the
            // manager sees no ad; the new request comes last.
            RewardedAdManager rewarded = (RewardedAdManager) manager;
            rewarded.rewardedAd = null;
            rewarded.loaded = false;
            if (rewarded.listener != null) {
                rewarded.listener.onRewardClaimed();
            }
            rewarded.requestRewardedAd();
            return;
        }
        InterstitialAdManager m = (InterstitialAdManager) manager;
        // The showing flag and the used ad are cleared before the listener runs, then the same
        // placement is requested again.
        m.isAdShowing = false;
        dropInterstitial(m);
        if (m.listener != null) {
            m.listener.onAdClosed();
        }
        m.requestNewInterstitialAd(placement());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (kind == 5) {
            RewardedAdManager rewarded = (RewardedAdManager) manager;
            rewarded.rewardedAd = null;
            rewarded.loaded = false;
            if (rewarded.listener != null) {
                // The message comes from the AdManager singleton, so it must be set there before a
                // failure is to be reported with text.
                rewarded.listener.onRewardedAdFailed(adError, AdManager.getInstance().rewardedShowFailedMessage);
            }
            return;
        }
        InterstitialAdManager m = (InterstitialAdManager) manager;
        // Unlike dismissal, a show failure requests no new ad; the screen is told to go ahead as
        // if none had been loaded.
        m.isAdShowing = false;
        dropInterstitial(m);
        if (m.listener != null) {
            m.listener.notLoadedYetGoAhead();
        }
    }
}
