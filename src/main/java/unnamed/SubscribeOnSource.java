package unnamed;

/** Subscribes to source on scheduler, so its work runs there. */
public final class SubscribeOnSource extends ReactiveSource {
    public final ReactiveSource source;
    public final TaskScheduler scheduler;

    public SubscribeOnSource(ReactiveSource source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(ErrorListener observer) {
        scheduler.schedule(() -> source.subscribe(observer));
    }
}
