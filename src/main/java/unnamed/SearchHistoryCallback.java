package unnamed;

/**
 * Receives taps on the rows of SearchHistoryAdapter (and the tag rows of TagListAdapter): the row's
 * adapter position and its tag string.
 */
public interface SearchHistoryCallback {
    void onTagItemClick(int position, String tag);

    void onTagItemLongClick(int position, String tag);
}
