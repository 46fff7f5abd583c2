/*
 * Holds the price of a one-time purchase offer as a bean that both Gson and Java serialization can
 * write. CoreProductDetails.updateFromOneTimeProduct creates one and fills it through the setters,
 * and leaves all three fields null when the source product has no one-time offer.
 */
package com.core.pojo.purchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoreOneTimePurchaseOfferDetails implements Serializable {


    @SerializedName("formattedPrice")
    @Expose
    private String formattedPrice;
    /**
     * The price in micro-units, where 1,000,000 micros make one unit of the currency, so 1.99 is
     * stored as 1990000.
     */
    @SerializedName("priceAmountMicros")
    @Expose
    private Long priceAmountMicros;
    @SerializedName("priceCurrencyCode")
    @Expose
    private String priceCurrencyCode;

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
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

    @Override
    public String toString() {
        return "CoreOneTimePurchaseOfferDetails{" +
                "priceAmountMicros=" + priceAmountMicros +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", formattedPrice='" + formattedPrice + '\'' +
                '}';
    }
}
