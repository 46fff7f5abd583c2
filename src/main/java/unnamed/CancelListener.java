package unnamed;

/**
 * Told that a download was cancelled and is done without a file.
 */
public interface CancelListener {
    void onDone();
}
