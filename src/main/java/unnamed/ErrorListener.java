package unnamed;

/**
 * Observes a background job: onSubscribe hands over the handle that cancels it, then either one
 * or more onNext values followed by onComplete, or onError.
 */
public interface ErrorListener {
    void onSubscribe(Subscription subscription);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
