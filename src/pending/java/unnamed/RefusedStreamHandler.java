package unnamed;

public final class RefusedStreamHandler extends Callback {
    // Rejects every incoming stream
    @Override // unnamed.Callback
    public final void onStream(Http2Connection2 stream) {
        // REFUSED_STREAM tells the peer the stream was not processed.
        stream.close(ErrorCode.REFUSED_STREAM);
    }
}
