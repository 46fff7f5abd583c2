package unnamed;

/** The kind of plan a purchase is launched for: a one-time product, a subscription base plan or one of its offers. */
public enum ProductPlanType {
    ONE_TIME,
    BASE_PLAN,
    OFFER_PLAN
}
