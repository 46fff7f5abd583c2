/*
 * Holds one pricing phase of a subscription offer as a bean that both Gson and Java serialization
 * can write. CoreProductDetails.updateFromSubscriptionProduct fills a fresh instance through the
 * setters and then stores a clone of it in the offer's phase list. Only the price, currency and
 * formatted price have getters here, so billing period, recurrence mode and cycle count are read
 * back only through serialization or toString.
 */
package com.core.pojo.purchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CorePricingPhase implements Serializable, Cloneable {
    @SerializedName("priceAmountMicros")
    @Expose
    private Long priceAmountMicros;
    @SerializedName("priceCurrencyCode")
    @Expose
    private String priceCurrencyCode;
    @SerializedName("formattedPrice")
    @Expose
    private String formattedPrice;
    @SerializedName("billingPeriod")
    @Expose
    private String billingPeriod;
    @SerializedName("recurrenceMode")
    @Expose
    private Integer recurrenceMode;
    /**
     * Starts at 0 for an instance that never goes through setBillingCycleCount. A boxed value, so
     * the setter can still store null.
     */
    @SerializedName("billingCycleCount")
    @Expose
    private Integer billingCycleCount = 0;

    @Override
    public CorePricingPhase clone() {
        try {
            // super.clone() already copies every field. The assignments below copy the same
            // references again, so the clone shares the String and boxed values, which are
            // immutable.
            CorePricingPhase clone = (CorePricingPhase) super.clone();
            clone.priceAmountMicros = this.priceAmountMicros;
            clone.priceCurrencyCode = this.priceCurrencyCode;
            clone.formattedPrice = this.formattedPrice;
            clone.billingPeriod = this.billingPeriod;
            clone.recurrenceMode = this.recurrenceMode;
            clone.billingCycleCount = this.billingCycleCount;
            return clone;
        } catch (Throwable e) {
            // The class implements Cloneable, so super.clone() has nothing here to throw in
            // practice. Any throwable is still passed on unchanged rather than wrapped, and the
            // RuntimeException return type only lets this line be written as a throw statement.
            throw CorePricingPhase.<RuntimeException>sneakyThrow(e);
        }
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setBillingCycleCount(Integer billingCycleCount) {
        this.billingCycleCount = billingCycleCount;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setPriceAmountMicros(Long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setRecurrenceMode(Integer recurrenceMode) {
        this.recurrenceMode = recurrenceMode;
    }

    @Override
    public String toString() {
        // The leading newline puts each phase on its own line when a list of phases is printed.
        return "\n PricingPhase{" +
                "priceAmountMicros=" + priceAmountMicros +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", formattedPrice='" + formattedPrice + '\'' +
                ", billingPeriod='" + billingPeriod + '\'' +
                ", recurrenceMode=" + recurrenceMode +
                ", billingCycleCount=" + billingCycleCount +
                '}';
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, leaves the method as is.
        throw (T) thrown;
    }
}
