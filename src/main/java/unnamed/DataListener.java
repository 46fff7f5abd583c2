package unnamed;

/**
 * Gets the outcome of a network request made by a stock video screen.
 */
public interface DataListener {
    void onNetworkResult(NetworkResult networkResult);
}
