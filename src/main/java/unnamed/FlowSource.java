package unnamed;

/** What started a billing flow: app start, a sync, a restore, or a purchase. */
public enum FlowSource {
    INITIAL_SYNC, AUTO_SYNC, AUTO_SYNC_BY_PLAYSTORE, RESTORE, PURCHASE_IN_APP, PURCHASE_SUBS
}
