/*
 * subscribe checks the observer and hands it to the subclass's subscribeActual. observeOn wraps
 * this source in a new one. On subscription it subscribes a relay to the upstream, and the relay
 * schedules each of the four events on the scheduler instead of calling the observer directly, so
 * the observer runs wherever that scheduler runs its tasks.
 */
package unnamed;

/**
 * A source of values for an ErrorListener (onSubscribe, then onNext values, then onComplete or
 * onError). observeOn hands every event to the listener on the given scheduler.
 */
public abstract class ReactiveSource {
    public abstract void subscribeActual(ErrorListener observer);

    public final void subscribe(ErrorListener observer) {
        // Rejects a null observer with the message "observer is null" before subclass code runs.
        Checks.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    public final ReactiveSource observeOn(TaskScheduler scheduler) {
        Checks.requireNonNull(scheduler, "scheduler is null");
        ReactiveSource upstream = this;
        return new ReactiveSource() {
            @Override
            public void subscribeActual(ErrorListener observer) {
                upstream.subscribe(new ErrorListener() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Even onSubscribe goes through the scheduler, so the observer sees events
                        // in order only if the scheduler keeps task order.
                        scheduler.schedule(() -> observer.onSubscribe(subscription));
                    }

                    @Override
                    public void onNext(Object value) {
                        scheduler.schedule(() -> observer.onNext(value));
                    }

                    @Override
                    public void onError(Throwable error) {
                        scheduler.schedule(() -> observer.onError(error));
                    }

                    @Override
                    public void onComplete() {
                        scheduler.schedule(observer::onComplete);
                    }
                });
            }
        };
    }
}
