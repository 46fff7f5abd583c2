package unnamed;

/** Where a retry of the billing connection came from; logged with the retry. */
public enum RetrySource {
    NONE
}
