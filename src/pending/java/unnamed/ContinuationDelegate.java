/*
 * Adapter that passes handle, fail, finish, resumeWith and getContext straight to a
 * DelegateTarget. attempt calls the delegate with a ContextElement pairing the owner and this
 * adapter. A non-null result writes savedState into the owner through ContextHolder.updater.
 * savedState is set to null in the constructor and is final, so that write always stores null.
 */
package unnamed;

public final class ContinuationDelegate implements ResumeHandler, ContinuationMarker {

    public final ContextHolder owner;
    public final DelegateTarget delegate;

    @Override
    public final void handle(SuspendState state, int index) {
        delegate.handle(state, index);
    }

    @Override
    public final MediaSource2 attempt(Object value, ThrowableCallback cancel) {
        UnitResult result = (UnitResult) value;
        // The value must be a UnitResult, or the cast throws ClassCastException.
        MediaSource2 attempt = delegate.attempt(result, new ContextElement(owner, this));

        // A null result means the attempt did not take effect, and the owner is left untouched.
        if (attempt != null) {
            ContextHolder.updater.set(owner, savedState);
        }

        return attempt;
    }

    @Override
    public final Continuation2 getContext() {
        // The context is read from the delegate's field on each call, not cached here.
        return delegate.context;
    }

    @Override
    public final boolean fail(Throwable error) {
        return delegate.fail(error);
    }

    @Override
    public final void finish(Object value) {
        delegate.finish(value);
    }

    public ContinuationDelegate(ContextHolder owner, DelegateTarget delegate) {
        this.owner = owner;
        this.delegate = delegate;
        savedState = null;
    }

    public final Object savedState;

    @Override
    public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
