package unnamed;

import com.google.android.ump.ConsentInformation;

/** The consent state is up to date: gathering consent has ended without error. */
public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentListener callback;

    public ConsentInfoSuccessListener(ConsentListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        callback.onConsentGathered(null);
    }
}
