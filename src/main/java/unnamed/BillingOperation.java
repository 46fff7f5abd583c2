package unnamed;

/** What a billing request was made for; the purchase sheet retries the same operation after a failure. */
public enum BillingOperation {
    QUERY_INVENTORY,
    QUERY_PURCHASE,
    PURCHASE_FLOW_IN_APP,
    PURCHASE_FLOW_SUBS
}
