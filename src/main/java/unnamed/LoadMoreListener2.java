package unnamed;

/**
 * Callback for loading more items; its Boolean argument is boxed and may be null.
 */
public interface LoadMoreListener2 {
    void onLoadMoreTag(int i, Boolean bool);
}
