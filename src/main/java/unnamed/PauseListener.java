package unnamed;

/**
 * Told that the work it listens to was paused.
 */
public interface PauseListener {
    void onPause();
}
