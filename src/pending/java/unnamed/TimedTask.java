package unnamed;

/**
 * Subclasses supply run(); timestamp and target remain public and mutable.
 */
public abstract class TimedTask implements Runnable {
    public long timestamp;
    public LogRegistry target;

    public TimedTask(long timestamp, LogRegistry target) {
        this.timestamp = timestamp;
        this.target = target;
    }
}
