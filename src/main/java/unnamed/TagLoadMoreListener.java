package unnamed;

/** Asked by a TagAdapter for the next page of tags once its list is scrolled to the end. */
public interface TagLoadMoreListener {
    void onLoadMoreTag(int page, Boolean hasNextPage);
}
