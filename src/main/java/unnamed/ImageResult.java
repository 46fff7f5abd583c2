package unnamed;

/**
 * One log line of a running video command, as handed to a Listener1 (progress lines carry
 * "time=" and the like).
 */
public class ImageResult {
    public final String message;

    public ImageResult(String message) {
        this.message = message;
    }
}
