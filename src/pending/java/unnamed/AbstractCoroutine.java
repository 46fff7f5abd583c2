/*
 * Base class for a coroutine that is also its own job. It joins the parent job found in its
 * context, exposes a context that includes itself, and turns each resume result into a completion
 * state. A normal value is reported through onResultValue and a failure through onFinished.
 */
package unnamed;

public abstract class AbstractCoroutine extends ContextWrapper2 implements CoroutineJob, Resumable {
    public final Continuation2 context;

    /**
     * The parent job is linked before context is built, and context is the given context combined
     * with this coroutine.
     */
    public AbstractCoroutine(Continuation2 continuation2, boolean z) {
        super(z);
        initParentJob((CancellableJob) continuation2.get(CoroutineContextKeys.JobKey));
        this.context = continuation2.plus(this);
    }

    @Override
    public final void handleException(HandlerException exception) {
        AppContextHolder.handleCoroutineException(this.context, exception);
    }

    @Override
    public String nameString() {
        return super.nameString();
    }

    @Override
    public final void afterResumeCompletion(Object obj) {
        // A failure reports its cause together with whether its handled flag is nonzero; any other
        // object counts as a normal value.
        if (obj instanceof CompletedExceptionally) {
            CompletedExceptionally completedExceptionally = (CompletedExceptionally) obj;
            Throwable th = completedExceptionally.cause;
            completedExceptionally.getClass();
            onFinished(CompletedExceptionally.handled.get(completedExceptionally) != 0, th);
            return;
        }
        onResultValue(obj);
    }

    public void onFinished(boolean z, Throwable th) {
    }

    public void onResultValue(Object obj) {
    }

    @Override
    public final Continuation2 getCompletionContext() {
        return this.context;
    }

    @Override
    public final Continuation2 getContext() {
        return this.context;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final void resumeWith(Object obj) {
        // A failed result is wrapped with handled set to false; if makeCompletion returns the
        // COROUTINE_SUSPENDED marker nothing more happens, otherwise afterResume receives the
        // completion state.
        Throwable exception = ResultHelper.exceptionOrNull_impl(obj);
        if (exception != null) {
            obj = new CompletedExceptionally(false, exception);
        }
        Object makeCompletion = makeCompletion(obj);
        if (makeCompletion == IntentUtils.COROUTINE_SUSPENDED) {
            return;
        }
        afterResume(makeCompletion);
    }

    @Override
    public final String nodeName() {
        // A subclass named Foo yields "Foo was cancelled"; an anonymous subclass has an empty
        // simple name, which gives " was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }
}
