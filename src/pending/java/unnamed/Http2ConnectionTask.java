/*
 * Runs HTTP/2 connection work on a named thread, with mode choosing the job. The reader
 * constructor sets mode 1, which reads the connection preface and then frames until nextFrame
 * returns false, and closes the connection with codes matching how reading ended. The stream
 * constructor sets mode 0, which hands a new stream to the listener of the Http2Connection held by
 * its owner task.
 */
package unnamed;

import java.io.IOException;

public final class Http2ConnectionTask extends NamedRunnable {
    public final Object owner;
    public final Object payload;
  public final int mode;

  public Http2ConnectionTask(Http2Connection owner, FrameReader reader) {
    super("OkHttp %s", owner.d);
    this.owner = owner;
    this.payload = reader;
      this.mode = 1;
  }

  public Http2ConnectionTask(Http2ConnectionTask payload, Object[] parameters, Http2Connection2 connection) {
    super("OkHttp %s stream %d", parameters);
      this.payload = connection;
    this.owner = payload;
    this.mode = 0;
  }

  @Override
  public final void execute() {
    switch (this.mode) {
      case 0:
        Http2Connection2 payload5 = (Http2Connection2)this.payload;
        Http2ConnectionTask payload6 = (Http2ConnectionTask)this.owner;
        try {
          Http2Connection payload4 = (Http2Connection) payload6.owner;
          payload4.listener.onStream(payload5);
        } catch (IOException e) {
          LogHolder.instance.log(4,
              "Http2Connection.Listener failure for "
                  + ((Http2Connection) payload6.owner).d,
              e);
          try {
            // If the listener throws IOException, the failure is logged and the stream is closed
            // with PROTOCOL_ERROR; a failure of that close is ignored.
            payload5.close(ErrorCode.PROTOCOL_ERROR);
          } catch (IOException ignored) {
          }
        }
        break;
      default:
        Http2Connection connection = (Http2Connection) this.owner;
        FrameReader payload = (FrameReader) this.payload;
        // Both codes stay INTERNAL_ERROR when reading stops on an unchecked exception, which still
        // propagates after the finally block.
        ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
        ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
        try {
          payload.readConnectionPreface(this);
          while (payload.nextFrame(false, this)) {
          }
          // A normal end of frames closes with NO_ERROR for the connection and CANCEL for its
          // streams.
          connectionErrorCode = ErrorCode.NO_ERROR;
          streamErrorCode = ErrorCode.CANCEL;
        } catch (IOException ignored) {
          connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
          streamErrorCode = ErrorCode.PROTOCOL_ERROR;
        } finally {
          try {
            connection.close(connectionErrorCode, streamErrorCode);
          } catch (IOException ignored) {
          }
          Util.closeQuietly(payload);
        }
    }
  }
}
