/*
 * A message-only Throwable; fillInStackTrace returns itself, so no stack trace is recorded.
 */
package unnamed;

public final class StacklessException extends Throwable {
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
    
    public StacklessException(final String s) {
        super(s);
    }
}
