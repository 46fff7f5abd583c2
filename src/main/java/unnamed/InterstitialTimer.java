/*
 * Drives the countdown before an interstitial ad and decides at the end whether to show the ad or
 * let the editor continue. scheduleNextShow arms the countdown from pendingDelay and sends message
 * 1 to TimerHandler. showAdOrProceed is the finish step: it hides the listener's progress dialog,
 * then either shows the loaded ad for the current placement or tells the listener to go ahead
 * without one.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialTimer {
    /**
     * A deadline on the elapsedRealtime clock, now plus delayMillis, set when the countdown is
     * armed.
     */
    public long lastShowTime;
    /**
     * Consumed once by scheduleNextShow and then reset to 0.
     */
    public long pendingDelay;
    public final InterstitialAdManager adHolder;
    public final TimerHandler handler;
    public long delayMillis;
    public final long stepMillis;
    public final boolean enabled;

    public InterstitialTimer(InterstitialAdManager interstitialAdManager) {
        this.adHolder = interstitialAdManager;
        this.handler = new TimerHandler(this);
        this.delayMillis = 2000L;
        this.stepMillis = 1000L;
        this.enabled = true;
    }

    public final void showAdOrProceed() {
        AppLogger.log("rM", " onFinish : ");
        InterstitialAdManager interstitialAdManager = this.adHolder;
        CropListener editorAdListener = interstitialAdManager.listener;
        if (editorAdListener != null) {
            editorAdListener.hideProgressDialog();
        }
        AppLogger.log("rM", " showAd : ");
        // The ad is shown only when the policy allows it, a placement is set, an ad exists for it
        // and that ad has loaded. In every other case the listener, if present, gets
        // notLoadedYetGoAhead.
        if (AdPolicy.canShow(interstitialAdManager.activity)) {
            InterstitialAd interstitialAd = interstitialAdManager.currentPlacement != null ? AdManager.getInstance().getInterstitialAd(interstitialAdManager.currentPlacement) : null;
            if (interstitialAd != null && interstitialAdManager.currentPlacement != null && InterstitialAdManager.isAdLoaded(interstitialAd)) {
                interstitialAd.show(interstitialAdManager.activity);
                AppLogger.log("rM", " showAd : interstitialAd : " + interstitialAdManager.currentPlacement.toString());
                return;
            }
        }
        if (interstitialAdManager.listener != null) {
            AppLogger.log("rM", " showAd : notLoadedYetGoAhead CALLBACK SEND");
            interstitialAdManager.listener.notLoadedYetGoAhead();
        }
    }

    public final void scheduleNextShow() {
        long delay = this.pendingDelay;
        // A zero or negative pending delay does nothing. Example: pendingDelay 3000 at
        // elapsedRealtime 10000 sets delayMillis to 3000 and lastShowTime to 13000.
        if (delay > 0) {
            this.delayMillis = delay;
            this.lastShowTime = SystemClock.elapsedRealtime() + this.delayMillis;
            Handler timerHandler = this.handler;
            timerHandler.sendMessage(timerHandler.obtainMessage(1));
            // Cleared so a second call does not re-arm the same delay.
            this.pendingDelay = 0L;
        }
    }
}
