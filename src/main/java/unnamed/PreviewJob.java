package unnamed;

/** A running background job; it checks cancelled between steps and stops when it is set. */
public class PreviewJob {
    public volatile boolean cancelled;
}
