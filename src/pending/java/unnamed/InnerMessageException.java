package unnamed;

/**
 * An exception that keeps a reference to its owning {@link MessageHost}.
 */
public final class InnerMessageException extends Exception {

    private static final long serialVersionUID = -2505698991597837165L;

    final MessageHost host;

    /**
     * The host is stored as given; nothing here rejects null.
     */
    public InnerMessageException(MessageHost host, String message) {
        super(message);
        this.host = host;
    }
}
