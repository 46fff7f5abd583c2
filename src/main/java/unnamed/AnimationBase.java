package unnamed;

import android.app.Activity;

import com.core.pojo.purchases.CorePricingPhase;
import com.core.pojo.purchases.CoreProductDetails;
import com.core.pojo.purchases.CoreSubscriptionOfferDetails;

import java.util.Currency;
import java.util.HashMap;
import java.util.List;

/**
 * Shared static helpers: logging hooks, plan price arithmetic for the purchase screen, system
 * properties and undeliverable errors.
 */
public abstract class AnimationBase {

    // Logging hooks; release builds log nothing here.
    public static void log() {
    }

    public static void logDebug() {
    }

    public static void trace() {
    }

    public static void w() {
    }

    public static void update() {
    }

    public static void reset() {
    }

    public static void refresh() {
    }

    /**
     * Percentage by which priceMicros is below basePrice; 0 when basePrice is not positive.
     */
    public static int computeDiscount(long basePrice, long priceMicros) {
        if (basePrice <= 0) {
            return 0;
        }
        return (int) Math.ceil((basePrice - priceMicros) * 100.0 / basePrice);
    }

    /**
     * Discount of plan `plan` over buying plan `basePlan` (priced at basePriceMicros) for as long.
     * Plan 5 is weekly, 1 monthly, 2 six-monthly and 3 yearly.
     */
    public static int computePercent(int basePlan, int plan, long basePriceMicros, long priceMicros) {
        return computeDiscount((long) (basePriceMicros * (weeksOf(plan) / weeksOf(basePlan))), priceMicros);
    }

    private static double weeksOf(int plan) {
        switch (plan) {
            case 5:
                return 1.0;
            case 1:
                return 4.34524;
            case 2:
                return 26.07144;
            default:
                return 52.14288;
        }
    }

    /**
     * The store's formatted price, or fallback when the store gave none.
     */
    public static String formatPrice(String fallback, String formattedPrice) {
        return (formattedPrice == null || formattedPrice.isEmpty()) ? fallback : formattedPrice;
    }

    /**
     * Symbol of the plan's currency, or fallback when it is unknown.
     */
    public static String getCurrencyPrefix(CorePricingPhase priceDetails, String fallback) {
        try {
            return Currency.getInstance(priceDetails.getPriceCurrencyCode()).getSymbol();
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Price of a subscription plan from the billing client's product details, or null.
     */
    public static CorePricingPhase getPriceDetails(Activity activity, String planId, String message) {
        HashMap map = BillingManager.getInstance().productDetailsMap;
        Object details = map != null ? map.get(planId) : null;
        // The plan's price is its base plan's recurring phase: the offer with a single pricing
        // phase, else the last phase of the first offer.
        if (details instanceof CoreProductDetails && ((CoreProductDetails) details).getCoreSubscriptionOfferDetails() != null
                && !((CoreProductDetails) details).getCoreSubscriptionOfferDetails().isEmpty()) {
            List<CoreSubscriptionOfferDetails> offers = ((CoreProductDetails) details).getCoreSubscriptionOfferDetails();
            for (CoreSubscriptionOfferDetails offer : offers) {
                if (offer.getCorePricingPhases() != null && offer.getCorePricingPhases().size() == 1) {
                    return offer.getCorePricingPhases().get(0);
                }
            }
            List<CorePricingPhase> phases = offers.get(0).getCorePricingPhases();
            if (phases != null && !phases.isEmpty()) {
                return phases.get(phases.size() - 1);
            }
        }
        if (BillingManager.getInstance().isConnected() && AppUtils.isNetworkConnected(activity)) {
            AppUtils.logBillingError(activity, "PURCHASE_SCREEN_V1", message + "> getPriceDetails() \n > Product Id:" + planId + "\n");
        }
        return null;
    }

    /**
     * The long system property `name` when it is set and within [min, max], else def.
     */
    public static long systemProp(long def, long min, long max, String name) {
        String value = System.getProperty(name);
        if (value == null) {
            return def;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    /**
     * Reports an error that has no one to receive it to the thread's uncaught-exception handler.
     */
    public static void onError(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
