/*
 * Wraps a task so its scheduler is disposed as soon as the task ends, whether it returns or
 * throws. run records its thread so dispose can tell when it is called from inside the task
 * itself.
 */
package unnamed;

public final class DisposableRunnable implements Subscription, Runnable {
    public final Runnable task;
    public Thread runningThread;
    public final SchedulerBase disposable;

    public DisposableRunnable(BackgroundTask3 task, SchedulerBase disposable) {
        this.task = task;
        this.disposable = disposable;
    }

    @Override
    public final void dispose() {
        // Called from the task's own thread on an ExecutorScheduler, it marks the scheduler
        // disposed and calls shutdown, which lets the running task finish; the flag makes repeat
        // calls do nothing.
        if (this.runningThread == Thread.currentThread() && this.disposable instanceof ExecutorScheduler) {
            ExecutorScheduler scheduler = (ExecutorScheduler) this.disposable;
                if (!scheduler.disposed){
                    scheduler.disposed = true;
                    scheduler.executor.shutdown();
                }

        } else {
            this.disposable.dispose();
        }
    }

    @Override
    public final void run() {
        runningThread = Thread.currentThread();

            try {
                this.task.run();
            } finally {
                this.dispose();
                this.runningThread = null;
            }

    }
}
