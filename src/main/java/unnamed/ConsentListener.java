package unnamed;

import com.google.android.ump.FormError;

/** Told when gathering consent has ended; formError is null when it ended without error. */
public interface ConsentListener {
    void onConsentGathered(FormError formError);
}
