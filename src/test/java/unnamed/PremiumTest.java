/*
 * Drives the premium purchase sheet through a real Robolectric activity, opened from the settings
 * fragment's premium button, and checks billing and premium state after each tap. One test keeps
 * the library's own billing client and checks that every purchase control leaves the user locked.
 * The other runs under an application subclass that swaps in an in-test BillingClient before the
 * app starts. That store answers product details and purchases synchronously from its fields, so a
 * test steers it by adding to owned and setting purchaseAnswer before tapping. Static singletons
 * are cleared before and after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.StoryMakerApplication;
import com.android.billingclient.api.*;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/**
 * The purchase sheet, opened from the settings screen as the app opens it. Against the real Play
 * Billing library there is no store on the host: billing is unavailable, nothing can be bought and
 * premium stays locked. A store that lies in this test alone answers product details, cancels a
 * purchase, and finally answers it paid, which is the only way premium unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * ActionHandler's static fields survive from one test to the next in the same run, so both go
     * back to their start values before each test opens the sheet.
     */
    @Before
    public void resetSheetGuard() {
        ActionHandler.isBsdShown = false;
        ActionHandler.instance = null;
    }

    /** The next test's application starts with the library's own client again, and no sheet. */
    @After
    public void forgetTheStore() {
        // Clears the sheet guard again along with both singletons, so the store built by
        // TestStoreApplication is not seen by a following test.
        resetSheetGuard();
        BillingManager.instance = null;
        TestStore.instance = null;
    }

    /**
     * Runs main-looper tasks that are posted or delayed up to two seconds ahead. Every step that
     * posts work (commits, clicks, billing callbacks) is followed by this before any assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The main screen, its settings and a tap on "premium": the sheet as the user sees it. */
    private PremiumPurchaseSheet openSheetFromSettings() {
        // setup() takes the activity through create, start and resume, so its fragment manager and
        // views exist before the settings fragment goes in.
        NEWBusinessCardMainActivity main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NEWBusinessCardMainActivity.class)).setup().get();
        // commitNow attaches SettingsFragment synchronously, so btnPremium is in the view tree
        // when it is clicked.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFragmentLoad, new SettingsFragment()).commitNow();
        idle();
        main.findViewById(R.id.btnPremium).performClick();
        idle();
        // The sheet is found by its class name used as the fragment tag; null here means the click
        // did not show it under that tag.
        PremiumPurchaseSheet sheet = (PremiumPurchaseSheet) main.getSupportFragmentManager()
                .findFragmentByTag(PremiumPurchaseSheet.class.getName());
        assertNotNull("the premium button opens the purchase sheet", sheet);
        assertTrue(sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet;
    }

    /**
     * Reads the text from a view inside the sheet's own layout; an id that is not a TextView fails
     * with ClassCastException.
     */
    private static String text(PremiumPurchaseSheet sheet, int id) {
        return ((TextView) sheet.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void withNoStoreTheSheetOpensButNothingCanBeBought() {
        PremiumPurchaseSheet sheet = openSheetFromSettings();
        BillingManager billing = BillingManager.getInstance();
        // The real client reports its setup result to BillingManager, which logs it under its tag;
        // the test matches that exact message.
        assertTrue("no store on the host: billing unavailable", ShadowLog.getLogsForTag(BillingManager.TAG).stream()
                .anyMatch(log -> log.msg.equals("onBillingSetupFinished: BILLING_UNAVAILABLE")));
        assertFalse(billing.isInitialized);
        assertFalse(billing.isBillingReady());
        // The offers fall back to the prices the app ships.
        assertEquals("$19.99 once", text(sheet, R.id.txtOneTimePurchaseHeaderText));

        // Each purchase and restore control is tapped once; with billing not ready, none of them
        // may start a purchase or grant premium.
        sheet.getView().findViewById(R.id.layOneTime).performClick();
        sheet.getView().findViewById(R.id.btnInAppPurchase).performClick();
        sheet.getView().findViewById(R.id.btnSubsPurchase).performClick();
        sheet.getView().findViewById(R.id.txtViewRestorePurchase).performClick();
        idle();
        assertFalse(billing.purchaseInProgress);
        assertFalse(SessionManager.getInstance().isPremium());
        assertFalse(SessionManager.getInstance().isPurchasedAdFree());
        assertFalse(AdManager.getInstance().isProUser());
    }

    // ---- a store in the tests only ----

    /** The application as the manifest names it, with the test's store put in before it starts. */
    public static class TestStoreApplication extends StoryMakerApplication {
        @Override
        protected void attachBaseContext(android.content.Context base) {
            super.attachBaseContext(base);
            // attachBaseContext runs before Application.onCreate, so the store sits in
            // BillingManager before any startup code can connect. super goes first so the base
            // context is attached when getInstance runs.
            TestStore.instance = new TestStore();
            BillingManager.getInstance().billingClient = TestStore.instance;
        }
    }

    /**
     * ProductDetails has no public constructor, so its JSON constructor is reached by reflection;
     * any failure becomes an AssertionError that fails the test.
     */
    static ProductDetails details(String json) {
        try {
            Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            return c.newInstance(json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds one pricing phase in the JSON form ProductDetails parses, always in USD. In the
     * library, recurrenceMode 1 is infinite and 2 is finite, so phase("Free", 0, "P1W", 2, 1) is a
     * single free week.
     */
    static String phase(String price, long micros, String period, int recurrence, int cycles) {
        return "{\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\","
                + "\"billingPeriod\":\"" + period + "\",\"recurrenceMode\":" + recurrence + ",\"billingCycleCount\":" + cycles + "}";
    }

    /**
     * Wraps an offers fragment in product JSON; title, name and description all repeat the id.
     */
    static String product(String id, String type, String offers) {
        return "{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"" + id + "\",\"name\":\"" + id
                + "\",\"description\":\"" + id + "\",\"skuDetailsToken\":\"token\"," + offers + "}";
    }

    /** Store answers: one price per product, a free week before the monthly plan; nothing is owned until paid. */
    static class TestStore extends BillingClient {
        static TestStore instance;
        /**
         * Purchases the store holds. launchBillingFlow reports this list itself on success, while
         * queryPurchasesAsync hands out a copy.
         */
        final List<Purchase> owned = new ArrayList<>();
        /**
         * Response code that launchBillingFlow passes to onPurchasesUpdated; it starts as a
         * cancel, so a purchase fails until a test sets OK.
         */
        int purchaseAnswer = BillingClient.BillingResponseCode.USER_CANCELED;
        /**
         * Counts launchBillingFlow calls, so a test can tell that a tap reached the store.
         */
        int launches;

        ProductDetails answer(String id, String type) {
            if (BillingClient.ProductType.INAPP.equals(type)) {
                return details(product(id, type, "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$24.00\","
                        + "\"priceAmountMicros\":24000000,\"priceCurrencyCode\":\"USD\"}"));
            }
            // Ids other than the three named plans fall through to 30000000 micros and P1Y.
            long micros = id.equals("pro_weekly") ? 1500000 : id.equals("pro_monthly") ? 5500000 : id.equals("pro_six_monthly") ? 20000000 : 30000000;
            // Splits micros into dollars and two cents digits: 5500000 gives 5 and 500000 / 10000
            // = 50, so "$5.50"; 20000000 gives "$20.00".
            String price = "$" + (micros / 1000000) + "." + String.format("%02d", (micros % 1000000) / 10000);
            String period = id.equals("pro_weekly") ? "P1W" : id.equals("pro_monthly") ? "P1M" : id.equals("pro_six_monthly") ? "P6M" : "P1Y";
            // The trial offer comes first in the list, a free week followed by the recurring
            // price, so each plan's first offer has two phases, as the test checks for
            // pro_monthly.
            String trial = "{\"basePlanId\":\"base\",\"offerId\":\"trial\",\"offerIdToken\":\"trial-token\",\"offerTags\":[],\"pricingPhases\":["
                    + phase("Free", 0, "P1W", 2, 1) + "," + phase(price, micros, period, 1, 0) + "]}";
            // The base offer has only the recurring phase and no offerId.
            String base = "{\"basePlanId\":\"base\",\"offerIdToken\":\"base-token\",\"offerTags\":[],\"pricingPhases\":["
                    + phase(price, micros, period, 1, 0) + "]}";
            return details(product(id, type, "\"subscriptionOfferDetails\":[" + trial + "," + base + "]"));
        }

        private static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            List<ProductDetails> list = new ArrayList<>();
            // The store answers every product the app knows of; the app files each by its type.
            BillingManager billing = BillingManager.getInstance();
            // The params are ignored; ids come from BillingManager's own product lists, cast to
            // String, and the listener is answered synchronously within the call.
            for (Object id : billing.inAppProducts) {
                list.add(answer((String) id, ProductType.INAPP));
            }
            for (Object id : billing.subsProducts) {
                list.add(answer((String) id, ProductType.SUBS));
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), list);
        }

        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            launches++;
            // The purchase result reaches BillingManager inside this call, with a null list unless
            // purchaseAnswer is OK; the launch itself always reports OK.
            BillingManager.getInstance().onPurchasesUpdated(result(purchaseAnswer),
                    purchaseAnswer == BillingResponseCode.OK ? owned : null);
            return result(BillingResponseCode.OK);
        }

        @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(owned));
        }

        @Override public void startConnection(BillingClientStateListener listener) {
            // Setup finishes with OK during the call itself, so BillingManager sees a connected
            // client as soon as it asks to connect.
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        }

        /**
         * Always ready and connected, so readiness checks never depend on a connection step.
         */
        @Override public boolean isReady() { return true; }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public void endConnection() { }
        @Override public BillingResult isFeatureSupported(String feature) { return result(BillingResponseCode.OK); }
        /**
         * These store paths have no answer here: a call throws UnsupportedOperationException, so a
         * flow that reaches one fails the test.
         */
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { throw new UnsupportedOperationException(); }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { throw new UnsupportedOperationException(); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return result(BillingResponseCode.OK); }
        /**
         * Acknowledgement always succeeds at once.
         */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)); }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { throw new UnsupportedOperationException(); }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { throw new UnsupportedOperationException(); }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { throw new UnsupportedOperationException(); }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { throw new UnsupportedOperationException(); }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void queryPurchaseHistoryAsync(String s, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void queryPurchasesAsync(String s, PurchasesResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw new UnsupportedOperationException(); }
    }

    @Test
    @Config(application = TestStoreApplication.class)
    public void theSheetListsTheStoreOffersAndOnlyAPaidPurchaseUnlocks() throws Exception {
        PremiumPurchaseSheet sheet = openSheetFromSettings();
        BillingManager billing = BillingManager.getInstance();
        // Readiness here comes from startConnection answering OK during startup.
        assertTrue(billing.isBillingReady());
        // The offers the code built from the store's product details: the one-time price and
        // each plan's recurring price (not the free trial phase).
        assertEquals("$24.00 once", text(sheet, R.id.txtOneTimePurchaseHeaderText));
        // The monthly price shown must be the recurring $5.50 from the second phase, not the free
        // trial; the text itself is the failure message.
        assertTrue(text(sheet, R.id.txtOneMonthFullPrice), text(sheet, R.id.txtOneMonthFullPrice).contains("$5.50"));
        // BillingManager files a CoreProductDetails under each product id; its first offer is the
        // trial, hence two phases.
        assertEquals(2, ((com.core.pojo.purchases.CoreProductDetails) billing.productDetailsMap.get("pro_monthly"))
                .getCoreSubscriptionOfferDetails().get(0).getCorePricingPhases().size());

        // The user cancels in the store: nothing changes.
        sheet.getView().findViewById(R.id.layOneTime).performClick();
        idle();
        // One launch: the tap on layOneTime reached the store, which answered USER_CANCELED with a
        // null list.
        assertEquals(1, TestStore.instance.launches);
        assertFalse(billing.purchaseInProgress);
        assertFalse(SessionManager.getInstance().isPremium());
        assertFalse(SessionManager.getInstance().isPurchasedAdFree());

        // Paid, by the test's store only.
        TestStore.instance.owned.add(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.onestory.storymaker\","
                + "\"productId\":\"pro_lifetime\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,"
                + "\"purchaseToken\":\"paid-token\",\"acknowledged\":true}", "signature"));
        // With OK set, the next launch reports the owned list to BillingManager: purchaseState 0
        // and already acknowledged.
        TestStore.instance.purchaseAnswer = BillingClient.BillingResponseCode.OK;
        sheet.getView().findViewById(R.id.btnInAppPurchase).performClick();
        idle();
        // The second launch comes from the in-app purchase button, and the paid pro_lifetime
        // purchase now sets premium, ad-free and pro status.
        assertEquals(2, TestStore.instance.launches);
        assertTrue(SessionManager.getInstance().isPremium());
        assertTrue("the premium path unlocks", SessionManager.getInstance().isPurchasedAdFree());
        assertTrue(AdManager.getInstance().isProUser());
    }
}
