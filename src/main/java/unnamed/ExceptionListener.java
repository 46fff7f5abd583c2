package unnamed;

/**
 * Told that background work failed, with the exception it threw.
 */
public interface ExceptionListener {
    void handleException(Exception exception);
}
