package unnamed;

public abstract class SchedulersHolder {
    /**
     * Resolved once at class load. A null or failing source makes class initialization fail.
     */
    public static final Scheduler scheduler;
    static {
        Scheduler candidate;
        try {
            candidate = SchedulerSource.DEFAULT;
            if (candidate == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw RxExceptions.propagate(ex);
        }
        scheduler = candidate;
    }

}
