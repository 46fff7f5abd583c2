/*
 * Records in the ad manager that the ads SDK has finished initialising.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Marks the ads SDK ready, so ad requests may start. */
public final class InitCallback implements OnInitializationCompleteListener {
    public final AdManager adManager;

    public InitCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLogger.log("jM", "onInitializationComplete: " + initializationStatus.getAdapterStatusMap());
        // Set whatever the adapter map reports, so it only means the SDK's initialisation
        // finished.
        adManager.mobileAdsInitialized = true;
    }
}
