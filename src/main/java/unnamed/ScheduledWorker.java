/*
 * Hands runnables to a PooledExecutor and tracks each resulting task in one of two DisposableGroup
 * instances, both held by a parent group. Disposing the worker disposes the parent, and through it
 * both child groups. After that, schedule returns NoOpDisposable.INSTANCE and execute drops the
 * runnable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends SchedulerBase
{

    public final PooledExecutor executor;
    public final DisposableGroup compositeDisposable;
    public final DisposableGroup immediateTasks;
    /**
     * volatile so that a dispose on one thread is seen by schedule or execute running on another.
     */
    public volatile boolean disposed;

    public final DisposableGroup delayedTasks;

    public ScheduledWorker(PooledExecutor executor)
    {
        this.executor = executor;
        this.immediateTasks = new DisposableGroup(1);
        this.delayedTasks = new DisposableGroup(0);
        this.compositeDisposable = new DisposableGroup(1);
        // Registering both child groups here is what lets a single compositeDisposable.dispose()
        // cancel every tracked task.
        compositeDisposable.add(this.immediateTasks);
        compositeDisposable.add(this.delayedTasks);
    }

    @Override
    public void dispose()
    {
        if(!disposed)
        {
            disposed = true;
            compositeDisposable.dispose();
        }

    }

    @Override
    public Subscription schedule(Runnable run, TimeUnit unit)
    {
        if(disposed)
        {
            return NoOpDisposable.INSTANCE;
        }

        return executor.scheduleTask(run, unit, delayedTasks);

    }

    @Override
    public void execute(Runnable run)
    {
        if(disposed)
        {
            return;
        }
        executor.scheduleTask(run, TimeUnit.MILLISECONDS, immediateTasks);
    }
}
