/*
 * Holds the state of a suspended collect on a SourceFlow: the spill fields keep saved locals, and
 * label records where to resume.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    /* synthetic */ Object result;
    int label;
    final SourceFlow flow;

    public CollectContinuation(SourceFlow flow, CoroutineJob coroutineJob) {
        super(coroutineJob);
        this.flow = flow;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before calling collect again with this object, so collect can
        // tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
