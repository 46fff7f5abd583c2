package unnamed;

import androidx.work.Logger;

/**
 * Subclasses supply run(); timestamp and target remain public and mutable.
 */
public abstract class TimedTask implements Runnable {
    public long timestamp;
    public Logger target;

    public TimedTask(long timestamp, Logger target) {
        this.timestamp = timestamp;
        this.target = target;
    }
}
