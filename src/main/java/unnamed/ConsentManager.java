package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/** The app's consent state and the callback that is told when gathering consent has ended. */
public final class ConsentManager {

    public static ConsentManager instance;
    public final ConsentInformation consentInformation;
    public ConsentListener callback;

    public ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /** Test builds ask with the consent test device, so the form can be tried out. */
    public static ConsentRequestParameters buildRequestParameters(Context context) {
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false);
        AdManager adManager = AdManager.getInstance();
        if (adManager.testAdEnable) {
            builder.setConsentDebugSettings(new ConsentDebugSettings.Builder(context)
                    .addTestDeviceHashedId(adManager.consentTestId).build());
        }
        return builder.build();
    }
}
