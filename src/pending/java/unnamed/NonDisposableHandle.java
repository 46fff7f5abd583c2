/*
 * A shared do-nothing handle: dispose has no effect, it reports no parent job, and onException
 * returns false for every exception.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable, ContextHolder {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public CancellableJob getParent() {
        return null;
    }

    @Override
    public boolean onException(Throwable th) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
