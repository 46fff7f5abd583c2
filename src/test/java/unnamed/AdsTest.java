/*
 * Starts the app's main business-card activity under Robolectric and waits until the AdManager
 * singleton reports the ads SDK initialized. It then drives interstitial and rewarded requests and
 * records, in order, every callback the waiting screen receives in events. The assertions compare
 * that list, the managers' loading flags and the ads they keep, and the order of log lines in
 * ShadowLog, which shows consent being logged before the load failure. AdManager is shared between
 * the tests, so a test that plants an ad clears it again before it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.image.ui.activity.NEWBusinessCardMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ads the screens ask for, as the application sets them up: consent is gathered at start (the
 * consent stand-in: not required), the SDK stand-in initializes, and every load ends in "no fill",
 * which the app's managers pass on to the waiting screen through their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    /** A screen waiting for an interstitial: it notes each call it gets. */
    private final CropListener screen = new CropListener() {
        // Each callback only appends its fixed label, so the list records both the order and the
        // number of calls.
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdFailedToLoad(LoadAdError e) { events.add("failed"); }
        @Override public void notLoadedYetGoAhead() { events.add("go ahead"); }
        @Override public void showProgressDialog() { events.add("progress"); }
        @Override public void hideProgressDialog() { events.add("hide progress"); }
    };

    @Before
    public void startApp() throws Exception {
        // Clears the log so logIndex sees only the entries of the current test.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(NEWBusinessCardMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NEWBusinessCardMainActivity.class)).setup().get();
        // The SDK is initialized on a background thread that reports on the main thread.
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s in 50 ms steps, running the main looper so the initialization report
        // can arrive. The assert below then requires that ad requests are allowed.
        while (!AdManager.getInstance().mobileAdsInitialized && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the ads SDK is initialized", AdManager.getInstance().isAdRequestAllowed());
    }

    /**
     * Returns the index of the first log entry whose tag matches exactly and whose message
     * contains the text, or -1 when there is none. Comparing two of these indexes gives the order
     * in which the lines were logged.
     */
    private int logIndex(String tag, String text) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).tag.equals(tag) && logs.get(i).msg.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void interstitialAfterConsentEndsInNoFillAndTheScreenGoesAhead() {
        AdManager.getInstance().showInterstitialAd(activity, screen, AdPlacement.CARD_CLICK, true);
        InterstitialAdManager interstitials = AdManager.getInstance().getInterstitialAdManager();
        // "go ahead" arrives before any looper pass, so with no ad kept the screen is released
        // synchronously.
        assertEquals("no ad yet: the screen goes ahead at once", List.of("go ahead"), events);
        assertTrue("the next ad is being loaded", interstitials.isCardClickLoading);

        // Running the looper delivers the load result, which clears the loading flag and leaves
        // cardClickAd null.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(interstitials.isCardClickLoading);
        assertNull("no fill: no ad is kept", interstitials.cardClickAd);
        // The tags jM and rM are matched as they stand against the log lines.
        int consent = logIndex("jM", "consentGatheringComplete:  canRequestAds TRUE");
        int noFill = logIndex("rM", "onAdFailedToLoad: 0");
        assertTrue("consent was gathered", consent >= 0);
        assertTrue("the load ended in no fill", noFill >= 0);
        assertTrue("consent before the ad load", consent < noFill);

        // Asked again, the screen again goes ahead; no ad ever shows.
        AdManager.getInstance().showInterstitialAd(activity, screen, AdPlacement.CARD_CLICK, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("go ahead", "go ahead"), events);
    }

    /** The SDK stand-in never fills, so the save placement is handed its ad as a load would. */
    @Test
    public void loadedSaveAdShowsWhenTheCardClickAdIsMissing() {
        InterstitialAdManager interstitials = AdManager.getInstance().getInterstitialAdManager();
        // Puts an InterstitialAd subclass straight into the field. Its show() only records "save
        // ad" and its callback setter does nothing.
        interstitials.saveAd = new InterstitialAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            @Override public void show(Activity shownOn) { events.add("save ad"); }
        };
        AdManager.getInstance().showInterstitialAd(activity, screen, AdPlacement.SAVE, true);
        // Advances the looper clock by 3 s, so delayed tasks posted within that time run. The
        // progress dialog is shown and hidden before the ad shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Cleared so the shared manager does not keep this object for other tests.
        interstitials.saveAd = null;
        assertEquals(List.of("progress", "hide progress", "save ad"), events);
    }

    @Test
    public void rewardedVideoEndsInNoFillAndTheWaitingScreenIsTold() {
        // This local listener hides the field named screen, and it writes to the same events list.
        ItemClickListener3 screen = new ItemClickListener3() {
            @Override public void onUserEarnedReward(RewardItem item) { events.add("reward"); }
            @Override public void onRewardClaimed() { events.add("claimed"); }
            @Override public void onRewardedAdFailed(AdError e, String error) { events.add("show failed"); }
            @Override public void onAdLoadFailed(LoadAdError e) { events.add("load failed " + e.getCode()); }
            @Override public void showErrorToast(String error) { events.add("toast " + error); }
            @Override public void showProgress() { events.add("progress"); }
            @Override public void showRewardedAd() { events.add("show"); }
        };
        AdManager.getInstance().showRewardedAd(screen, activity);
        RewardedAdManager rewarded = AdManager.getInstance().getRewardedAdManager();
        // Before the looper runs, only the progress callback has fired, and the manager is
        // loading.
        assertEquals(List.of("progress"), events);
        assertTrue(rewarded.loading);

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rewarded.loading);
        assertFalse(rewarded.isAdLoaded());
        // A failed load reports the no-fill code, then a toast with the manager's
        // rewardedLoadFailedMessage, and nothing is shown.
        assertEquals(List.of("progress", "load failed " + AdRequest.ERROR_CODE_NO_FILL,
                "toast " + AdManager.getInstance().rewardedLoadFailedMessage), events);
        // After the failed load the retry flag is false.
        assertFalse("the retry is used up", rewarded.retryDirectShow);
    }
}
