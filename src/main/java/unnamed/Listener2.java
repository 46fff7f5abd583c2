package unnamed;

/**
 * Told when a video command ends: return code 0 is success, 255 a cancel, any other value a
 * failure.
 */
public interface Listener2 {
    void onComplete(int returnCode);
}
