package unnamed;

import java.io.IOException;

// Writes a window update for a stream; an I/O failure fails the whole connection.
public final class WindowUpdateTask extends NamedRunnable {
  public final Http2Connection connection;
  public final int streamId;
  public final long increment;

  public WindowUpdateTask(Http2Connection connection, Object[] objects, int streamId,
      long increment) {
    // objects fills the name pattern: one value for %s, then an integer for %d. Otherwise
    // formatting the name throws.
    super("OkHttp Window Update %s stream %d", objects);
    this.connection = connection;
    this.streamId = streamId;
    this.increment = increment;
  }

  @Override public final void execute() {
    try {
      connection.writer.windowUpdate(streamId, increment);
    } catch (IOException e) {
      connection.failConnection();
    }
  }
}
