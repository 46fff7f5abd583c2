/*
 * Continues a completion once the job's children finish. Starting after the given child, it
 * attaches a new handler to each child's job. It returns early when attachHandler gives anything
 * other than NonDisposableHandle.INSTANCE, leaving that handler to go on from that child when it
 * is invoked. When no child is left, it passes finalState to afterCompletion.
 */
package unnamed;

public final class CancelResumeHandler extends CompletionNode {

    public final ContextWrapper2 continuation;
    public final FinishingState onCancel;
    public final ChildNode child;
    public final Object proposedValue;

    public CancelResumeHandler(ContextWrapper2 continuation, FinishingState onCancel, ChildNode child, Object proposedValue) {
        super();
        this.continuation = continuation;
        this.onCancel = onCancel;
        this.child = child;
        this.proposedValue = proposedValue;
    }

    @Override
    public void onCancelled( Throwable th) {
        ContextWrapper2 continuation = this.continuation;
        ChildNode childOrNull = ContextWrapper2.nextChild(this.child);
        FinishingState onCancel = this.onCancel;
        Object proposedValue = this.proposedValue;
        if (childOrNull != null) {
            do {
                CancelResumeHandler cancelResumeHandler = new CancelResumeHandler(continuation, onCancel, childOrNull, proposedValue);
                if (AppInitializer.attachHandler(childOrNull.childJob, false, cancelResumeHandler, 1) != NonDisposableHandle.INSTANCE) {
                    return;
                }
                childOrNull = ContextWrapper2.nextChild(childOrNull);
            } while (childOrNull != null);
        }
        // Reached only after every later child returned NonDisposableHandle.INSTANCE, or when none
        // followed.
        continuation.afterCompletion(continuation.finalState(onCancel, proposedValue));
    }

    @Override
    public Object invoke(Object obj) {
        // Adapts the function-style call to onCancelled and returns UnitResult.INSTANCE.
        onCancelled((Throwable) obj);
        return UnitResult.INSTANCE;
    }
}
