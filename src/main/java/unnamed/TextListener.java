package unnamed;

/**
 * Asked to load its content again, as after a retry tap or a pull to refresh.
 */
public interface TextListener {
    void onRefreshRequested();
}
