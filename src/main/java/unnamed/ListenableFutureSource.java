package unnamed;

/**
 * Work whose result can be read once it has completed without failure.
 */
public interface ListenableFutureSource {
    Object getResult();
}
