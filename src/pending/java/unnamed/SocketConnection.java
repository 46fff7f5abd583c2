/*
 * Mutable holder for one socket connection's state, its reader, writer and callback.
 */
package unnamed;

import java.net.Socket;

public final class SocketConnection {

    public boolean closed;
    public int stateCode;
    public RequestReader reader;
    public ResponseWriter writer;
    public Socket socket;
    public Callback handler;
    public String host;
}
