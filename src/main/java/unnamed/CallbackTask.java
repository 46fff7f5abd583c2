package unnamed;

import android.util.Log;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;

/**
 * Billing callbacks of BillingManager, picked by kind. Kind 7 gets the outcome of the in-app
 * messages shown by Play: when the user fixed a subscription there, the purchases are synced again.
 */
public final class CallbackTask implements InAppMessageResponseListener {
    public final BillingManager manager;
    public final int kind;

    public CallbackTask(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onInAppMessageResponse(InAppMessageResult inAppMessageResult) {
        Log.i("BillingManager", "onInAppMessageResponse: " + inAppMessageResult.getResponseCode());
        if (inAppMessageResult.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
            this.manager.syncPurchases(true, FlowSource.AUTO_SYNC_BY_PLAYSTORE);
        }
    }
}
