package unnamed;

/**
 * Maps enum ordinals to the case numbers 1..n for switches over ProductPlanType and BillingOperation. Each
 * NoSuchFieldError catch lets the table load even if a constant is absent at runtime; unset
 * ordinals stay 0.
 */
public abstract class BillingSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ProductPlanType = new int[ProductPlanType.values().length];
    public static final int[] $SwitchMap$unnamed$BillingOperation;

    static {
        try {
            $SwitchMap$unnamed$ProductPlanType[ProductPlanType.BASE_PLAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProductPlanType[ProductPlanType.OFFER_PLAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BillingOperation = new int[BillingOperation.values().length];
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.PURCHASE_FLOW_IN_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.PURCHASE_FLOW_SUBS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
