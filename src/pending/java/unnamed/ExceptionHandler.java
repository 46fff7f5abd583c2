/*
 * Coroutine error handler whose handleException ignores every exception passed to it.
 */
package unnamed;

public final class ExceptionHandler extends BaseContextElement implements CoroutineErrorHandler {
    @Override
    public final void handleException(Continuation2 continuation2, Throwable exception) {
    }

    public ExceptionHandler(ElementKey key) {
        super(key);
    }
}
