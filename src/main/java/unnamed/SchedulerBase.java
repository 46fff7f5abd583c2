package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on some thread: schedule gives back a subscription that cancels the task, execute
 * just runs it; disposing the scheduler stops all further work.
 */
public abstract class SchedulerBase implements Subscription {

    public abstract Subscription schedule(Runnable runnable, TimeUnit timeUnit);

    public abstract void execute(Runnable runnable);

    @Override
    public abstract void dispose();
}
