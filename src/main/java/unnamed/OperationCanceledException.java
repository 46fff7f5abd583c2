package unnamed;

// RuntimeException used to signal that an operation was canceled. The no-arg variant
// delegates with null; a null message is replaced by "The operation has been canceled.".

public final class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        this((String)null);
    }

    public OperationCanceledException(String string) {
        // A String's toString() returns itself, so only a null message is replaced.
        super(string != null ? string.toString() : "The operation has been canceled.");
    }
}
