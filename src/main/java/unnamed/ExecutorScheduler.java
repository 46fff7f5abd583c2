/*
 * Runs tasks on a scheduled executor with one core thread, built from the given thread factory.
 * Every path goes through scheduleTask, which wraps the runnable in a ScheduledTask, may register
 * it with a DisposableGroup, and submits it at once; the timeUnit is passed along but no delay is
 * applied. The volatile disposed flag is read from calling threads: after dispose sets it and
 * calls shutdownNow, schedule returns NoOpDisposable.INSTANCE instead of submitting.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ExecutorScheduler extends SchedulerBase {
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ExecutorScheduler(ThreadFactory threadFactory) {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
        // When the registry is enabled, the pool is recorded in ExecutorRegistry.executors, keyed
        // by itself.
        if (ExecutorRegistry.enabled && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor threadPoolExecutor = (ScheduledThreadPoolExecutor) service;
            ExecutorRegistry.executors.put(threadPoolExecutor, service);
        }
        this.executor = service;
    }

    @Override
    public final Subscription schedule(Runnable runnable, TimeUnit timeUnit) {
        if (!this.disposed) {
            return scheduleTask(runnable, timeUnit, null);
        }
        return NoOpDisposable.INSTANCE;
    }

    @Override
    public final void execute(Runnable runnable) {
        schedule(runnable, null);
    }

    public final ScheduledTask scheduleTask(Runnable runnable, TimeUnit timeUnit, DisposableGroup container) {
        TypefaceCompatBase.requireNotNull(runnable, "run is null");
        ScheduledTask task = new ScheduledTask(runnable, container);
        // A task the container refuses is returned without ever being submitted.
        if (container != null && !container.add(task)) {
            return task;
        }
        ScheduledExecutorService scheduledExecutorService = this.executor;
        try {
            task.setFuture(scheduledExecutorService.submit((Callable) task));
        } catch (RejectedExecutionException e) {
            if (container != null) {
                container.delete(task);
            }
            AnimationBase.onError(e);
        }
        return task;
    }

    @Override
    public final void dispose() {
        // Calls after the first do nothing.
        if (!this.disposed) {
            this.disposed = true;
            this.executor.shutdownNow();
        }
    }
}
