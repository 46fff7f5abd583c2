/*
 * The constructor builds a job from the function with this object as both of its other arguments.
 * run dispatches that job's intercepted form, resumed with the unit result. If dispatch throws,
 * the throwable is passed to resumeWith as a failure and then rethrown.
 */
package unnamed;

public final class SuspendedCoroutine extends CoroutineBase {
    public final CoroutineJob job;

    public SuspendedCoroutine(Continuation2 continuation, BinaryFunction function) {
        super(continuation, false);
        job = ContentUriUtils.createContinuation(function, this, this);
    }

    @Override
    public final void run() {
        CoroutineJob coroutineJob = this.job;
        try {
            AppContextHolder.dispatchResume(ContentUriUtils.intercept(coroutineJob), ResultWrapper.constructor_impl(UnitResult.INSTANCE), null);
            return;
        } catch (Throwable e) {
            resumeWith(ResultWrapper.constructor_impl(IntentUtils.createFailure(e)));
            throw e;
        }
    }
}
