package unnamed;

/** The failure of an image load, with its cause. */
public class Event {
    public final Throwable cause;

    public Event(Throwable cause) {
        this.cause = cause;
    }
}
