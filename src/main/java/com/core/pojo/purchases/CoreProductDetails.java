/*
 * Callers pick the update method by product kind. The one-time path copies the single offer's
 * price into a CoreOneTimePurchaseOfferDetails. The subscription path turns each subscription
 * offer into a CoreSubscriptionOfferDetails that holds CorePricingPhase copies of its phases.
 * Neither method assigns localizedIn or skuDetailsToken, so those keep whatever value they already
 * had, such as one set by deserialization.
 */
package com.core.pojo.purchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetails;

/**
 * Product details copied out of a ProductDetails into a Gson-serializable form. Both update
 * methods overwrite the shared fields in place, and each fills only its own offer field.
 */
public class CoreProductDetails implements Serializable {

    /**
     * Null until updateFromOneTimeProduct runs; after that it is never null.
     */
    @Expose
    @SerializedName("oneTimePurchaseOfferDetails")
    private CoreOneTimePurchaseOfferDetails coreOneTimePurchaseOfferDetails;

    public CoreOneTimePurchaseOfferDetails getCoreOneTimePurchaseOfferDetails() {
        return coreOneTimePurchaseOfferDetails;
    }

    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("localizedIn")
    private List<String> localizedIn = null;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("productId")
    private String productId;
    /**
     * Serialized under the JSON key "type" rather than the field name.
     */
    @Expose
    @SerializedName("type")
    private String productType;
    @Expose
    @SerializedName("skuDetailsToken")
    private String skuDetailsToken;
    /**
     * Null until updateFromSubscriptionProduct finds at least one offer.
     */
    @Expose
    @SerializedName("subscriptionOfferDetails")
    private List<CoreSubscriptionOfferDetails> coreSubscriptionOfferDetails = null;
    @Expose
    @SerializedName("title")
    private String title;

    public List<CoreSubscriptionOfferDetails> getCoreSubscriptionOfferDetails() {
        return coreSubscriptionOfferDetails;
    }

    /**
     * Overwrites the shared fields and always installs a new offer object. When the source has no
     * one-time offer, that object still replaces the old one, with all three of its fields null.
     */
    public void updateFromOneTimeProduct(ProductDetails skuDetails) {
        this.productId = skuDetails.getProductId();
        this.description = skuDetails.getDescription();
        this.title = skuDetails.getTitle();
        this.name = skuDetails.getName();
        this.productType = skuDetails.getProductType();
        CoreOneTimePurchaseOfferDetails coreOneTimePurchaseOfferDetails = new CoreOneTimePurchaseOfferDetails();
        // Play Billing returns null here for products that have no one-time offer, such as
        // subscriptions.
        if (skuDetails.getOneTimePurchaseOfferDetails() != null) {
            coreOneTimePurchaseOfferDetails.setFormattedPrice(skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
            coreOneTimePurchaseOfferDetails.setPriceCurrencyCode(skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            coreOneTimePurchaseOfferDetails.setPriceAmountMicros(skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros());
        }
        this.coreOneTimePurchaseOfferDetails = coreOneTimePurchaseOfferDetails;
    }

    public void updateFromSubscriptionProduct(ProductDetails pdT) {
        this.productId = pdT.getProductId();
        this.description = pdT.getDescription();
        this.title = pdT.getTitle();
        this.name = pdT.getName();
        this.productType = pdT.getProductType();

        // If this list is null or empty, the method returns after the shared fields are set. The
        // offer list then keeps its earlier value, which is null on a fresh instance.
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = pdT.getSubscriptionOfferDetails();

        // One phase list is reused across all offers and cleared at the start of each one. That is
        // safe only because each offer receives its own copy of it further down.
        List<CorePricingPhase> corePricingPhasesList = new ArrayList<>();
        List<CoreSubscriptionOfferDetails> subscriptionOfferDetailsList = new ArrayList<>();

        // Validate subscription plans.
        if (subscriptionOfferDetails == null || subscriptionOfferDetails.size() <= 0)
            return;

        subscriptionOfferDetailsList.clear();
        // Process subscription plans
        for (ProductDetails.SubscriptionOfferDetails offerDetails : subscriptionOfferDetails) {
            // The phases come in the order Play Billing returns them, and the copies keep that
            // order.
            List<ProductDetails.PricingPhase> pricePhases = offerDetails.getPricingPhases().getPricingPhaseList();

            corePricingPhasesList.clear();
            for (ProductDetails.PricingPhase priceDetails : pricePhases) {
                // Null phases are skipped, so an offer can end up with fewer phases than the
                // source.
                if (priceDetails != null) {

                    CorePricingPhase coreSubscriptionPricePhases = new CorePricingPhase();
                    coreSubscriptionPricePhases.setFormattedPrice(priceDetails.getFormattedPrice());
                    coreSubscriptionPricePhases.setBillingPeriod(priceDetails.getBillingPeriod());
                    coreSubscriptionPricePhases.setPriceAmountMicros(priceDetails.getPriceAmountMicros());
                    coreSubscriptionPricePhases.setPriceCurrencyCode(priceDetails.getPriceCurrencyCode());
                    coreSubscriptionPricePhases.setRecurrenceMode(priceDetails.getRecurrenceMode());
                    coreSubscriptionPricePhases.setBillingCycleCount(priceDetails.getBillingCycleCount());

                    /*
                      Add common pricing phase details to phases list
                     */
                    try {
                        corePricingPhasesList.add(coreSubscriptionPricePhases.clone());
                    } catch (Exception e) {
                        // clone() passes CloneNotSupportedException on undeclared
                        if (!(e instanceof CloneNotSupportedException)) {
                            // The try body declares no checked exception, so Java's precise
                            // rethrow lets this throw compile without a throws clause.
                            throw e;
                        }
                        // A failed clone is printed and that phase is dropped; the loop goes on
                        // with the next phase.
                        e.printStackTrace();
                    }
                }
            }

            CoreSubscriptionOfferDetails coreSubscriptionOfferDetails = new CoreSubscriptionOfferDetails();
            coreSubscriptionOfferDetails.setOfferIdToken(offerDetails.getOfferToken());
            coreSubscriptionOfferDetails.setOfferTags(offerDetails.getOfferTags());
            // The list is copied because it is cleared for the next offer. For example, with offer
            // A holding two phases and offer B holding one, sharing the list would leave both
            // offers pointing at a single list that holds only B's phase.
            coreSubscriptionOfferDetails.setCorePricingPhases(new ArrayList<>(corePricingPhasesList));

            /*
              Add plan details to plans list
             */
            try {
                // copy() is shallow, so the stored offer shares this fresh phase list and the tag
                // list from Play Billing.
                subscriptionOfferDetailsList.add(coreSubscriptionOfferDetails.copy());
            } catch (Exception e) {
                // copy() passes CloneNotSupportedException on undeclared
                if (!(e instanceof CloneNotSupportedException)) {
                    throw e;
                }
                // An offer whose copy fails is left out of the result.
                e.printStackTrace();
            }
        }
        // The list is assigned only after every offer is processed, so an exception thrown
        // mid-loop leaves the previous value in place.
        this.coreSubscriptionOfferDetails = subscriptionOfferDetailsList;
    }

    private static final String TAG = CoreProductDetails.class.getSimpleName();

    @Override
    public String toString() {
        // Prints the shared fields and the subscription offers. The one-time offer is not part of
        // the output.
        return "coreProductDetails{" +
                "productId='" + productId + '\'' +
                ", type='" + productType + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", localizedIn=" + localizedIn +
                ", skuDetailsToken='" + skuDetailsToken + '\'' +
                ", subscriptionOfferDetails=" + coreSubscriptionOfferDetails +
                '}';
    }
}
