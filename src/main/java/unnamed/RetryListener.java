package unnamed;

/**
 * Told that a download started, or resumed after a pause.
 */
public interface RetryListener {
    void onRetry();
}
