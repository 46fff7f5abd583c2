package unnamed;

/**
 * Receives the feedback text that the user wrote.
 */
public interface ContentListener {
    void sendFeedback(String message);
}
