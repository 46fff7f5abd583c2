/*
 * A Throwable that carries only a message; fillInStackTrace returns itself, so no stack trace is
 * captured.
 */
package unnamed;

public final class LightweightException extends Throwable {
    public LightweightException(String str) {
        super(str);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
