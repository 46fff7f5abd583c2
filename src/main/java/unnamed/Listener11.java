package unnamed;

/**
 * The work of a BackgroundTask2: run once off the main thread before the task's TaskListener gets
 * the result.
 */
public interface Listener11 {
    void run();
}
