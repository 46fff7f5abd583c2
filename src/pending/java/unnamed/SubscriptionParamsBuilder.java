/*
 * Checks subscription replacement settings and copies them into a new C8. It throws when both
 * oldSku and purchaseToken are set, and also when neither is set and isSkuChange is false.
 */
package unnamed;

import android.text.TextUtils;

public final class SubscriptionParamsBuilder {
    public boolean isSkuChange;

    public String oldSku;

    public String purchaseToken;

    public int replacementMode;

    public final C8 build() {
        // TextUtils.isEmpty(null) is true, so this is 1 exactly when oldSku is non-empty.
        int skuIdentifier = !(TextUtils.isEmpty(this.oldSku) &
                TextUtils.isEmpty(null)) ? 1 : 0;
        boolean purchaseTokenIdentifer = !TextUtils.isEmpty(this.purchaseToken);
        if (skuIdentifier != 0 && purchaseTokenIdentifer) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!(!this.isSkuChange && skuIdentifier == 0 && !purchaseTokenIdentifer)) {
            C8 params = new C8();
            params.c = this.oldSku;
            params.b = this.replacementMode;
            params.d = this.purchaseToken;
            return params;
        }
        throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
    }
}
