/*
 * Base callback for a connection: onConnectionOpened does nothing unless overridden,
 * onStreamReceived must be implemented, and DEFAULT is a shared RefusedStreamHandler.
 */
package unnamed;

/**
 * Listener for {@link Http2Connection}.
 */
public abstract class Http2Listener
{
    public static final RefusedStreamHandler DEFAULT = new RefusedStreamHandler();

    public void onConnectionOpened(Http2Connection connection)
    {
    }

    public abstract void onStreamReceived(Http2Connection2 stream);
}
