/*
 * Connects to Play billing, loads product prices and turns the owned purchases into the session's
 * premium flags. One shared instance is used. registerListener supplies the activity that dialogs
 * and purchases use. whenConnected builds the client on first use and defers each task until setup
 * succeeds. queryProducts fills two maps keyed by product id, and launchPurchase needs an entry
 * there, so prices must be loaded before buying. Results of a purchase arrive in
 * onPurchasesUpdated, which replaces purchases and calls processPurchases. Owned-purchase queries
 * hand their results to a MultiRoleHandler built with this manager and the source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.core.pojo.purchases.CoreProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Google Play billing: product lists, prices, purchases and their sync. Only a purchase that Play
 * reports as purchased makes the app premium; with no purchase the app stays free.
 */
public final class BillingManager implements PurchasesUpdatedListener {

    public static final String TAG = "BillingManager";
    /**
     * Created on the first getInstance call and shared after that.
     */
    public static BillingManager instance;

    /**
     * The client is built from this context, so it has to be set before the first connection.
     */
    public Context context;
    public Activity activity;
    public BillingClient billingClient;
    public ContentApi contentApi;
    /**
     * The last flow source given. onPurchasesUpdated passes it to processPurchases, and
     * restartConnection's query uses it.
     */
    public FlowSource flowSource = FlowSource.AUTO_SYNC;
    public FlowSource logSource = FlowSource.AUTO_SYNC;
    public BillingOperation pendingOperation;
    public BillingClientStateListener connectionCallback;

    public String pleaseWaitText;
    public String appName;
    public String inAppType;
    public String subsType;
    public String bothType;
    /**
     * Starts empty, so queryPurchases asks for one-time products unless this equals subsType.
     */
    public String queryPurchaseType = "";
    public String restoreTryAgainText;
    public String pendingDialogTitle;
    public String pendingDialogMessage;
    public String adFreePurchaseId;
    public String weeklyPurchaseId;
    public String monthlyPurchaseId;
    public String sixMonthlyPurchaseId;
    public String twelveMonthlyPurchaseId;
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList();
    /**
     * These lists must be non-null before queryInAppPurchases or querySubscriptions runs, because
     * both call isEmpty on them.
     */
    public List inAppProducts;
    public List subsProducts;
    /**
     * Must be non-null. Each successful purchase update clears it and refills it with Play's list.
     */
    public List purchases;
    /** Product id -> CoreProductDetails: the prices the screens show. */
    public HashMap productDetailsMap = new HashMap();
    /** Product id -> the store's ProductDetails, which a purchase is launched with. */
    public final HashMap<String, ProductDetails> storeProductDetailsMap = new HashMap<>();

    public boolean isInitialized;
    public boolean isLoading;
    public boolean isRestoring;
    public boolean isRestored;
    public boolean isRetrying;
    public boolean processing;
    public boolean needsSuccessSheet;
    public boolean purchaseInProgress;
    public boolean inAppMessagingRequested;
    public long retryDelayMillis = 1000L;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public static boolean isValidContext(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isActivityAlive(Activity activity) {
        return ActivityUtils.isActivityValid(activity);
    }

    /**
     * Unlisted codes keep their number: 99 gives "UNKNOWN_99".
     */
    public static String getResponseName(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                return "OK";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "USER_CANCELED";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "BILLING_UNAVAILABLE";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "ITEM_UNAVAILABLE";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "DEVELOPER_ERROR";
            case BillingClient.BillingResponseCode.ERROR:
                return "ERROR";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "ITEM_ALREADY_OWNED";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "ITEM_NOT_OWNED";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "SERVICE_DISCONNECTED";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "FEATURE_NOT_SUPPORTED";
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                return "NETWORK_ERROR";
            default:
                return "UNKNOWN_" + responseCode;
        }
    }

    public static String getErrorMessage(int responseCode) {
        return "Billing error: " + getResponseName(responseCode);
    }

    public boolean isBothPurchaseType() {
        // Since queryPurchaseType starts as "", this is false until it is set to the same string
        // as bothType.
        return queryPurchaseType.equals(bothType);
    }

    public boolean isConnected() {
        return billingClient != null && billingClient.isReady();
    }

    public boolean isClientConnected() {
        return isConnected();
    }

    public boolean isBillingReady() {
        return isConnected();
    }

    public int getConnectionState() {
        return billingClient != null ? billingClient.getConnectionState() : BillingClient.ConnectionState.DISCONNECTED;
    }

    /** "id: price" of each product whose details are known. */
    public ArrayList<String> getProductPriceList() {
        ArrayList<String> prices = new ArrayList<>();
        for (ProductDetails details : storeProductDetailsMap.values()) {
            // A one-time price is preferred. For a subscription, the first pricing phase of its
            // first offer is shown, so an offer that opens with a trial shows the trial's price. A
            // product with neither is left out.
            if (details.getOneTimePurchaseOfferDetails() != null) {
                prices.add(details.getProductId() + ": " + details.getOneTimePurchaseOfferDetails().getFormattedPrice());
            } else if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
                prices.add(details.getProductId() + ": " + details.getSubscriptionOfferDetails().get(0)
                        .getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
            }
        }
        return prices;
    }

    public void registerListener(ContentApi listener, Activity activity) {
        this.contentApi = listener;
        this.activity = activity;
    }

    /** Runs the task once the billing client is connected, connecting first when needed. */
    public void whenConnected(Runnable task) {
        // With a ready client, the task runs at once on the caller's thread. Otherwise it runs
        // later in the setup callback.
        if (isConnected()) {
            task.run();
            return;
        }
        // The client is built once and reused across connections. release sets it back to null, so
        // the next call builds a new one.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        // Each call makes a fresh callback that carries this call's task.
        connectionCallback = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.i(TAG, "onBillingSetupFinished: " + getResponseName(billingResult.getResponseCode()));
                isRetrying = false;
                // Mirrors the last setup result. The task runs only on OK; on any other code it
                // does not run.
                isInitialized = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (isInitialized) {
                    task.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i(TAG, "onBillingServiceDisconnected");
                // Clearing the flag here is the only reaction to a disconnect. Reconnecting is
                // left to a later whenConnected call.
                isInitialized = false;
            }
        };
        billingClient.startConnection(connectionCallback);
    }

    public void restartConnection() {
        // Stays true until the next setup callback clears it.
        isRetrying = true;
        whenConnected(() -> queryPurchases(false, flowSource));
    }

    public void reconnect() {
        restartConnection();
    }

    public void retryConnection(boolean force, RetrySource retrySource, FlowSource source, String log) {
        Log.i(TAG, "retryConnection: " + log);
        flowSource = source;
        restartConnection();
    }

    public void release() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void queryProducts(List productIds, String productType) {
        // A null or empty list returns before any connection is attempted.
        if (productIds == null || productIds.isEmpty()) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) id).setProductType(productType).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        // Each product is stored in both maps under its id, so a repeated query overwrites the
        // earlier entry. A non-OK result changes nothing, and older entries stay.
        whenConnected(() -> billingClient.queryProductDetailsAsync(params, (billingResult, detailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (ProductDetails details : detailsList) {
                    CoreProductDetails core = new CoreProductDetails();
                    // Subscription products and one-time products fill CoreProductDetails through
                    // different paths.
                    if (BillingClient.ProductType.SUBS.equals(details.getProductType())) {
                        core.updateFromSubscriptionProduct(details);
                    } else {
                        core.updateFromOneTimeProduct(details);
                    }
                    storeProductDetailsMap.put(details.getProductId(), details);
                    productDetailsMap.put(details.getProductId(), core);
                }
            }
        }));
    }

    public void queryInAppPurchases() {
        // When no one-time ids were set, the ad-free product id is queried on its own.
        if (inAppProducts.isEmpty() && adFreePurchaseId != null) {
            inAppProducts.add(adFreePurchaseId);
        }
        queryProducts(inAppProducts, BillingClient.ProductType.INAPP);
    }

    public void querySubscriptions() {
        if (subsProducts.isEmpty()) {
            // The four plan ids are added and then nulls are removed. For example, with only the
            // weekly and monthly ids set, the list holds those two.
            Collections.addAll(subsProducts, weeklyPurchaseId, monthlyPurchaseId, sixMonthlyPurchaseId, twelveMonthlyPurchaseId);
            subsProducts.removeAll(Collections.singleton(null));
        }
        queryProducts(subsProducts, BillingClient.ProductType.SUBS);
    }

    public void startPurchase(boolean force, FlowSource source) {
        flowSource = source;
        queryInAppPurchases();
    }

    public void startSubscription(boolean force, FlowSource source) {
        flowSource = source;
        querySubscriptions();
    }

    /** Asks Play for the purchases the user owns, one-time products and subscriptions. */
    public void queryPurchases(boolean force, FlowSource source) {
        flowSource = source;
        isLoading = true;
        // SUBS is chosen only when subsType is set and queryPurchaseType matches it. Every other
        // value, including "" and bothType, asks for INAPP.
        String type = subsType != null && queryPurchaseType.equals(subsType)
                ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        whenConnected(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build(),
                new MultiRoleHandler(this, source)));
    }

    public void queryPurchases(boolean force, BillingOperation operation, FlowSource source) {
        // Kept in the field for later use once the query answers.
        pendingOperation = operation;
        queryPurchases(force, source);
    }

    public void syncPurchases(boolean force, FlowSource source) {
        // Only a restore source sets isRestoring. Other sources query without touching it.
        if (source == FlowSource.RESTORE) {
            isRestoring = true;
        }
        queryPurchases(force, source);
    }

    /** The app is premium exactly while Play reports a purchased product. */
    public void processPurchases(FlowSource source) {
        isLoading = false;
        boolean premium = false;
        // One purchased item is enough for premium. An empty list sets both flags to false, so
        // premium is withdrawn. A pending purchase shows the waiting dialog but grants nothing.
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                premium = true;
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                handlePendingPurchase(purchase);
            }
        }
        Log.i(TAG, "processPurchases: " + source + " premium: " + premium);
        // Premium and ad-free are always set to the same value.
        SessionManager.getInstance().setPremiumUser(premium);
        SessionManager.getInstance().setPurchasedAdFree(premium);
    }

    public void onRestoreCompleted() {
        Log.i(TAG, "onRestoreCompleted");
        isLoading = false;
    }

    public void onAcknowledged(boolean acknowledged, FlowSource source) {
        processing = false;
        needsSuccessSheet = acknowledged;
        Log.i(TAG, "onAcknowledged: " + acknowledged + " " + source);
    }

    public void onMultipleSubscriptions() {
        Log.i(TAG, "onMultipleSubscriptions: more than one active subscription");
    }

    /** Tells the user that the payment is still being processed. */
    public void handlePendingPurchase(Purchase purchase) {
        Log.i(TAG, "handlePendingPurchase: " + purchase.getProducts());
        // No dialog appears when the registered activity is gone. runOnUiThread shows it on the UI
        // thread whichever thread calls.
        if (isActivityAlive(activity)) {
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                    .setTitle(pendingDialogTitle)
                    .setMessage(pendingDialogMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .show());
        }
    }

    /** Opens Play's purchase screen for a product whose details are known. */
    public void launchPurchase(Activity activity, String productType, String productId, String offerToken,
                               String oldPurchaseToken, FlowSource source, ProductPlanType planType) {
        this.activity = activity;
        this.flowSource = source;
        // The details must come from an earlier successful queryProducts call. Without them, the
        // purchase does not start.
        ProductDetails details = storeProductDetailsMap.get(productId);
        if (!isConnected() || details == null) {
            Log.i(TAG, "launchPurchase: billing not ready for " + productId);
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder productParams =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        // An offer token is attached only for a base plan, and only when the token is non-empty.
        if (planType == ProductPlanType.BASE_PLAN && offerToken != null && !offerToken.isEmpty()) {
            productParams.setOfferToken(offerToken);
        }
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams.build()));
        // A non-empty old token makes the flow replace that existing subscription.
        if (oldPurchaseToken != null && !oldPurchaseToken.isEmpty()) {
            flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken).build());
        }
        // Cleared again in onPurchasesUpdated, whatever result comes back.
        purchaseInProgress = true;
        billingClient.launchBillingFlow(activity, flowParams.build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        purchaseInProgress = false;
        Log.i(TAG, "onPurchasesUpdated: " + getResponseName(billingResult.getResponseCode()));
        // A cancel, an error or a null list leaves the earlier purchases and the premium flags as
        // they were.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            purchases.clear();
            purchases.addAll(list);
            processPurchases(flowSource);
        }
    }

    public void openUri(Activity activity, Uri uri) {
        // Hands the uri to whatever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
