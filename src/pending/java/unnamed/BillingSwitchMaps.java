package unnamed;

/**
 * Maps enum ordinals to the case numbers 1..n for switches over PlanType and BillingAction. Each
 * NoSuchFieldError catch lets the table load even if a constant is absent at runtime; unset
 * ordinals stay 0.
 */
public abstract class BillingSwitchMaps {
    public static final int[] $SwitchMap$unnamed$PlanType = new int[PlanType.values().length];
    public static final int[] $SwitchMap$unnamed$BillingAction;

    static {
        try {
            $SwitchMap$unnamed$PlanType[PlanType.BASE_PLAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlanType[PlanType.OFFER_PLAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BillingAction = new int[BillingAction.values().length];
        try {
            $SwitchMap$unnamed$BillingAction[BillingAction.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingAction[BillingAction.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingAction[BillingAction.PURCHASE_FLOW_IN_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingAction[BillingAction.PURCHASE_FLOW_SUBS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
