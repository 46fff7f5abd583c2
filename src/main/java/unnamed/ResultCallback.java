package unnamed;

/**
 * Callback that receives a result object.
 */
public interface ResultCallback {
    /**
     * The result is untyped, so the caller and the implementer must agree on its type.
     */
    void onResult(Object result);
}
