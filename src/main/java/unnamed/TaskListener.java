package unnamed;

/**
 * Receives the result of a background task on the main thread once its work has run.
 */
public interface TaskListener {
    void onResult(Object result);
}
