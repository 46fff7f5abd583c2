/*
 * Continuation state for a SuspendingAction: invokeSuspend stores the resumed result, sets label's
 * sign bit, and re-enters owner.run with this object.
 */
package unnamed;

public final class SuspendInvokeContinuation extends ResumableTask {
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;
    Object savedValue4;
    int label;
    Object result;
    final SuspendingAction owner;

    public SuspendInvokeContinuation(SuspendingAction action, CoroutineJob coroutineJob) {
        super(coroutineJob);
        this.owner = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
