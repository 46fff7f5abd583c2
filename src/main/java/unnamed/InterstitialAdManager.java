/*
 * Requests interstitial ads for five placements and keeps four things for each: the loaded ad, an
 * ad unit id, an in-flight flag and a lazily created InterstitialLoader. requestNewInterstitialAd
 * stops early for pro users or when AdManager disallows requests. Otherwise it starts
 * InterstitialAd.load for the given placement only if no ad is held and none is loading. It sets
 * the loading flag but never clears it or assigns the ad field, so until other code does, repeat
 * calls for that placement return without loading. initTimer replaces any earlier
 * InterstitialTimer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdManager {
    public static final int DEFAULT_FLAG = 0;
    public AdLoaderFactory interstitial4ContentCallback;
    /**
     * These are the INTERSTITIAL_5 fields; the same ad, unit id, flag and loader pattern repeats
     * for the card-click, inside-editor, save and INTERSTITIAL_4 placements.
     */
    public InterstitialAd interstitial5Ad;
    public String interstitial5AdUnitId;
    /**
     * This is true from the moment a load starts, and while it is true, requests for this
     * placement are dropped rather than queued.
     */
    public boolean isInterstitial5Loading;
    public InterstitialLoader interstitial5LoadCallback;
    public AdLoaderFactory interstitial5ContentCallback;
    public InterstitialAd interstitialAd;
    public AdPlacement currentPlacement;
    public boolean isAdShowing;
    public Context context;
    public Activity activity;
    public CropListener listener;
    public InterstitialTimer timer;
    public InterstitialAd cardClickAd;
    public String cardClickAdUnitId;
    public boolean isCardClickLoading;
    public InterstitialLoader cardClickLoadCallback;
    public AdLoaderFactory cardClickContentCallback;
    public InterstitialAd insideEditorAd;
    public String insideEditorAdUnitId;
    public boolean isInsideEditorLoading;
    public InterstitialLoader insideEditorLoadCallback;
    public AdLoaderFactory insideEditorContentCallback;
    public InterstitialAd saveAd;
    public String saveAdUnitId;
    public boolean isSaveLoading;
    public InterstitialLoader saveLoadCallback;
    public AdLoaderFactory saveContentCallback;
    public InterstitialAd interstitial4Ad;
    public String interstitial4AdUnitId;
    public boolean isInterstitial4Loading;
    public InterstitialLoader interstitial4LoadCallback;

    /**
     * Any non-null ad counts as loaded; expiry and earlier display are not checked, so the ad
     * field must be set to null before this placement can load again.
     */
    public static boolean isAdLoaded(InterstitialAd interstitialAd) {
        AppLogger.info("rM", "isAdLoaded: ");
        if (interstitialAd != null) {
            AppLogger.info("rM", "isAdLoaded: isLoadedInterstitialAd: TRUE");
            return true;
        }
        AppLogger.info("rM", "isAdLoaded: isLoadedInterstitialAd: FALSE");
        return false;
    }

    public final void initTimer() {
        AppLogger.info("rM", " initTimer : ");
        InterstitialTimer timer = this.timer;
        if (timer != null) {
            // Messages with what 1 are removed from the old timer's handler before it is dropped,
            // so the replaced timer cannot fire later.
            timer.handler.removeMessages(1);
            this.timer = null;
        }
        this.timer = new InterstitialTimer(this);
    }

    public final void requestNewInterstitialAd(AdPlacement adPlacement) {
        AppLogger.info("rM", " requestNewInterstitialAd : ");
        AppLogger.debug("rM", "Has purchased pro? " + AdManager.getInstance().isProUser());
        // Pro users never trigger a request, and AdManager can also veto requests, for example
        // while requests are not yet allowed.
        if (AdManager.getInstance().isProUser()) {
            return;
        }
        if (!AdManager.getInstance().isAdRequestAllowed()) {
            return;
        }

        // A placement whose ad is already held breaks out of its case without reloading.
        switch (adPlacement) {

            case SAVE:
                AppLogger.info("rM", "[--initInterstitialAdd--]: SAVE ");
                // Example: the first SAVE call with saveAd null sets isSaveLoading and loads; a
                // second call before anything clears the flag returns at the flag check, so at
                // most one SAVE load is in flight.
                if (!InterstitialAdManager.isAdLoaded(this.saveAd)) {
                    if (isSaveLoading) {
                        return;
                    }
                    isSaveLoading = true;
                    Context context = this.context;
                    String unitId = saveAdUnitId;
                    AdRequest adRequest = AdManager.getInstance().getAdRequest();
                    // The loader is built once and reused for later loads of this placement. Each
                    // placement passes its own integer: 3 here, 4, 0, 2 and 1 in the other cases.
                    if (saveLoadCallback == null) {
                        saveLoadCallback = new InterstitialLoader(this, 3);
                    }
                    // context and the unit id are read at call time, so both must be set before
                    // the first request; load is asynchronous, and its result arrives through
                    // saveLoadCallback.
                    InterstitialAd.load(context, unitId, adRequest, saveLoadCallback);
                    return;
                }
                break;


            case INSIDE_EDITOR:
                AppLogger.info("rM", "[--initInterstitialAdd--]:  INSIDE_EDITOR ");
                // Uses the same check-flag-load steps as SAVE, with the inside-editor fields and
                // loader argument 4.
                if (!InterstitialAdManager.isAdLoaded(this.insideEditorAd)) {
                    if (isInsideEditorLoading) {
                        return;
                    }
                    isInsideEditorLoading = true;
                    Context context = this.context;
                    String unitId = insideEditorAdUnitId;
                    AdRequest adRequest = AdManager.getInstance().getAdRequest();
                    if (insideEditorLoadCallback == null) {
                        insideEditorLoadCallback = new InterstitialLoader(this, 4);
                    }
                    InterstitialAd.load(context, unitId, adRequest, insideEditorLoadCallback);
                    return;
                }
                break;

            case CARD_CLICK:
                AppLogger.info("rM", "[--initInterstitialAdd--]:  CARD_CLICK ");
                // Uses the same steps with the card-click fields and loader argument 0.
                if (!InterstitialAdManager.isAdLoaded(this.cardClickAd)) {
                    if (isCardClickLoading) {
                        return;
                    }
                    isCardClickLoading = true;
                    Context context = this.context;
                    String unitId = cardClickAdUnitId;
                    AdRequest adRequest = AdManager.getInstance().getAdRequest();
                    if (cardClickLoadCallback == null) {
                        cardClickLoadCallback = new InterstitialLoader(this, 0);
                    }
                    InterstitialAd.load(context, unitId, adRequest, cardClickLoadCallback);
                    return;
                }
                break;

            case INTERSTITIAL_4:
                AppLogger.info("rM", "[--initInterstitialAdd--]:  INTERSTITIAL_4 ");
                // Uses the same steps with the INTERSTITIAL_4 fields and loader argument 2.
                if (!InterstitialAdManager.isAdLoaded(this.interstitial4Ad)) {
                    if (isInterstitial4Loading) {
                        return;
                    }
                    isInterstitial4Loading = true;
                    Context context = this.context;
                    String unitId = interstitial4AdUnitId;
                    AdRequest adRequest = AdManager.getInstance().getAdRequest();
                    if (interstitial4LoadCallback == null) {
                        interstitial4LoadCallback = new InterstitialLoader(this, 2);
                    }
                    InterstitialAd.load(context, unitId, adRequest, interstitial4LoadCallback);
                    return;
                }
                break;
            case INTERSTITIAL_5:
                AppLogger.info("rM", "[--initInterstitialAdd--]:  INTERSTITIAL_5 ");
                if (!InterstitialAdManager.isAdLoaded(this.interstitial5Ad)) {
                    if (isInterstitial5Loading) {
                        return;
                    }
                    isInterstitial5Loading = true;
                    Context context = this.context;
                    String unitId = interstitial5AdUnitId;
                    AdRequest adRequest = AdManager.getInstance().getAdRequest();
                    if (interstitial5LoadCallback == null) {
                        interstitial5LoadCallback = new InterstitialLoader(this, 1);
                    }
                    InterstitialAd.load(context, unitId, adRequest, interstitial5LoadCallback);
                    return;
                }
                // Unlike the other cases this returns instead of breaking; with nothing after the
                // switch, the effect is the same.
                return;
        }
    }
}
