/*
 * Passes a consent-form dismissal on to the owning ConsentManager's callback and logs whether ads
 * may now be requested. The FormError, null or not, goes unchanged to onConsentGathered, so the
 * callback decides how a failed dismissal differs from a successful one.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager owner;

    public ConsentDismissListener(ConsentManager consentManager) {
        this.owner = consentManager;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        AppLogger.info("GoogleMobileAdsConsentM", " ** onConsentFormDismissed:  --> ");
        ConsentManager consentManager = this.owner;
        AppLogger.info("GoogleMobileAdsConsentM", "onConsentFormDismissed:  --> " + consentManager.consentInformation.canRequestAds());
        consentManager.callback.onConsentGathered(formError);
    }
}
