package unnamed;

/**
 * Receives an int flag together with an untyped data value.
 */
public interface ValueCallback {
    void onValue(int flag, Object data);
}
