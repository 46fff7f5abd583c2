package unnamed;

/**
 * Receives each log line a running video command prints (its progress lines among them), while it
 * runs; implementers hand it on to the main thread.
 */
public interface Listener1 {
    void onImageResult(ImageResult result);
}
