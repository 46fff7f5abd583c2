package unnamed;

/**
 * A fetch failed with the given exception.
 */
public interface FetchListener {
    void onFailure(Exception exception);
}
