/*
 * A continuation that wakes a thread when the work completes. onComplete unparks the stored thread
 * only when completion runs on a different thread, checked with AppInitializer.areEqual. The
 * eventLoop is stored here but not used by this class.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ParkingContinuation extends ContinuationBase {
    public final EventLoop eventLoop;
    public final Thread thread;

    public ParkingContinuation(Continuation2 continuation, Thread thread, EventLoop eventLoop) {
        super(continuation, true);
        this.thread = thread;
        this.eventLoop = eventLoop;
    }

    @Override
    public final void onComplete(Object obj) {
        if (!AppInitializer.areEqual(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}
