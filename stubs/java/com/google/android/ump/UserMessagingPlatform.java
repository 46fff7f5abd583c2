// Stand-in for the User Messaging Platform (the consent SDK is not served): consent is "not required", so no form is ever shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                                     OnConsentInfoUpdateSuccessListener successListener,
                                                     OnConsentInfoUpdateFailureListener failureListener) {
                    new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
                }

                @Override
                public int getConsentStatus() {
                    return CONSENT_STATUS_NOT_REQUIRED;
                }

                @Override
                public boolean canRequestAds() {
                    return true;
                }

                @Override
                public boolean isConsentFormAvailable() {
                    return false;
                }

                @Override
                public void reset() {
                }
            };
        }
        return consentInformation;
    }

    /** With consent not required there is no form: the listener is told at once, without error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
