package unnamed;

public final class NotImplementedError extends Error {
    /**
     * Passes mask 1, so this constructor always gets the default text.
     */
    public NotImplementedError() {
        this(null, 1, null);
    }

    public NotImplementedError(String message) {
        super(message);
    }

    // Bit 0 of the mask selects the default message
    public NotImplementedError(String message, int n, DefaultArgsMarker marker) {
        // Only bit 0 is read; the marker and the other bits are ignored.
        this((n & 1) != 0 ? "An operation is not implemented." : message);
    }
}
