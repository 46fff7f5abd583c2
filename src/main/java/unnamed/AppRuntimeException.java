/*
 * Unchecked exception whose four constructors pass a message, a cause, both or neither straight to
 * RuntimeException.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String msg) {
        super(msg);
    }
    public AppRuntimeException() {
        super();
    }
    public AppRuntimeException(Throwable cause) {
        super(cause);
    }

    public AppRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
