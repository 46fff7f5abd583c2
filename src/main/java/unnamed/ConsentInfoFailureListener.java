package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** The consent state could not be updated: the error ends gathering consent. */
public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentListener callback;

    public ConsentInfoFailureListener(ConsentListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        callback.onConsentGathered(formError);
    }
}
