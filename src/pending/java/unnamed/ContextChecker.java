/*
 * Checks, element by element during a fold, that an emitting coroutine context matches the
 * collector's saved context. invoke returns a running count, or Integer.MIN_VALUE when a non-job
 * element differs. It throws when the emitting job does not descend from the collector's job.
 */
package unnamed;

public final class ContextChecker extends LambdaBase implements BinaryFunction {
    final CheckContextOwner owner;

    public ContextChecker(CheckContextOwner checkContextOwner) {
        super(2);
        this.owner = checkContextOwner;
    }

    @Override
    public Object invoke(Object point, Object head) {
        return invoke(((Number) point).intValue(), (ContextElement) head);
    }

    /**
     * A matching non-job element adds one, e.g. 2 becomes 3. A mismatch sets MIN_VALUE, which
     * later additions cannot bring back to a valid count.
     */
    public final Integer invoke(int point, ContextElement head) {
        int count = point;
        ContextElement element = head;
        ElementKey key = element.getKey();
        ContextElement collectorElement = owner.collectContext.get(key);
        if (key != CoroutineContextKeys.jobKey) {
            if (element != collectorElement) {
                count = Integer.MIN_VALUE;
            } else {
                count += 1;
            }
            return count;
        }
        CancellableJob expectedParent = (CancellableJob) collectorElement;
        CancellableJob walker = (CancellableJob) element;
        // Walk up the emitting job's parents until the collector's job is reached
        while (true) {
            if (walker == null) {
                walker = null;
                break;
            } else if (walker == expectedParent) {
                break;
            } else if (!(walker instanceof ContextWrapper2)) {
                break;
            } else {
                JobBase job = (JobBase) walker;
                ContextHolder parentHandle = (ContextHolder) JobBase.parentHandleField.get(job);
                walker = parentHandle != null ? parentHandle.getParent() : null;
            }
        }
        if (walker != expectedParent) {
            String sb = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + walker + ", expected child of " + expectedParent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
            throw new IllegalStateException(sb.toString());
        }
        // A match adds one only when the collector actually has a job element.
        if (expectedParent != null) {
            count++;
        }
        return count;
    }
}
