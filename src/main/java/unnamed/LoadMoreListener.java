/*
 * Callback asked to load a given page, with a load-more flag.
 */
package unnamed;

public interface LoadMoreListener {
    void onLoadMore(int page, Boolean isLoadMore);
}
