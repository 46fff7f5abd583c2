/*
 * Receives progress updates as a position and duration, and command events that carry a media id
 * and a message.
 */
package unnamed;

public interface AdEventListener2 {

  void onProgress(long position, long duration);

  void onEvent(int command, String mediaId, String message);

}
