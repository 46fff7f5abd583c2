package unnamed;

/**
 * Outcome of a failed network request: noInternet tells a missing connection from a server error.
 */
public class NetworkResult {
    public boolean noInternet;

    public NetworkResult(boolean noInternet) {
        this.noInternet = noInternet;
    }
}
