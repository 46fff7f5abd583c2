package unnamed;

/** Runs work somewhere else (a thread pool, the main thread); the answer cancels work not yet run. */
public abstract class TaskScheduler {
    public abstract Subscription schedule(Runnable run);
}
