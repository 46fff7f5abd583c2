/*
 * Pair of callbacks an implementer gets for start and stop notifications.
 */
package unnamed;

public interface StartStopCallback {
    void onStart();
    void onStop();
}
