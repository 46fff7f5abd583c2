package unnamed;

/**
 * The subscription handed out when nothing was scheduled; there is nothing for dispose to cancel.
 */
public enum NoOpDisposable implements Subscription {
    INSTANCE;

    @Override
    public void dispose() {
        // Nothing was scheduled, so there is nothing to cancel.
    }
}
