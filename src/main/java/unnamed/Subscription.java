package unnamed;

/**
 * Something scheduled or subscribed that can be cancelled; dispose is safe to call more than once.
 */
public interface Subscription {
    void dispose();
}
