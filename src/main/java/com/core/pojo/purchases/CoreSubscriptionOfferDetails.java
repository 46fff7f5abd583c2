/*
 * Holds one subscription offer, with its offer token, tags and ordered pricing phases, as a bean
 * that both Gson and Java serialization can write. CoreProductDetails builds one per offer through
 * the setters and stores the result of copy(). clone() and copy() make the same shallow copy, so
 * the copy shares the tag and phase lists with its source. A change made to either list through
 * one object shows through the other.
 */
package com.core.pojo.purchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CoreSubscriptionOfferDetails implements Serializable, Cloneable {

    @Expose
    @SerializedName("offerIdToken")
    private String offerIdToken;

    @Expose
    @SerializedName("pricingPhases")
    private List<CorePricingPhase> corePricingPhases = null;

    public List<CorePricingPhase> getCorePricingPhases() {
        return corePricingPhases;
    }

    public void setOfferIdToken(String offerIdToken) {
        this.offerIdToken = offerIdToken;
    }

    @Override
    public Object clone() {
        try {
            // The copy is shallow. The list assignments below share the source's lists rather than
            // duplicating them.
            CoreSubscriptionOfferDetails clone = (CoreSubscriptionOfferDetails) super.clone();
            clone.offerIdToken = this.offerIdToken;
            clone.offerTags = this.offerTags;
            clone.corePricingPhases = this.corePricingPhases;
            return clone;
        } catch (Throwable e) {
            // Any throwable from super.clone() leaves unchanged; the class implements Cloneable,
            // so none is expected.
            throw CoreSubscriptionOfferDetails.<RuntimeException>sneakyThrow(e);
        }
    }

    @Expose
    @SerializedName("offerTags")
    private List<String> offerTags = null;

    public void setOfferTags(List<String> offerTags) {
        this.offerTags = offerTags;
    }

    public void setCorePricingPhases(List<CorePricingPhase> corePricingPhases) {
        this.corePricingPhases = corePricingPhases;
    }

    /**
     * Gives the same result as clone() but typed as this class, so callers need no cast from
     * Object.
     */
    public CoreSubscriptionOfferDetails copy() {
        try {
            CoreSubscriptionOfferDetails clone = (CoreSubscriptionOfferDetails) super.clone();

            clone.offerIdToken = this.offerIdToken;
            clone.offerTags = this.offerTags;
            clone.corePricingPhases = this.corePricingPhases;

            return clone;
        } catch (Throwable e) {
            throw CoreSubscriptionOfferDetails.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public String toString() {
        return "SubscriptionOfferDetails{" +
                "offerIdToken='" + offerIdToken + '\'' +
                ", pricingPhases=" + corePricingPhases.toString() +
                ", offerTags=" + offerTags +
                '}';
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
