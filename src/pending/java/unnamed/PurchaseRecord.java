/*
 * Mutable holder for a purchase: acknowledged and pending flags, sku, token, details, skuDetails
 * and untyped items.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;

public final class PurchaseRecord {

    public boolean acknowledged;
    public String sku;
    public String purchaseToken;
    public DatabaseCallback details;
    public zzai skuDetails;
    public ArrayList items;
    public boolean pending;
}
