package unnamed;

/**
 * Receives the result of a finished job.
 */
public interface ResultListener {
    void onResult(Object result);
}
